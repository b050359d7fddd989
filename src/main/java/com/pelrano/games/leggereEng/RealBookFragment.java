/*
 * Shows a white page listing the entries from Settings.getTableObjects(14), each with a check icon
 * that reflects Settings.fifthStepCheck. Tapping an entry opens it through the hosting game
 * activity, but only if that entry is checked; tapping the icon toggles the check unless
 * Settings.childLock is on. The info button opens the help pager. Pressing back pops this fragment
 * off the back stack and shows an interstitial. Sizes come from the activity's homeTextSize and
 * homeRowHeight, so the host must be a LeggereEngGame.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class RealBookFragment extends Fragment {
    private String TAG = "RealBookFragment";

    private RealBookAdapter listAdapter;
    private LeggereEngGame glGame;

    static RealBookFragment newInstance() {
        return new RealBookFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails unless the host activity is a LeggereEngGame, and every later sizing,
        // dialog and toast call goes through glGame.
        glGame = (LeggereEngGame) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Layout principale
        View v = inflater.inflate(R.layout.real_book_page, container, false);
        v.setBackgroundColor(Color.WHITE);

        TextView titleText = v.findViewById(R.id.titleText);
        // The size is given in pixels because homeTextSize is applied as an absolute pixel value
        // rather than scaled sp.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

        LinearLayout titleRow = v.findViewById(R.id.titleLayout);

        ViewGroup.LayoutParams params = titleRow.getLayoutParams();
        // Only the height of the existing params is changed, so the title row matches the height
        // of the list rows below it.
        params.height = glGame.homeRowHeight;

        ListView listView = v.findViewById(R.id.list);

        listAdapter = new RealBookAdapter();
        listView.setAdapter(listAdapter);

        // Button
        ImageButton infoButton = v.findViewById(R.id.infoButton);

        infoButton.setOnClickListener(v1 -> {
            glGame.appHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.APP_HELP, 4);
            // The new pager is stored on the activity before it is shown, with the tag
            // "TextPagerFragment_APP_HELP" taken from the enum name.
            glGame.appHelpPagerFragment.show(getActivity().getSupportFragmentManager(), "TextPagerFragment_" + TextPagerFragmentAdapter.TYPE.APP_HELP.name());

        });

        return v;
    }

    /**
     * Binds each index to a row: the text comes from objects and the icon from checks, and both
     * arrays are indexed by the same list position.
     */
    public class RealBookAdapter extends ArrayAdapter<String> {
        // Variables
        private String TAG = this.getClass().getSimpleName();

        /**
         * getCount and getView read this array rather than the list passed to the superclass, so
         * its length sets the number of rows.
         */
        private final String[] objects = Settings.getTableObjects(14);
        private final boolean[] checks = Settings.fifthStepCheck;

        public RealBookAdapter() {
            super(glGame, R.layout.page_row, R.id.MyMessage1, Settings.getTableObjects(14));
        }
        @Override
        public android.view.View getView(final int position, final View convertView, final ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                LayoutInflater inflater = glGame.getLayoutInflater();
                row = inflater.inflate(R.layout.page_row, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.text = row.findViewById(R.id.MyMessage1);
                viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
                viewHolder.text.setOnClickListener(v -> {
                    // The position is read when the tap happens, not when the listener is created,
                    // so a listener built for one row still acts on whatever index the row shows
                    // now.
                    int current = viewHolder.position;
                    // An unchecked entry only shows a toast; a checked one plays the click sound
                    // and asks the activity to open the dialog for that index.
                    if (!checks[current]) {
                        Toast.makeText(glGame, R.string.empty_page_msg, Toast.LENGTH_SHORT).show();
                    } else {
                        LeggereEngGame.playAudioClick();
                        glGame.showRealBookDialog(current);
                    }
                });

                viewHolder.checkBox = row.findViewById(R.id.pageButton);
                viewHolder.checkBox.setOnClickListener(v -> {
                    // With child lock on, the toggle is refused and the check state is left
                    // unchanged.
                    if (Settings.childLock) {
                        Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                    } else {
                        toggleCheck(viewHolder.position);
                    }
                });

                // The params exist because the row was inflated against the parent without being
                // attached; the fixed height keeps every row the same size.
                ViewGroup.LayoutParams params = row.getLayoutParams();
                params.height = glGame.homeRowHeight;
                row.setTag(viewHolder);
            }

            ViewHolder holder = (ViewHolder) row.getTag();
            // Le righe riciclate devono riferirsi alla posizione corrente
            holder.position = position;

            // Rows alternate colours: position 3 is odd and gets the grey-blue, while positions 0
            // and 4 stay white.
            if (position == 0) {
                row.setBackgroundColor(Color.WHITE);
            } else if (position % 2 == 1) {
                row.setBackgroundColor(Color.rgb(233, 234, 240));
            } else if (position % 2 == 0) {
                row.setBackgroundColor(Color.WHITE);
            }

            String currentObject = objects[position];
            // A null or empty entry is shown as "----" instead of a blank row.
            if (currentObject == null || currentObject.equals("")) {
                holder.text.setText("----");
            } else {
                holder.text.setText(currentObject);
            }

            // Child lock chooses the disabled-looking icon set, matching the refusal in the icon's
            // click listener.
            if (Settings.childLock) {
                if (checks[position]) {
                    holder.checkBox.setImageResource(R.drawable.checked_dis);
                } else {
                    holder.checkBox.setImageResource(R.drawable.unchecked_dis);
                }
            } else {
                if (checks[position]) {
                    holder.checkBox.setImageResource(R.drawable.checked);
                } else {
                    holder.checkBox.setImageResource(R.drawable.unchecked);
                }
            }

            return row;
        }

        private class ViewHolder {
            public TextView text;
            public ImageButton checkBox;
            public int position;
        }

        @Override
        public int getCount() {
            // A null array gives an empty list instead of failing.
            return objects != null ? objects.length : 0;
        }

        public void toggleCheck(int position) {
            Settings.updateFifthStepPageCheck(position);
            // Redrawing the list makes getView read checks again, so the icon matches the new
            // state.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Intercettare tasto back
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // Only ACTION_UP is handled, so a single back press acts once instead of also firing on
        // the key-down.
        view.setOnKeyListener((v, keyCode, event) -> {
            if ( (event.getAction() != KeyEvent.ACTION_UP))
                return false;

            // if the back button is pressed, do something and return true
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                // Eliminare fragment corrente e tornare a quello precedente
                getActivity().getSupportFragmentManager().popBackStack("RealBookFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Mostrare interstitial
                glGame.showInterstitial();

                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The click sound plays whenever this page stops, including when it is left through back.
        LeggereEngGame.playAudioClick();
    }
}
