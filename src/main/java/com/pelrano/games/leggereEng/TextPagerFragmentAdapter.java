/*
 * Supplies the guide pages to the ViewPager2 in TextPagerFragment. The constructor fixes the page
 * count from the type: 7 for METHOD_GUIDE and 9 for APP_HELP. For each position, createFragment
 * calls getItem, which picks a content and title string resource pair and wraps them in a new
 * TitleAndContentFragment. getItemCount reports the count through getCount. The count and the
 * switch cases must stay in step, because ViewPager2 requests every position below the count.
 */
package com.pelrano.games.leggereEng;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class TextPagerFragmentAdapter extends FragmentStateAdapter {

    LeggereEngGame glGame;
    /**
     * Stays 0, giving an empty pager, if the type matches neither constant.
     */
    private int mCount = 0;
    TYPE type;

    /**
     * The constant names are written to bundles and read back with valueOf, so renaming a constant
     * breaks restoring saved state.
     */
    public enum TYPE {
        APP_HELP,
        METHOD_GUIDE
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Called once for each position below getItemCount. Each call builds a new page fragment,
        // and FragmentStateAdapter keeps their saved state.
        return getItem(position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public TextPagerFragmentAdapter(LeggereEngGame glGame, TYPE type, FragmentManager mgr) {
        // Passing the activity attaches the page fragments to the activity's fragment manager and
        // lifecycle.
        super(glGame);
        this.glGame = glGame;
        this.type = type;
        // These counts must match the number of cases in getItem. A count of 8 for METHOD_GUIDE
        // would create a page for position 7 with null title and content.
        if (type == TYPE.METHOD_GUIDE)
            mCount = 7;
        if (type == TYPE.APP_HELP)
            mCount = 9;
    }


    public Fragment getItem(int position) {

        // A position with no matching case keeps these null, and TextView shows null as empty
        // text.
        String content = null;
        String title = null;

        if (type == TYPE.METHOD_GUIDE)
            switch (position) {
                // Resource numbers are the position plus one, so position 0 shows page1.
                case 0 -> {
                    content = glGame.getResources().getString(R.string.guide_method_page1);
                    title = glGame.getResources().getString(R.string.guide_method_page1_title);
                }
                case 1 -> {
                    content = glGame.getResources().getString(R.string.guide_method_page2);
                    title = glGame.getResources().getString(R.string.guide_method_page2_title);
                }
                case 2 -> {
                    content = glGame.getResources().getString(R.string.guide_method_page3);
                    title = glGame.getResources().getString(R.string.guide_method_page3_title);
                }
                case 3 -> {
                    content = glGame.getResources().getString(R.string.guide_method_page4);
                    title = glGame.getResources().getString(R.string.guide_method_page4_title);
                }
                case 4 -> {
                    content = glGame.getResources().getString(R.string.guide_method_page5);
                    title = glGame.getResources().getString(R.string.guide_method_page5_title);
                }
                case 5 -> {
                    content = glGame.getResources().getString(R.string.guide_method_page6);
                    title = glGame.getResources().getString(R.string.guide_method_page6_title);
                }
                case 6 -> {
                    content = glGame.getResources().getString(R.string.guide_method_page7);
                    title = glGame.getResources().getString(R.string.guide_method_page7_title);
                }
            }
        // The type holds one value, so only one of the two switches assigns the strings.
        if (type == TYPE.APP_HELP)
            switch (position) {
                case 0 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page1);
                    title = glGame.getResources().getString(R.string.guide_app_page1_title);
                }
                case 1 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page2);
                    title = glGame.getResources().getString(R.string.guide_app_page2_title);
                }
                case 2 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page3);
                    title = glGame.getResources().getString(R.string.guide_app_page3_title);
                }
                case 3 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page4);
                    title = glGame.getResources().getString(R.string.guide_app_page4_title);
                }
                case 4 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page5);
                    title = glGame.getResources().getString(R.string.guide_app_page5_title);
                }
                case 5 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page6);
                    title = glGame.getResources().getString(R.string.guide_app_page6_title);
                }
                case 6 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page7);
                    title = glGame.getResources().getString(R.string.guide_app_page7_title);
                }
                case 7 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page8);
                    title = glGame.getResources().getString(R.string.guide_app_page8_title);
                }
                case 8 -> {
                    content = glGame.getResources().getString(R.string.guide_app_page9);
                    title = glGame.getResources().getString(R.string.guide_app_page9_title);
                }
            }
        // Title and content travel in the new fragment's arguments, so the page can be recreated
        // from them.
        return TitleAndContentFragment.newInstance(content, title);
    }

    public int getCount() {
        return mCount;
    }
}
