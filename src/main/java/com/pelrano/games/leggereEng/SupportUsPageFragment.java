/*
 * Shows the support page: a purchase layout when the user is not premium and in-app billing is on,
 * and otherwise a thanks layout. Titles and text are sized from the activity's homeRowHeight and
 * homeTextSize. The purchase button starts glGame.buyRequest and then pops this page off the back
 * stack, as the back key also does.
 */
package com.pelrano.games.leggereEng;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportUsPageFragment extends Fragment {
    private String TAG = "SupportUsPageFragment";
    private LeggereEngGame glGame;

    static SupportUsPageFragment newInstance() {
        return new SupportUsPageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        // Both conditions must hold for the purchase page; if billing is off, even a non-premium
        // user sees the thanks page.
        if (!glGame.mIsPremium && glGame.inAppBill) {
            //Inflate the support us page
            v = inflater.inflate(R.layout.support_us_page, container, false);

            final TextView supportTitle = v.findViewById(R.id.supportTitle);
            //Adjust the text and text size according to the home row height
            supportTitle.setHeight(glGame.homeRowHeight);
            supportTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

            final TextView supportText1 = v.findViewById(R.id.supportText1);
            supportText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.9f);

            final ImageButton supportButton1 = v.findViewById(R.id.supportButton1);
            supportButton1.setOnClickListener(view -> {
                LeggereEngGame.playAudioClick();
                // The page is popped right after the request, whatever the purchase result.
                glGame.buyRequest();

                getActivity().getSupportFragmentManager().popBackStack("SupportUsPageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            });

            //Set the button width to half the visible width
            Rect visibleThemeWindow = new Rect();
            // The button is half the activity's visible width, so the value follows the current
            // orientation when the view is built.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleThemeWindow);

            supportButton1.getLayoutParams().width = (int) (visibleThemeWindow.width() * 0.5f);
            final TextView supportText2 = v.findViewById(R.id.supportText2);
            supportText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.9f);

            v.setBackgroundColor(Color.WHITE);
        } else {
            //Inflate the premium layout
            v = inflater.inflate(R.layout.support_us_thanks_page, container, false);

            final TextView supportTitle = v.findViewById(R.id.supportTitle);
            //Adjust the text and text size according to the home row height
            supportTitle.setHeight(glGame.homeRowHeight);
            supportTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

            final TextView supportText1 = v.findViewById(R.id.supportText1);
            // On the thanks page the body text uses the full home text size, not the 90% used on
            // the purchase page.
            supportText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus is needed for the key listener to receive the back key; ACTION_UP makes one press
        // pop this page once.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                LeggereEngGame.playAudioClick();
                getActivity().getSupportFragmentManager().popBackStack("SupportUsPageFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }
            return false;
        });
    }
}
