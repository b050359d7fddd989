/*
 * Shows a confirmation dialog with OK and cancel buttons that cannot be cancelled, optionally with
 * a text field for input. newInstance puts the title id, message string, icon id and field flag
 * into the arguments; onCreate reads them, and onSaveInstanceState and onCreateView carry them
 * across recreation. Button clicks go to the DialogListener set with setDialogListener, and
 * whoever owns that listener reads the typed text through the public editView. Custom button
 * labels start as null in onCreate, so the layout's labels are used unless non-null texts were
 * restored.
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

public class CustomDialogFragment extends DialogFragment {

    private String TAG = "CustomDialogFragment";

    LeggereEngGame glGame;
    private int title, icon;
    private TextView titleView, messageView;
    private String message, okButtonText, cancelButtonText;
    /**
     * Public so the code that handles the positive click can read what the user typed.
     */
    public TextView editView;
    private ImageView iconView;
    private Button okButton, cancelButton;
    private DialogListener listener;
    /**
     * Decides whether the text field is shown; it travels through the arguments and the saved
     * state like the other values.
     */
    boolean editFieldVisible;

    static CustomDialogFragment newInstance(int titleRes, String message, int icon, boolean editFieldVisible) {
        CustomDialogFragment f = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putString("message", message);
        args.putInt("icon", icon);
        args.putBoolean("editFieldVisible", editFieldVisible);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        // Without arguments the title and icon default to 1, the message to an empty string, and
        // the field stays hidden.
        title = getArguments() != null ? getArguments().getInt("title") : 1;
        message = getArguments() != null ? getArguments().getString("message") : "";
        icon = getArguments() != null ? getArguments().getInt("icon") : 1;
        editFieldVisible = getArguments() != null ? getArguments().getBoolean("editFieldVisible") : false;
        okButtonText = null;
        cancelButtonText = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("title", title);
        outState.putString("message", message);
        outState.putInt("icon", icon);
        outState.putBoolean("editFieldVisible", editFieldVisible);
        // Null labels are saved as null and come back as null, which keeps the layout's button
        // text after recreation.
        outState.putString("okButtonText", okButtonText);
        outState.putString("cancelButtonText", cancelButtonText);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the color as transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore member vars if we are resuming from a suspend (such as in a screen rotate)
            title = savedInstanceState.getInt("title");
            icon = savedInstanceState.getInt("icon");
            message = savedInstanceState.getString("message");
            editFieldVisible = savedInstanceState.getBoolean("editFieldVisible");
            okButtonText = savedInstanceState.getString("okButtonText");
            cancelButtonText = savedInstanceState.getString("cancelButtonText");
        }
        View view = inflater.inflate(R.layout.custom_dialog_frag, container);

        // Icon
        iconView = view.findViewById(R.id.icon);
        iconView.setImageResource(icon);
        // The icon is capped at 70% of the row height, for example 140 px for a 200 px row.
        iconView.setMaxHeight((int) (glGame.homeRowHeight * 0.7f));

        //title
        titleView = view.findViewById(R.id.title);
        // Unlike the message, the title is applied with no check, so it must always be a valid
        // string resource id.
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

        //message
        messageView = view.findViewById(R.id.message);
        // A null or empty message is set to GONE so it leaves no blank gap above the buttons.
        if(message != null && message.length() > 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.8f);
        }
        else
            messageView.setVisibility(View.GONE);

        //editText
        editView = view.findViewById(R.id.newWord);
        if(editFieldVisible) {
            editView.setVisibility(View.VISIBLE);
            // The field is cleared each time the view is built, and its text is 60% of the title
            // size, e.g. 30 px for 50 px.
            editView.setText("");
            editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.6f);
        }
        else
            editView.setVisibility(View.GONE);

        // Buttons
        okButton = view.findViewById(R.id.ok);
        // Both buttons only forward to the listener; neither dismisses the dialog itself.
        okButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.doPositiveClick();
            }
        });
        if(okButtonText != null)
            okButton.setText(okButtonText);

        cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.doNegativeClick();
            }
        });
        if(cancelButtonText != null)
            cancelButton.setText(cancelButtonText);

        // Back and outside touches are ignored, so the two buttons are the only way to close it.
        setCancelable(false);

        return view;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

}
