/*
 * Shows the help menu as a white page whose ten text rows take their height and text size from the
 * values HomePageFragment stored on the activity, so both menus line up. Two rows open a
 * TextPagerFragment, one with the APP_HELP texts and one with the METHOD_GUIDE texts, by replacing
 * the content of fragment_container and keeping the new pager on the activity. The back key pops
 * the back stack through the "GuidePageFragment" entry, the name HomePageFragment gives when it
 * adds this page.
 */
package com.pelrano.games.leggereEng;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GuidePageFragment extends Fragment {

    private String TAG = "GuidePageFragment";

    /**
     * Host activity, cast in onCreate; the click handlers store their new pagers on it and the
     * sizing reads its shared row height and text size.
     */
    private LeggereEngGame glGame;


    static GuidePageFragment newInstance() {
        return new GuidePageFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is a LeggereEngGame; any other activity throws
        // ClassCastException here.
        glGame = (LeggereEngGame)getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.guide_page, container, false);

        view.setBackgroundColor(Color.WHITE);

        TextView appIntroText = view.findViewById(R.id.menuGuide1);

        TextView newGameGuideText = view.findViewById(R.id.menuGuide2);

        TextView hintsUsageGuideText = view.findViewById(R.id.menuGuide3);
        hintsUsageGuideText.setOnClickListener(v -> {

            LeggereEngGame.playAudioClick();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // A fresh pager is built on every click and replaces whatever this activity field held
            // before.
            glGame.appHelpPagerFragment = TextPagerFragment.newInstance(
                    TextPagerFragmentAdapter.TYPE.APP_HELP, 0);

            fragmentTransaction.replace(R.id.fragment_container, glGame.appHelpPagerFragment);

            // The entry name is "TextPagerFragment_" plus the enum constant name, e.g.
            // "TextPagerFragment_APP_HELP", so each help type gets its own back stack name.
            fragmentTransaction.addToBackStack("TextPagerFragment_"
                    + TextPagerFragmentAdapter.TYPE.APP_HELP.name());

            fragmentTransaction.commit();
        });


        TextView appHelpText = view.findViewById(R.id.menuGuide4);
        appHelpText.setOnClickListener(v -> {
            LeggereEngGame.playAudioClick();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            glGame.methodHelpPagerFragment = TextPagerFragment.newInstance(
                    TextPagerFragmentAdapter.TYPE.METHOD_GUIDE, 0);

            fragmentTransaction.replace(R.id.fragment_container, glGame.methodHelpPagerFragment);

            fragmentTransaction.addToBackStack("TextPagerFragment_"
                    + TextPagerFragmentAdapter.TYPE.METHOD_GUIDE.name());

            fragmentTransaction.commit();
        });

        TextView adFreeText = view.findViewById(R.id.menuGuide5);

        TextView infoText = view.findViewById(R.id.menuGuide6);

        TextView contactUsText = view.findViewById(R.id.menuGuide7);

        TextView reviewAppText = view.findViewById(R.id.menuGuide8);

        TextView otherGamesText = view.findViewById(R.id.menuGuide9);
        TextView titleText = view.findViewById(R.id.menuGuideTitle);

        // The title is sized along with the rows, so every text view on the page gets the same
        // height and text size.
        setMaxTextSizeAndViewHeight(new TextView[]{appIntroText,
                newGameGuideText, hintsUsageGuideText, appHelpText, adFreeText,
                infoText, contactUsText, reviewAppText, otherGamesText, titleText});

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and hold focus for the key listener below to receive the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener((v, keyCode, event) -> {

            // Only the release of the back key is handled, so one press acts once; other keys
            // return false and pass on.
            if (event.getAction() == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK) {

                LeggereEngGame.playAudioClick();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // POP_BACK_STACK_INCLUSIVE removes the "GuidePageFragment" entry itself and every
                // entry pushed after it, such as a help pager, returning to the screen shown
                // before this page was added.
                fragmentManager.popBackStack("GuidePageFragment",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }

            return false;
        });
    }


    private void setMaxTextSizeAndViewHeight(TextView[] textViews)
    {
        // Heights and sizes are applied as stored, in pixels; no measuring is done here.
        for (TextView btn : textViews)
            btn.setHeight(glGame.homeRowHeight);

        for (TextView btn : textViews)
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
    }

}
