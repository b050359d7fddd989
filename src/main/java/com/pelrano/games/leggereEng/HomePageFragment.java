/*
 * Builds the home menu: each row opens its page by replacing the content of fragment_container,
 * storing the new fragment on the activity and pushing a back stack entry named after that
 * fragment's class. The support row depends on glGame.inAppBill: with billing it opens a support
 * page, without it the row is relabelled and opens a dialog where a word is typed and then shown
 * through the activity's word dialog. Before the view is returned, the rows are sized to fit the
 * screen and the chosen row height and text size are saved on the activity, where
 * GuidePageFragment reads them.
 */
package com.pelrano.games.leggereEng;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class HomePageFragment extends Fragment {

    private String TAG = "HomePageFragment";

    private LeggereEngGame glGame;

    static HomePageFragment newInstance() {
        return new HomePageFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        glGame = (LeggereEngGame)getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_page, container, false);

        TextView startText = view.findViewById(R.id.menuStart);
        // Every menu listener follows the same steps: play the click, build a new fragment, keep
        // it on the activity, replace the container content and push a named back stack entry.
        startText.setOnClickListener(v -> {

            LeggereEngGame.playAudioClick();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            glGame.startPageFragment = StartPageFragment.newInstance();

            fragmentTransaction.replace(R.id.fragment_container, glGame.startPageFragment);

            // Add this transaction into the backstack in order to return back
            fragmentTransaction.addToBackStack("StartPageFragment");
            // Commit the transaction
            fragmentTransaction.commit();
        });


        TextView settingsText = view.findViewById(R.id.menuSettings);
        settingsText.setOnClickListener(v -> {

            LeggereEngGame.playAudioClick();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            glGame.settingsPageFragment = SettingsPageFragment.newInstance();

            fragmentTransaction.replace(R.id.fragment_container, glGame.settingsPageFragment);

            // Add this transaction into the backstack in order to return back
            fragmentTransaction.addToBackStack("SettingsPageFragment");
            // Commit the transaction
            fragmentTransaction.commit();
        });


        TextView helpText = view.findViewById(R.id.menuHelp);
        helpText.setOnClickListener(v -> {

            LeggereEngGame.playAudioClick();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            glGame.guidePageFragment = GuidePageFragment.newInstance();

            // The entry name "GuidePageFragment" must match the name GuidePageFragment pops on its
            // back key; renaming one without the other breaks that return.
            fragmentTransaction.replace(R.id.fragment_container, glGame.guidePageFragment);

            // Add this transaction into the backstack in order to return back
            fragmentTransaction.addToBackStack("GuidePageFragment");
            // Commit the transaction
            fragmentTransaction.commit();
        });


        TextView shareText = view.findViewById(R.id.menuShare);
        shareText.setOnClickListener(v -> {

            LeggereEngGame.playAudioClick();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            glGame.sharePageFragment = SharePageFragment.newInstance();

            fragmentTransaction.replace(R.id.fragment_container, glGame.sharePageFragment);

            // Add this transaction into the backstack in order to return back
            fragmentTransaction.addToBackStack("SharePageFragment");
            // Commit the transaction
            fragmentTransaction.commit();
        });


        TextView otherGamesText = view.findViewById(R.id.menuOtherGames);
        otherGamesText.setOnClickListener(v -> {

            LeggereEngGame.playAudioClick();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            glGame.otherGamesPageFragment = OtherGamesPageFragment.newInstance();

            fragmentTransaction.replace(R.id.fragment_container, glGame.otherGamesPageFragment);

            // Add this transaction into the backstack in order to return back
            fragmentTransaction.addToBackStack("OtherGamesPageFragment");
            // Commit the transaction
            fragmentTransaction.commit();
        });


        TextView supportUsText = view.findViewById(R.id.menuSupportUs);

        // The billing flag is read only while the view is built; a later change takes effect only
        // when the view is created again.
        if (glGame.inAppBill) {

            supportUsText.setOnClickListener(v -> {

                LeggereEngGame.playAudioClick();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                glGame.supportUsPageFragment = SupportUsPageFragment.newInstance();

                fragmentTransaction.replace(R.id.fragment_container, glGame.supportUsPageFragment);
                fragmentTransaction.addToBackStack("SupportUsPageFragment");
                fragmentTransaction.commit();
            });

        } else {
            // The label is replaced before sizing runs, so the width measured below is that of the
            // menu_quickword text.
            supportUsText.setText(R.string.menu_quickword);

            supportUsText.setOnClickListener(v -> {

                final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                        R.string.menu_quickword, null, R.drawable.edit, true);

                dialog.setDialogListener(new DialogListener() {
                    @Override
                    public void doPositiveClick() {

                        // The keyboard is hidden with the edit field's window token before the
                        // dialog is dismissed, while that window still exists.
                        InputMethodManager imm = (InputMethodManager)
                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);

                        dialog.getDialog().dismiss();
                        dialog.dismiss();

                        LeggereEngGame.playAudioClick();

                        // The typed text goes to showWordDialog as a one-element array; only the
                        // colour differs, red when Settings.colorRed is set and black otherwise.
                        if (Settings.colorRed) {
                            glGame.showWordDialog(new String[]{dialog.editView.getText().
                                    toString()}, 0, Color.RED, 0);
                        }

                        else {
                            glGame.showWordDialog(new String[]{dialog.editView.getText().
                                    toString()}, 0, Color.BLACK, 0);
                        }
                    }

                    @Override
                    public void doNegativeClick() {

                        InputMethodManager imm = (InputMethodManager)
                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);

                        // Cancel runs before dismiss, so any cancel listener on the dialog is
                        // triggered as well.
                        dialog.getDialog().cancel();
                        dialog.getDialog().dismiss();
                        dialog.dismiss();
                    }
                });


                dialog.show(getActivity().getSupportFragmentManager(),
                        "NewWordDialogFragment");

                // The keyboard is requested right after show, with SHOW_IMPLICIT, which lets the
                // system decline it.
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(dialog.editView, InputMethodManager.SHOW_IMPLICIT);
            });
        }


        // All six rows end up with one size; the support row is measured with whichever label it
        // received above.
        setMaxTextSizeAndViewHeight(new TextView[]{startText, settingsText,
                helpText, shareText, otherGamesText, supportUsText});

        return view;
    }


    /**
     * Picks one row height and one text size for all rows: the height is one eleventh of the
     * usable screen height, and the text size is first scaled so the widest label fills 90% of
     * half the screen width, then reduced until its glyph height fits 90% of a row.
     */
    private void setMaxTextSizeAndViewHeight(TextView[] textViews)
    {
        Rect rect = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        float adViewHeight = glGame.getAdMobFragmentViewHeight();
        // The ad area is subtracted from the visible frame before it is split into 11 rows; e.g. a
        // 1920 px frame with a 160 px ad gives (1920 - 160) / 11 = 160 px rows.
        int rowHeight = (int)((rect.height() - adViewHeight) / 11.0f);

        TextView maxTextView = null;
        float maxWidth = 0.0f;

        // Widths are measured at each row's current text size; the strict greater-than keeps the
        // first of equally wide labels.
        for (TextView btn : textViews) {
            if (btn.getPaint().measureText(btn.getText().toString()) > maxWidth) {
                maxWidth = btn.getPaint().measureText(btn.getText().toString());
                maxTextView = btn;
            }
        }

        float maxTextSize = maxTextView.getTextSize();
        // The size scales linearly with width; e.g. size 40 px, widest label 400 px, screen 1080
        // px wide: target 1080 / 2 * 0.9 = 486, so 40 * 486 / 400 = 48.6 px.
        float maxHorizontalTextSize = maxTextSize * ((rect.width() / 2.0f * 0.9f) / maxWidth);
        maxTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxHorizontalTextSize);
        maxTextSize = maxHorizontalTextSize;
        Rect bounds = new Rect();
        maxTextView.getPaint().getTextBounds(maxTextView.getText().toString(), 0,
                maxTextView.getText().length(), bounds);

        // Shrinks 1 px at a time until the text bounds are at most 90% of rowHeight, e.g. 144 px
        // for a 160 px row; since it only shrinks, the width limit from the step before still
        // holds.
        while (bounds.height() > rowHeight * 0.9f) {
            maxTextSize = maxTextSize - 1.0f;
            maxTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            maxTextView.getPaint().getTextBounds(maxTextView.getText().toString(), 0,
                    maxTextView.getText().length(), bounds);
        }

        for (TextView btn : textViews)
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);

        // Stored on the activity for GuidePageFragment, which applies these values without
        // measuring.
        glGame.homeTextSize = maxTextSize;
        glGame.homeRowHeight = rowHeight;
    }

}
