/*
 * Shows a menu page with a title row and nine text rows, all sized from the activity's
 * homeRowHeight and homeTextSize. Rows 2 to 5 each build a WordListFragment with a localized title
 * and a table number, store it in the activity's wordListFragment field, and push it onto the back
 * stack. The info button opens the help pager as a dialog. A key listener catches the back key,
 * pops this page's named back-stack entry and asks the activity for an interstitial. A click sound
 * plays whenever the fragment stops.
 */
package com.pelrano.games.leggereEng;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AroundMePageFragment extends Fragment {
    private String TAG = "AroundMePageFragment";
    /**
     * Set in onCreate by casting the host activity, so this fragment only works inside a
     * LeggereEngGame; any other host throws ClassCastException there.
     */
    private LeggereEngGame glGame;

    static AroundMePageFragment newInstance() {
        return new AroundMePageFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.around_me_page, container, false);
        view.setBackgroundColor(Color.WHITE);

        TextView aroundMe1 = view.findViewById(R.id.aroundMe1);

        TextView aroundMe2 = view.findViewById(R.id.aroundMe2);
        // Each row handler follows the same steps: click sound, new list fragment, replace
        // fragment_container, back-stack entry "WordListFragment" so the back key returns here.
        // The table numbers are 9 for people, 11 for possessions, 10 for objects and 12 for verbs.
        aroundMe2.setOnClickListener(v -> {
            LeggereEngGame.playAudioClick();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_people), 9);
            transaction.replace(R.id.fragment_container, glGame.wordListFragment);
            transaction.addToBackStack("WordListFragment");
            transaction.commit();
        });

        TextView aroundMe3 = view.findViewById(R.id.aroundMe3);
        aroundMe3.setOnClickListener(v -> {
            LeggereEngGame.playAudioClick();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_possessions), 11);
            transaction.replace(R.id.fragment_container, glGame.wordListFragment);
            transaction.addToBackStack("WordListFragment");
            transaction.commit();
        });

        TextView aroundMe4 = view.findViewById(R.id.aroundMe4);
        aroundMe4.setOnClickListener(v -> {
            LeggereEngGame.playAudioClick();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_objects), 10);
            transaction.replace(R.id.fragment_container, glGame.wordListFragment);
            transaction.addToBackStack("WordListFragment");
            transaction.commit();
        });

        TextView aroundMe5 = view.findViewById(R.id.aroundMe5);
        aroundMe5.setOnClickListener(v -> {
            LeggereEngGame.playAudioClick();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_verbs), 12);
            transaction.replace(R.id.fragment_container, glGame.wordListFragment);
            transaction.addToBackStack("WordListFragment");
            transaction.commit();
        });

        // Rows 6 to 9 and the title get no click handler; they are only looked up so they can be
        // sized below.
        TextView aroundMe6 = view.findViewById(R.id.aroundMe6);
        TextView aroundMe7 = view.findViewById(R.id.aroundMe7);
        TextView aroundMe8 = view.findViewById(R.id.aroundMe8);
        TextView aroundMe9 = view.findViewById(R.id.aroundMe9);
        TextView aroundMeTitle = view.findViewById(R.id.aroundMeTitle);

        ImageButton infoButton = view.findViewById(R.id.infoButton);
        infoButton.setOnClickListener(v -> {
            // The tag is built from the help type's name, the same scheme the other pages use when
            // they open this pager.
            glGame.appHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.APP_HELP, 2);
            glGame.appHelpPagerFragment.show(getActivity().getSupportFragmentManager(), "TextPagerFragment_" + TextPagerFragmentAdapter.TYPE.APP_HELP.name());
        });

        //round title layout height like others to get a nice block over others below
        LinearLayout titleLayout = view.findViewById(R.id.titleLayout);
        ViewGroup.LayoutParams titleLayoutParams = titleLayout.getLayoutParams();
        // The layout params are changed before the view is returned, so the first layout pass
        // already uses the shared row height.
        titleLayoutParams.height = glGame.homeRowHeight;

        // The title is sized along with the rows so it forms a block of the same height.
        TextView[] elements = new TextView[]{aroundMe1, aroundMe2, aroundMe3, aroundMe4,
                aroundMe5, aroundMe6, aroundMe7, aroundMe8, aroundMe9, aroundMeTitle};

        setMaxTextSizeAndViewHeight(elements);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //handling on android back button pressed
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // A view only gets key events while it has focus, which is why it is made focusable and
        // focused first. Only ACTION_UP is handled, so each press pops once. The pop removes
        // everything down to and including the entry named "AroundMePageFragment", so this page
        // must have been added under that name. Returning true consumes the key.
        getView().setOnKeyListener((v, keyCode, event) -> {

            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // handle back button's click listener
                getActivity().getSupportFragmentManager().popBackStack("AroundMePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                glGame.showInterstitial();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, so the click is heard both when another fragment replaces this one
        // and when the app goes to the background.
        LeggereEngGame.playAudioClick();
    }

    /**
     * Both values are raw pixels: setHeight takes pixels, and COMPLEX_UNIT_PX keeps homeTextSize
     * from being scaled as sp.
     */
    private void setMaxTextSizeAndViewHeight(TextView[] elements) {
        //set tableRowHeight as maximum row height
        for (TextView single : elements) {
            single.setHeight(glGame.homeRowHeight);
        }
        //set max text size for each
        for (TextView single : elements) {
            single.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
        }
    }


}
