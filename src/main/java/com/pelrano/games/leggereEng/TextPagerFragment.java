/*
 * Shows a set of guide pages in a swipeable pager, either as a dimmed dialog or as a fragment on
 * the activity's back stack. newInstance stores the page set type and the first page in the
 * arguments, and onCreate reads them back. onCreateView lets saved state override them, then
 * builds the adapter and pager and sets the title from the type. onViewCreated wires the back key
 * and the page indicator to the pager built in onCreateView, so that method must run first.
 * onCreateDialog sizes the dialog window to 90% of the visible frame.
 */
package com.pelrano.games.leggereEng;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TextPagerFragment extends DialogFragment {

    /**
     * Pager built in onCreateView; onViewCreated attaches the tab indicator to it.
     */
    ViewPager2 mPager;

    TextPagerFragmentAdapter mAdapter;

    /**
     * Index of the page shown first. This start index is what gets saved, not the page the user
     * later swiped to.
     */
    int startItem;

    /**
     * Host activity, cast in onCreate; it supplies the pixel sizes for the title and the audio
     * click. Hosting this fragment in another activity type throws ClassCastException.
     */
    private LeggereEngGame glGame;
    TextPagerFragmentAdapter.TYPE type;

    /**
     * The type is stored by enum name so it can be rebuilt with valueOf. For example,
     * newInstance(METHOD_GUIDE, 2) opens the method guide on its third page.
     */
    static TextPagerFragment newInstance(TextPagerFragmentAdapter.TYPE type, int startItem) {
        TextPagerFragment tpf = new TextPagerFragment();
        Bundle args = new Bundle();
        args.putString("type", type.name());
        args.putInt("startItem", startItem);
        tpf.setArguments(args);
        return tpf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        // With no arguments, the fragment falls back to page 0 of APP_HELP.
        startItem = getArguments() != null ? getArguments().getInt("startItem") : 0;
        type = getArguments() != null ? TextPagerFragmentAdapter.TYPE.valueOf(getArguments().getString("type")) : TextPagerFragmentAdapter.TYPE.APP_HELP;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the arguments, so onCreateView reads them back the same way.
        outState.putInt("startItem", startItem);
        outState.putString("type", type.name());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.text_pager, container, false);
        rootView.setBackgroundColor(Color.WHITE);
        // On recreation, the saved values replace the ones onCreate took from the arguments.
        if (savedInstanceState != null) {
            startItem = savedInstanceState.getInt("startItem");
            type = TextPagerFragmentAdapter.TYPE.valueOf(savedInstanceState.getString("type"));
        }
        mPager = rootView.findViewById(R.id.pager);
        // The adapter's page count follows the type: 7 pages for METHOD_GUIDE, 9 for APP_HELP.
        mAdapter = new TextPagerFragmentAdapter(glGame, type, getChildFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LeggereEngGame.playAudioClick();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // ViewPager2 clamps the index to the adapter's range, so a startItem of 12 with 9 pages
        // lands on the last page.
        mPager.setCurrentItem(startItem, true);

        TextView textPagerTitle = rootView.findViewById(R.id.textPagerTitle);
        // The title bar takes its height and pixel text size from the activity's home row values.
        textPagerTitle.setHeight(glGame.homeRowHeight);
        textPagerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
        // Each of the two types sets its own title string.
        if (type == TextPagerFragmentAdapter.TYPE.APP_HELP) {
            textPagerTitle.setText(R.string.guide_app);
        }
        if (type == TextPagerFragmentAdapter.TYPE.METHOD_GUIDE) {
            textPagerTitle.setText(R.string.guide_method);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // never receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // The listener reacts only to ACTION_UP, so one press closes the pager once rather
            // than on both down and up.
            if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                LeggereEngGame.playAudioClick();
                if (getDialog() != null) {
                    getDialog().dismiss();
                } else {
                    // Without a dialog, this pops the back stack up to and including the entry
                    // named "TextPagerFragment_" plus the type name. That only works if the
                    // fragment was added under that exact name.
                    getActivity().getSupportFragmentManager().popBackStack("TextPagerFragment_" + type.name(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                // Returning true consumes the back key, so the activity does not also handle it.
                return true;
            } else {
                return false;
            }
        });

        TabLayout tabLayout = view.findViewById(R.id.circleIndicator);
        // The empty configure callback leaves the tabs unlabelled, so the TabLayout acts as one
        // dot per page.
        new TabLayoutMediator(tabLayout, mPager, (tab, position) -> {
        }).attach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before the dialog's content is set, which is why it is
        // done here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Rect displayRect = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRect);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.dimAmount = 0.6f;
        // The window is sized to 90% of the visible frame: a 1080x1920 frame gives a 972x1728
        // window.
        layoutParams.width = (int) (displayRect.width() * 0.9f);
        layoutParams.height = (int) (displayRect.height() * 0.9f);
        window.setAttributes(layoutParams);
        // A null background removes the default dialog frame, leaving only the white root view.
        window.setBackgroundDrawable(null);

        return dialog;
    }
}
