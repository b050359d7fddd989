/*
 * Shows a one-button alert dialog that cannot be cancelled, built from resource ids for the title,
 * message, icon and button label. The ids go into the fragment arguments in newInstance, are read
 * in onCreate, saved in onSaveInstanceState and read back in onCreateView after recreation. The OK
 * click is forwarded to the DialogListener given to setDialogListener. The listener is not saved,
 * so a recreated dialog reacts to OK only after it is set again.
 */
package com.pelrano.games.leggereEng;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class CustomAlertFragment extends DialogFragment {

    private String TAG = "CustomAlertFragment";

    LeggereEngGame glGame;
    /**
     * These are resource ids where 0 means none was given: the title, message and button label are
     * applied only when they are greater than 0, but the icon is always applied.
     */
    private int title, icon, message, okButtonText;
    private TextView titleView, messageView;
    private ImageView iconView;
    private Button okButton;
    private DialogListener listener;


    static CustomAlertFragment newInstance(int titleRes, int messageRes, int icon, int okButtonText) {
        CustomAlertFragment f = new CustomAlertFragment();
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putInt("message", messageRes);
        args.putInt("icon", icon);
        args.putInt("okButtonText", okButtonText);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        // Without arguments every id becomes 0, which hides the message and leaves the layout's
        // own title and button text.
        title = getArguments() != null ? getArguments().getInt("title") : 0;
        message = getArguments() != null ? getArguments().getInt("message") : 0;
        icon = getArguments() != null ? getArguments().getInt("icon") : 0;
        okButtonText = getArguments() != null ? getArguments().getInt("okButtonText") : 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("title", title);
        outState.putInt("message", message);
        outState.putInt("icon", icon);
        outState.putInt("okButtonText", okButtonText);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, and the
        // transparent window background lets the inflated layout's own background show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the color as transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set again here, alongside onCreate, so the sizing fields below always come from the
        // current activity.
        glGame = (LeggereEngGame) getActivity();

        // Restore member vars if we are resuming from a suspend (such as in a screen rotate)
        if (savedInstanceState != null) {
            title = savedInstanceState.getInt("title");
            icon = savedInstanceState.getInt("icon");
            message = savedInstanceState.getInt("message");
            okButtonText = savedInstanceState.getInt("okButtonText");
        }
        View view = inflater.inflate(R.layout.custom_alert, container);

        // Icon
        iconView = view.findViewById(R.id.icon);
        iconView.setImageResource(icon);
        // The icon is capped at 70% of the row height; for a 200 px row that is 140 px.
        iconView.setMaxHeight((int) (glGame.homeRowHeight * 0.7f));

        //title
        titleView = view.findViewById(R.id.title);
        if(title > 0)
            titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

        //message
        messageView = view.findViewById(R.id.message);
        // A missing message is GONE rather than empty, so it takes no space in the dialog.
        if(message > 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            // The message text is 80% of the title size; a 50 px title gives a 40 px message.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.8f);
        }
        else
            messageView.setVisibility(View.GONE);

        // Buttons
        okButton = view.findViewById(R.id.ok);
        okButton.setOnClickListener(v -> {
            // Nothing here dismisses the dialog, so closing it on OK is up to the listener; with
            // no listener the button does nothing.
            if (listener != null) {
                listener.doPositiveClick();
            }
        });
        if(okButtonText > 0)
            okButton.setText(okButtonText);

        // Back presses and touches outside cannot close it, which leaves the OK button as the only
        // way out.
        setCancelable(false);

        return view;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

}
