/*
 * Shows the letters of Settings.alphabet as a grid and opens a big-letter dialog on the tapped
 * one, sized like the home menu. onCreate takes the host activity as LeggereEngGame, and every
 * later callback reads its sizes and fragment manager through that field. The rows are flattened
 * into one array that the adapter and the click listener share, so a grid position is also the
 * letter's index in the dialog. Back, caught by the focused root view, pops this page's back-stack
 * entry and asks the activity for an interstitial.
 */
package com.pelrano.games.leggereEng;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Alphabet page: the letters of Settings.alphabet row by row; a tapped letter is shown big in
 * ShowLetterDialogFragment, which steps through the whole alphabet.
 */
public class AlphabetFragment extends Fragment {
    private String TAG = "AlphabetFragment";
    private LeggereEngGame glGame;

    static AlphabetFragment newInstance() {
        return new AlphabetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this page to a LeggereEngGame host and fails on any other activity; glGame
        // must be set here, before onCreateView reads it.
        glGame = (LeggereEngGame) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alphabet_page, container, false);
        rootView.setBackgroundColor(Color.WHITE);

        TextView titleText = rootView.findViewById(R.id.titleText);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
        rootView.findViewById(R.id.titleLayout).getLayoutParams().height = glGame.homeRowHeight;

        ImageButton infoButton = rootView.findViewById(R.id.infoButton);
        infoButton.setOnClickListener(v -> {
            // The pager is stored in the activity's field as well as shown, so the activity keeps
            // a reference to the open help.
            glGame.appHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.APP_HELP, 5);
            glGame.appHelpPagerFragment.show(getActivity().getSupportFragmentManager(), "TextPagerFragment_" + TextPagerFragmentAdapter.TYPE.APP_HELP.name());
        });

        // All the letters in order; the rows need not be of the same length.
        List<String> letterList = new ArrayList<>();
        // Rows are appended in order. For example, rows of 7 and 6 letters give a 13-entry array,
        // and row 1, column 0 lands at index 7.
        for (String[] row : Settings.alphabet) {
            letterList.addAll(Arrays.asList(row));
        }
        final String[] letters = letterList.toArray(new String[0]);

        GridView grid = rootView.findViewById(R.id.letters);
        // The column count comes from the first row only, so the grid wraps at that width whatever
        // the later rows hold. Rows of 5 and 7 letters would show as 5, 5 and 2 cells.
        grid.setNumColumns(Settings.alphabet[0].length);
        grid.setAdapter(new ArrayAdapter<String>(glGame, R.layout.word_row, R.id.MyMessage1, letters) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView either reuses convertView or inflates word_row, and puts the
                // letter into MyMessage1. The size is then set on every call, so recycled and new
                // cells match the home rows.
                View cell = super.getView(position, convertView, parent);
                TextView letter = cell.findViewById(R.id.MyMessage1);
                letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
                cell.getLayoutParams().height = glGame.homeRowHeight;
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            LeggereEngGame.playAudioClick();
            ShowLetterDialogFragment dialog = ShowLetterDialogFragment.newInstance();
            // The dialog gets the whole array rather than one letter, which lets it step through
            // every letter from the tapped position.
            dialog.words = letters;
            dialog.currentWordIdx = position;
            dialog.show(glGame.getSupportFragmentManager(), "ShowLetterDialogFragment");
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused in touch mode, or it never receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only the key release is acted on, so one press pops once; the down event is returned
            // unhandled.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // This pops every entry up to and including the one named "AlphabetFragment", so
                // the page must have been added under that name.
                getActivity().getSupportFragmentManager().popBackStack("AlphabetFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                glGame.showInterstitial();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs each time the page stops, whether it is left or the app goes to the
        // background.
        LeggereEngGame.playAudioClick();
    }
}
