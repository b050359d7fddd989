/*
 * Builds the home menu: each menu row creates a new page fragment, keeps it in a field of the
 * LeggereEngGame activity, puts it in R.id.fragment_container and records the change on the back
 * stack under the page's name. The Quick Word row opens a text-input dialog and shows the typed
 * word through glGame.showWordDialog, in red or black according to Settings.colorRed. The info
 * button opens the method guide pager as a dialog. All rows share the activity's homeRowHeight and
 * homeTextSize, and the back key pops the stack down past the "StartPageFragment" entry.
 */
package com.pelrano.games.leggereEng;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class StartPageFragment extends Fragment {
    private String TAG = "StartPageFragment";
    private LeggereEngGame glGame;

    static StartPageFragment newInstance() {
        return new StartPageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment can only be hosted by LeggereEngGame, whose fields and
        // sizes it uses throughout.
        glGame = (LeggereEngGame) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.start_page, container, false);
        v.setBackgroundColor(Color.WHITE);

        final TextView menuStart2 = v.findViewById(R.id.menuStart2);
        menuStart2.setOnClickListener(view -> {
             LeggereEngGame.playAudioClick();
            // Each tap creates a new page instance; addToBackStack makes the back key return to
            // this menu.
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.mummyDaddyPageFragment = MummyDaddyPageFragment.newInstance();
            fragmentTransaction.replace(R.id.fragment_container, glGame.mummyDaddyPageFragment);
            fragmentTransaction.addToBackStack("MummyDaddyPageFragment");
            fragmentTransaction.commit();
        });

        final TextView menuStart3 = v.findViewById(R.id.menuStart3);
        menuStart3.setOnClickListener(view -> {
             LeggereEngGame.playAudioClick();
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.mePageFragment = MePageFragment.newInstance();
            fragmentTransaction.replace(R.id.fragment_container, glGame.mePageFragment);
            fragmentTransaction.addToBackStack("MePageFragment");
            fragmentTransaction.commit();
        });

        final TextView menuStart4 = v.findViewById(R.id.menuStart4);
        menuStart4.setOnClickListener(view -> {
            LeggereEngGame.playAudioClick();
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.aroundMePageFragment = AroundMePageFragment.newInstance();
            fragmentTransaction.replace(R.id.fragment_container, glGame.aroundMePageFragment);
            fragmentTransaction.addToBackStack("AroundMePageFragment");
            fragmentTransaction.commit();
        });

        final TextView menuStart5 = v.findViewById(R.id.menuStart5);
        menuStart5.setOnClickListener(view -> {
            LeggereEngGame.playAudioClick();
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.firstBookPageFragment = FirstBookFragment.newInstance(getResources()
                    .getString(R.string.menu_firstbook), 13);
            fragmentTransaction.replace(R.id.fragment_container, glGame.firstBookPageFragment);
            fragmentTransaction.addToBackStack("FirstBookFragment");
            fragmentTransaction.commit();
        });

        final TextView menuStart6 = v.findViewById(R.id.menuStart6);
        menuStart6.setOnClickListener(view -> {
            LeggereEngGame.playAudioClick();
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.realBookPageFragment = RealBookFragment.newInstance();
            fragmentTransaction.replace(R.id.fragment_container, glGame.realBookPageFragment);
            fragmentTransaction.addToBackStack("RealBookFragment");
            fragmentTransaction.commit();
        });

        final TextView menuStart7 = v.findViewById(R.id.menuStart7);
        menuStart7.setOnClickListener(view -> {
            LeggereEngGame.playAudioClick();
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.alphabetFragment = AlphabetFragment.newInstance();
            fragmentTransaction.replace(R.id.fragment_container, glGame.alphabetFragment);
            fragmentTransaction.addToBackStack("AlphabetFragment");
            fragmentTransaction.commit();
        });

        //QUICK WORD
        final TextView menuStart8 = v.findViewById(R.id.menuStart8);
        menuStart8.setOnClickListener(view -> {
            // A new dialog is built on every tap, so each one has its own listener.
            final CustomDialogFragment dialog = CustomDialogFragment.newInstance(R.string.menu_quickword, null,
                    R.drawable.edit, true);
            dialog.setDialogListener(new DialogListener() {
                @Override
                public void doPositiveClick() {
                    // The keyboard is hidden through the edit field's window token before the
                    // dialog is dismissed.
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(),0);
                    dialog.getDialog().dismiss();
                    dialog.dismiss();
                    // The typed text is passed on as a one-element array exactly as entered, with
                    // no trimming.
                    LeggereEngGame.playAudioClick();
                    //Check if Red color is enabled, otherwise use default color
                    if(Settings.colorRed) {
                        //Show Word screen
                        glGame.showWordDialog(new String [] {dialog.editView.getText().toString()}, 0,
                                Color.RED, 0);
                    } else {
                        //Show Word screen
                        glGame.showWordDialog(new String [] {dialog.editView.getText().toString()}, 0,
                                Color.BLACK, 0);
                    }
                }
                @Override
                public void doNegativeClick() {
                    // Cancel also hides the keyboard first so it does not stay open over the menu.
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(),0);
                    dialog.getDialog().cancel();
                    dialog.getDialog().dismiss();
                    dialog.dismiss();
                }
            });
            // This listener plays no click sound, unlike the other rows; the click comes from the
            // dialog's positive button.
            dialog.show(getActivity().getSupportFragmentManager(),
                    "NewWordDialogFragment");

            //Trigger showing the keyboard
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard as soon as the dialog is shown, so the user can
            // type at once.
            imm.showSoftInput(dialog.editView, InputMethodManager.SHOW_IMPLICIT);

        });


        final TextView menuStart9 = v.findViewById(R.id.menuStart9);
        menuStart9.setOnClickListener(view -> {
            LeggereEngGame.playAudioClick();
            final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.freeWordsFragment = FreeWordsFragment.newInstance();
            fragmentTransaction.replace(R.id.fragment_container, glGame.freeWordsFragment);
            fragmentTransaction.addToBackStack("FreeWordsFragment");
            fragmentTransaction.commit();
        });

        // This row and the title get no click handler; they are looked up only so the sizing below
        // reaches them too.
        final TextView menuStart10 = v.findViewById(R.id.menuStart10);

        final TextView menuStartTitle = v.findViewById(R.id.menuStartTitle);

        final ImageButton infoButton = v.findViewById(R.id.infoButton);
        infoButton.setOnClickListener(view -> {
                // Shown as a dialog rather than a back-stack page, with a tag built from the guide
                // type's name.
                glGame.methodHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.METHOD_GUIDE, 0);
                glGame.methodHelpPagerFragment.show(getActivity().getSupportFragmentManager(),
                        "TextPagerFragment_" + TextPagerFragmentAdapter.TYPE.METHOD_GUIDE.name());
            });

        //Adjust the title layout height
        LinearLayout titleLayout = v.findViewById(R.id.titleLayout);
        ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
        // Changing the params object in place takes effect at the first layout, since the view is
        // not attached yet.
        params.height = glGame.homeRowHeight;

        //Set the size of the text to fit the available space
        setMaxTextSizeAndViewHeight(new TextView[]{menuStart2, menuStart3, menuStart4, menuStart5, menuStart6,
                menuStart7, menuStart8, menuStart9, menuStart10, menuStartTitle});

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_UP is handled, so one press acts once; returning true stops the activity
            // handling the same back press.
            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                LeggereEngGame.playAudioClick();
                // The inclusive pop removes the "StartPageFragment" entry along with everything
                // above it.
                getActivity().getSupportFragmentManager().popBackStack("StartPageFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }
            return false;
        });
    }

    /**
     * Sets the test size of the text and adapt the height of the rows to fit the available space
     * @param textViews - array of views where text will be drawn
     */
    private void setMaxTextSizeAndViewHeight(TextView[] textViews) {
        // Every row and the title get the same height and then the same pixel text size from the
        // activity.
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setHeight(glGame.homeRowHeight);
        }
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
        }
    }
}
