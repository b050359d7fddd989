/*
 * Shows a titled list of the entries of one table, taken from Settings.getTableObjects. The title
 * and table number come from the arguments, are saved in onSaveInstanceState and read back in
 * onCreateView. An inner adapter draws fixed-height striped rows, and tapping row n pushes a
 * FirstBookWordListFragment for entry n+1 onto the back stack. The back key pops this page's named
 * entry and asks the activity for an interstitial, and the adapter built for the newest view is
 * published in the static listAdapter.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

//view composed by a title, and a list of content
public class FirstBookFragment extends Fragment {
    private String TAG = "FirstBookFragment";
    String title;
    int tableNr;

    /**
     * Cast from the host activity in onCreate; it supplies the shared row height, text size and
     * inflater.
     */
    LeggereEngGame glGame;

    /**
     * Static, so it is shared by every instance and is replaced each time a view is created; it
     * always points to the adapter of the most recently built list.
     */
    public static FirstBookAdapter listAdapter;

    static FirstBookFragment newInstance(String title, int tableNr) {
        FirstBookFragment f = new FirstBookFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("tableNr", tableNr);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        // Without arguments the page falls back to table 13 and the menu_firstbook title.
        tableNr = getArguments() != null ? getArguments().getInt("tableNr") : 13;
        title = getArguments() != null ? getArguments().getString("title") : getResources().getString(R.string.menu_firstbook);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putInt("tableNr", tableNr);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_book_page, container, false);
        view.setBackgroundColor(Color.WHITE);

        // Saved values override the arguments read in onCreate.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            // Restore member vars if we are resuming from a suspend (such as in a screen rotate)
            tableNr = savedInstanceState.getInt("tableNr");
        }

        //title
        TextView titleText = view.findViewById(R.id.titleText);
        titleText.setText(title);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

        //round title layout height like others to get a nice block over others below
        LinearLayout titleLayout = view.findViewById(R.id.titleLayout);
        ViewGroup.LayoutParams titleLayoutParams = titleLayout.getLayoutParams();
        titleLayoutParams.height = glGame.homeRowHeight;

        ListView listView = view.findViewById(R.id.list);

        //set adapter
        listAdapter = new FirstBookAdapter(glGame, tableNr);
        listView.setAdapter(listAdapter);

        // rec in title = empty
        ImageButton recButon = view.findViewById(R.id.recButton);
        // The record button stays in the title bar with an empty image and no handler.
        recButon.setImageResource(R.drawable.empty);

        //Info button
        ImageButton infoButton = view.findViewById(R.id.infoButton);
        infoButton.setOnClickListener(v -> {
            // Opens the help pager at index 3, the fourth page.
            glGame.appHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.APP_HELP, 3);
            glGame.appHelpPagerFragment.show(getActivity().getSupportFragmentManager(), "TextPagerFragment_" + TextPagerFragmentAdapter.TYPE.APP_HELP.name());
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //handling on android back button pressed
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The view is focused so the key listener gets events. On ACTION_UP of back it removes
        // everything down to and including the entry named "FirstBookFragment", so this page must
        // have been added under that name, then consumes the key.
        getView().setOnKeyListener((v, keyCode, event) -> {

            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // handle back button's click listener
                getActivity().getSupportFragmentManager().popBackStack("FirstBookFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                glGame.showInterstitial();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Plays on every stop, including when a word list replaces this page.
        LeggereEngGame.playAudioClick();
    }

    /**
     * An inner class, not a static one, so its click handlers can reach the enclosing fragment's
     * getActivity().
     */
    public class FirstBookAdapter extends ArrayAdapter<String> {
        private final String[] objects;
        private final LeggereEngGame glGame;
        private String TAG = this.getClass().getSimpleName();
        int tableNr;

        public FirstBookAdapter(LeggereEngGame glGame, int tableNr) {
            // getTableObjects is called twice: the array given to super serves ArrayAdapter's own
            // methods, while getCount and getView read the objects field.
            super(glGame, R.layout.word_row, R.id.MyMessage1, Settings.getTableObjects(tableNr));
            this.tableNr = tableNr;
            this.objects = Settings.getTableObjects(tableNr);
            this.glGame = glGame;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated, sized and given a holder only the first time; recycled rows reuse
            // the cached TextView and keep their height.
            if (convertView == null) {
                convertView = glGame.getLayoutInflater().inflate(R.layout.word_row, parent, false);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.MyMessage1);
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
                //Init view heights
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                // Inflating with a parent and attach false gives the row layout params, so the row
                // height can be set here.
                layoutParams.height = glGame.homeRowHeight;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row 0 is white and then rows alternate, e.g. 1 grey, 2 white, 3 grey, set on every
            // call so a recycled row takes the shade of its new position.
            if (position == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                int reminder = position % 2;
                if (reminder == 1)
                    convertView.setBackgroundColor(Color.rgb(233, 234, 240));
                else if (reminder == 0)
                    convertView.setBackgroundColor(Color.WHITE);
            }
            // bound on every call so recycled rows open the entry they currently show
            holder.text.setOnClickListener(v -> {
                LeggereEngGame.playAudioClick();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Positions start at 0 and entries at 1: tapping the first row opens entry 1.
                transaction.replace(R.id.fragment_container, FirstBookWordListFragment.newInstance(position + 1));
                transaction.addToBackStack("FirstBookWordListFragment");
                transaction.commit();
            });
            // A null or empty entry shows as "----" so the row is never blank.
            final String str = objects[position];
            //set content
            if (str != null && !str.equals(""))
                holder.text.setText(str);
            else
                holder.text.setText("----");

            return convertView;
        }

        @Override
        public int getCount() {
            // A null table gives an empty list instead of failing.
            return objects != null ? objects.length : 0;
        }


        /**
         * Holds the row's TextView so findViewById runs once per inflated row.
         */
        private class ViewHolder {
            public TextView text;
        }
    }
}
