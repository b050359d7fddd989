/*
 * Shows one page of the first book as a list of word slots, each with a delete-or-edit button and
 * a checkbox, and lets the user record the sentence formed by the page's checked words. The page
 * number comes from the fragment arguments, or 1 if there are none, and is written to the saved
 * state so that onCreateView can read it back before it builds the title and the adapter. The
 * inner adapter reads the page's words and checks from Settings and writes every change back
 * through Settings. Each path that adds, deletes, toggles or records shows a toast instead while
 * Settings.childLock is set. The record button and the tap on a filled word both build their
 * sentence by joining the checked words of the page.
 */
package com.pelrano.games.leggereEng;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FirstBookWordListFragment extends Fragment {

    private String TAG = this.getClass().getSimpleName();
    /**
     * Page shown by this fragment. It is set from the arguments in onCreate, replaced from saved
     * state in onCreateView, and used for the title, the adapter and the recording file name.
     */
    int bookPage;

    /**
     * Host activity, cast in onCreate, so the fragment must be hosted by a LeggereEngGame or the
     * cast throws. Its text size and row height size the title and the rows.
     */
    LeggereEngGame glGame;

    /**
     * Puts the page into the arguments bundle under "bookPage", so a fragment the system recreates
     * still reads the same page in onCreate.
     */
    static FirstBookWordListFragment newInstance(int page) {
        FirstBookWordListFragment pageFragment = new FirstBookWordListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("bookPage", page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * Being static, this field holds the adapter of whichever view of this fragment was created
     * last. Each run of onCreateView replaces it.
     */
    public static FirstBookWordListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();

        // Falls back to page 1 when the fragment was created without arguments, for example
        // through the plain constructor.
        bookPage = (getArguments() != null) ? getArguments().getInt("bookPage") : 1;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the arguments, so onCreateView can restore the page whichever way
        // the fragment was created.
        outState.putInt("bookPage", bookPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.first_book_page, container, false);

        // After recreation the saved value replaces the one read from the arguments.
        if (savedInstanceState != null) {
            bookPage = savedInstanceState.getInt("bookPage");
        }

        TextView tv = rootView.findViewById(R.id.titleText);

        // The title is the localized page label, a space and the page number; page 3 gives the
        // label followed by " 3".
        tv.setText(getResources().getString(R.string.book_page)+" "+bookPage);
        // The sizes are raw pixel values taken from the host, so the title scales with the values
        // the host computed rather than with density-independent units.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

        LinearLayout titleBar = rootView.findViewById(R.id.titleLayout);
        titleBar.getLayoutParams().height = glGame.homeRowHeight;

        ListView lv = rootView.findViewById(R.id.list);

        // A new adapter is built for every view and reads the page's words and checks at this
        // moment.
        listAdapter = new FirstBookWordListAdapter(glGame, bookPage);
        lv.setAdapter(listAdapter);

        ImageButton btn = rootView.findViewById(R.id.recButton);
        
        // The icon only reflects the lock at the time the view is built. The click handler checks
        // the lock again when tapped, so a lock set later is still enforced.
        if (Settings.childLock == true) {
            btn.setImageResource(R.drawable.microphone_dis);
        } else {
            btn.setImageResource(R.drawable.microphone);
        }

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Settings.childLock){
                	Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                }else{
                	// Built from Settings at click time, so checks toggled in the list since the
                	// view was created are included.
                	String sentence = buildSentence();
                	// The sentence is empty exactly when no word on the page is checked, because
                	// each checked word adds at least a space. In that case a message is shown
                	// instead of the recorder.
                	if (sentence != null && sentence.length()>0) {
                      	// The recorder gets the sentence and a file name that Settings derives
                      	// from the page number, so each page's recording is named after its page.
                      	glGame.showRecDialog(buildSentence(),Settings.getAudioFileName(14, bookPage),4000);
                	} else {
                		Toast.makeText(glGame, R.string.empty_page_msg, Toast.LENGTH_SHORT).show();
                	}
                }
            }
        });

        // The info button is given an empty image and disabled, so on this page it shows nothing
        // and ignores taps.
        btn=rootView.findViewById(R.id.infoButton);
        btn.setImageResource(R.drawable.empty);
        btn.setEnabled(false);
        
        return rootView;
    }
    
    /**
     * Delegates to the static form with this fragment's page. It therefore reads Settings at call
     * time, not the arrays the adapter captured.
     */
    public String buildSentence() {
        return buildSentence(bookPage);
    }

    /**
     * The sentence of that page of the first book, joined as buildSentence() joins it.
     */
    static String buildSentence(int page) {
        // Each checked word is appended after a single space, so a non-empty result starts with a
        // space. For example, the words "the", "cat" and "sat" with checks true, false and true
        // give " the sat", and a page with no checked word gives "". The checks array needs an
        // entry for every word, or the loop throws.
        String[] objects   = Settings.getFourthStepPageWords(page);
        boolean[] checks   = Settings.getFourthStepPageChecks(page);
        String   sentence = "";

        for (int i = 0; i < objects.length; i++) {
            if (checks[i]) sentence += " " + objects[i];
        }
        return sentence;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // detect back key event
        getView().setFocusableInTouchMode(true);
        // Requesting focus after making the view focusable in touch mode is what lets key events
        // reach the listener set below.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only when the back key is released, so one press is handled once. All other
                // keys return false and keep their normal handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops every back-stack entry down to and including the one named after this
                    // class's simple name. If no entry carries that name, nothing is popped.
                    getActivity().getSupportFragmentManager().popBackStack(FirstBookWordListFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Returning true consumes the event, so the activity's own back handling does
                    // not run as well.
                    return true;
                } else
                    return false;
            }
        });
    }

    @Override
    public void onStop(){
        super.onStop();
        // Plays the click sound each time the fragment stops, whatever route leaves the page.
        glGame.playAudioClick();
    }



//****************************  Adapter  ************************************

    public class FirstBookWordListAdapter extends ArrayAdapter<String> {

        private String TAG = this.getClass().getSimpleName();

        /**
         * Page whose slots this adapter writes through Settings.updateWordInFourthStepPage.
         */
        int pageNr;
        /**
         * The word and check arrays are read once in the constructor. Rows, click handlers and the
         * adapter's own sentence read these references, not fresh values from Settings.
         */
        private final String[]  objects;
        private final boolean[] checks;
        private final LeggereEngGame glGame;

        public FirstBookWordListAdapter(LeggereEngGame glGame, int page) {

            // The superclass is given the word array too, but getCount and getView read the
            // objects field instead of the ArrayAdapter's own list.
            super(glGame, R.layout.list_row, R.id.MyMessage1, Settings.getFourthStepPageWords(page));
            pageNr = page;
            objects = Settings.getFourthStepPageWords(page);
            checks = Settings.getFourthStepPageChecks(page);
            this.glGame = glGame;
        }

        /**
         * Writes an empty word with its check cleared into Settings, which turns the slot back
         * into an empty row with an edit button, then asks the list to redraw.
         */
        public void deleteWord(int position) {
            Settings.updateWordInFourthStepPage(position, pageNr, "", false);
            notifyDataSetChanged();
        }

        /**
         * Serves both to store a new word and to toggle an existing one, which it does by writing
         * the same word back with the flipped flag. The word is trimmed before it is stored.
         */
        public void addWord(int position, String word, boolean c) {
            // ignore empty input
            if ((word == null) || (word.trim().equals(""))) {
                return;
            }
            Settings.updateWordInFourthStepPage(position, pageNr, word.trim(), c);
            notifyDataSetChanged();
        }

        /**
         * Holds a row's views and the position that row currently shows. getView sets the position
         * on every bind and the click listeners read it.
         */
        private class ViewHolder {
            public TextView text;
            public ImageButton image1;
            public ImageButton image2;
            public int position;
        }

        
        /**
         * Joins the words in the same way as the fragment's static buildSentence, but over the
         * arrays captured in the constructor.
         */
        public String buildSentence() {
        	String sentence = "";
            for (int i=0;i<objects.length;i++) {
            	if(checks[i]) sentence += " " + objects[i];
            }
            return sentence;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Listeners are bound only when a row view is first inflated; they read the holder's
            // position at click time, so a recycled row acts on the word it now shows.
            if (convertView == null) {
                // Inflated with the parent but not attached to it, so the row receives layout
                // params from the list. The row-height assignment further down needs those params.
                convertView = glGame.getLayoutInflater().inflate(R.layout.list_row, parent, false);

                // ************************* init viewHolder object *********************************

                final ViewHolder viewHolder = new ViewHolder();

                // ************************* link text view with viewHolder object ******************

                viewHolder.text = convertView.findViewById(R.id.MyMessage1);
                // Uses the host's pixel text size, so row text matches the title.
                viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
                viewHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = viewHolder.position;
                        final String word = objects[position];
                        // Tapping a filled word plays the click and opens the first-book dialog
                        // with the page's checked-word sentence. Tapping an empty slot offers the
                        // add dialog unless the child lock is on.
                        if ((word != null) && (!word.equals(""))) {
                            glGame.playAudioClick();
                            glGame.showFirstBookDialog(buildSentence(), pageNr);
                        } else if(Settings.childLock==false){
                            // The add dialog has no message and shows the edit icon. Its handlers
                            // use the position read at this click, so a confirmed word goes to the
                            // slot that was tapped even if the row view is recycled meanwhile.
                            final CustomDialogFragment dialog = CustomDialogFragment.newInstance(R.string.add_word, null, R.drawable.edit , true);
                            dialog.setDialogListener(new DialogListener() {

                                @Override
                                public void doPositiveClick() {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Hides the keyboard through the edit field's window token
                                    // before the dialog is dismissed and the field leaves the
                                    // window.
                                    imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
                                    dialog.getDialog().dismiss();
                                    dialog.dismiss();
                                    // New words are stored as checked, so they join the sentence
                                    // at once. Blank input is dropped inside addWord.
                                    addWord(position, dialog.editView.getText().toString(),true);
                                }

                                @Override
                                public void doNegativeClick() {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
                                    // The cancel path hides the keyboard and closes the dialog
                                    // without storing anything.
                                    dialog.getDialog().cancel();
                                    dialog.getDialog().dismiss();
                                    dialog.dismiss();
                                }
                            });


                            dialog.show(glGame.getSupportFragmentManager(), "NewWordDialogFragment");
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Asks the input method to show the keyboard for the dialog's edit
                            // field right after the dialog is shown.
                            imm.showSoftInput(dialog.editView, InputMethodManager.SHOW_IMPLICIT);
                        }else{
                            Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // ************************* link image-button 1 with viewHolder object ****************

                viewHolder.image1 = convertView.findViewById(R.id.rowButton1);
                viewHolder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = viewHolder.position;
                        // The first button deletes a filled word after confirmation, or adds a
                        // word to an empty slot. Both are refused with a toast under the child
                        // lock.
                        if(Settings.childLock==false){
                            final String word = objects[position];
                            if ((word != null) && (!word.equals(""))) {
                                // The confirmation dialog shows the word about to be deleted as
                                // its message.
                                final CustomDialogFragment dialog = CustomDialogFragment.newInstance(R.string.delete_word, objects[position], R.drawable.delete, false);
                                dialog.setDialogListener(new DialogListener() {

                                    @Override
                                    public void doPositiveClick() {
                                        dialog.getDialog().dismiss();
                                        dialog.dismiss();
                                        // Deletion runs after the dialog closes and uses the
                                        // position captured when the button was tapped.
                                        deleteWord(position);
                                    }

                                    @Override
                                    public void doNegativeClick() {
                                        dialog.getDialog().cancel();
                                        dialog.getDialog().dismiss();
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show(glGame.getSupportFragmentManager(), "DeleteWordDialogFragment");
                            } else {
                                // This is the same add flow as tapping an empty row's text. New
                                // words are stored checked, and blank input is ignored by addWord.
                                final CustomDialogFragment dialog = CustomDialogFragment.newInstance(R.string.add_word, null, R.drawable.edit , true);
                                dialog.setDialogListener(new DialogListener() {

                                    @Override
                                    public void doPositiveClick() {
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
                                        dialog.getDialog().dismiss();
                                        dialog.dismiss();
                                        // Stores the trimmed word at the captured position as
                                        // checked.
                                        addWord(position, dialog.editView.getText().toString(), true);
                                    }

                                    @Override
                                    public void doNegativeClick() {
                                    	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
                                        // Cancelling hides the keyboard and closes the dialog, and
                                        // the slot stays empty.
                                        dialog.getDialog().cancel();
                                        dialog.getDialog().dismiss();
                                        dialog.dismiss();
                                    }
                                });


                                dialog.show(glGame.getSupportFragmentManager(), "NewWordDialogFragment");
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Requests the keyboard for the edit field once the dialog is
                                // shown.
                                imm.showSoftInput(dialog.editView, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }else{
                            Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // ************************* link image-button 2 with viewHolder object *****************


                viewHolder.image2 = convertView.findViewById(R.id.rowButton2);
                viewHolder.image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = viewHolder.position;
                    	if (Settings.childLock == false) {
                            // Toggles the check by writing the same word back with the inverted
                            // flag. Empty slots are ignored, which matches the button being hidden
                            // on those rows.
                            final String word = objects[position];
                            if ((word != null) && (!word.equals("")))
                                addWord(position,objects[position],!checks[position]);
                    	} else {
                    		Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                    	}
                    }
                });

                // *********************** set layout height *******************

                convertView.getLayoutParams().height = glGame.homeRowHeight;

                // ************************ save viewHolder object  ***********************************

                convertView.setTag(viewHolder);
            }

            // *************************  initialize controls with data ********************************

            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Set on every bind, so listeners attached when the row was first inflated act on the
            // slot the row shows now.
            holder.position = position;

            // *********************** alternate color *******************

            if (position == 0){
                convertView.setBackgroundColor(Color.WHITE);
            }
            else{
                // Even positions, including 0, are white and odd positions are tinted; for
                // example, position 3 gives 3 % 2 = 1 and the tinted color.
                switch (position%2) {
                    case 1:
                        convertView.setBackgroundColor(Color.rgb(233, 234, 240));
                        break;
                    case 0:
                        convertView.setBackgroundColor(Color.WHITE);
                        break;
                }
            }

            // Text, icons and visibility are all set on each bind, because a recycled row still
            // shows whatever the previous slot left on it.
            final String word = objects[position];
            if ((word != null) && (!word.equals(""))) {
                holder.text.setText(word);
               	// The delete icon has a disabled variant shown while the child lock is on.
               	if(Settings.childLock)
            		holder.image1.setImageResource(R.drawable.delete_dis);
            	else
            		holder.image1.setImageResource(R.drawable.delete);

                if (Settings.childLock == false) {
                	// The check icon follows the slot's flag, and the lock selects the disabled
                	// pair of icons.
                	if(checks[position])
                  		holder.image2.setImageResource(R.drawable.checked);
                	else
                		holder.image2.setImageResource(R.drawable.unchecked);
                 } else {
                	 if(checks[position])
                		holder.image2.setImageResource(R.drawable.checked_dis);
                	 else
                		holder.image2.setImageResource(R.drawable.unchecked_dis);
                 }
               // Made visible again because a recycled row may come from an empty slot where this
               // button was hidden.
               holder.image2.setVisibility(View.VISIBLE);
            } else {
                // Empty slots show a dash placeholder and the edit icon. The check button is made
                // invisible rather than removed, so it keeps its space and the row layout does not
                // shift.
                holder.text.setText("----");
            	if(Settings.childLock)
            		holder.image1.setImageResource(R.drawable.edit_dis);
            	else
            		holder.image1.setImageResource(R.drawable.edit);
                holder.image2.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * The row count is the length of the captured word array, and 0 when that array is null.
         * Filled and empty slots both count as rows.
         */
        public int getCount() {
            if (this.objects != null) {
                return this.objects.length;
            }
            return 0;
        }
    }
}
