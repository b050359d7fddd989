/*
 * Shows one guide page: a title and a body text, both sized from the activity's home text size.
 * newInstance puts the two strings into the arguments and onCreate reads them. onCreateView first
 * lets saved state replace them, then fills the two TextViews.
 */
package com.pelrano.games.leggereEng;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class TitleAndContentFragment extends Fragment {

    private String TAG = "TitleAndContentFragment";
    /**
     * Host activity, cast in onCreate and read in onCreateView for the text size.
     */
    LeggereEngGame glGame;
    private String mContent;
    private String mTitle;

    static TitleAndContentFragment newInstance(String mContent, String mTitle) {
        TitleAndContentFragment tcf = new TitleAndContentFragment();
        // Supply mContent input as an argument.
        Bundle args = new Bundle();
        args.putString("mContent", mContent);
        args.putString("mTitle", mTitle);
        tcf.setArguments(args);
        return tcf;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        // Without arguments both strings are empty. If the arguments lack a key, the string is
        // null, which shows as empty text.
        mContent = getArguments() != null ? getArguments().getString("mContent") : "";
        mTitle = getArguments() != null ? getArguments().getString("mTitle") : "";
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated view shows the same page text.
        outState.putString("mContent", mContent);
        outState.putString("mTitle", mTitle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.text_page, container, false);

        // On recreation, the saved strings take precedence over the values read in onCreate.
        if (savedInstanceState != null) {
            mContent = savedInstanceState.getString("mContent");
            mTitle = savedInstanceState.getString("mTitle");
        }

        TextView appGuideText = rootView.findViewById(R.id.appGuideText);

        appGuideText.setText(mContent);
        // The body is 0.75 of the home text size and the title 0.9. A 40px home size gives a 30px
        // body and a 36px title.
        appGuideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.75f);

        TextView appGuideTitle = rootView.findViewById(R.id.appGuideTitle);

        appGuideTitle.setText(mTitle);
        appGuideTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.9f);

        return rootView;
    }
}
