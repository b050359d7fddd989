/*
 * Shows the free word list held in Settings. Each row has a delete-or-edit button, a record button
 * and a checkbox. A title button appends an empty row, and a right button opens the word dialog
 * over the whole list. The adapter keeps the word and check arrays taken from Settings and writes
 * changes back through Settings.updateFreeWords; after a row is added, the fragment points the
 * adapter at the arrays Settings holds at that point. Adding, deleting, recording and toggling are
 * refused with a toast while Settings.childLock is set, and releasing the back key pops this
 * fragment's back-stack entry.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FreeWordsFragment extends Fragment {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Host activity, cast in onCreate. Its pixel text size and row height size the title, the rows
     * and the row buttons.
     */
    LeggereEngGame glGame;

    /**
     * Needs no arguments, since the list comes from Settings rather than from fragment state.
     */
    static FreeWordsFragment newInstance() {
        return new FreeWordsFragment();
    }

    /**
     * The adapter of this page's view; the add-row handler reaches the adapter through this field.
     */
    public WordListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.free_words_page, container, false);


        // The page background is set to white, the same color as the even rows.
        view.setBackgroundColor(Color.WHITE);
        CustomFontTextView tv = view.findViewById(R.id.titleText);

        tv.setText(getResources().getString(R.string.menu_freewords));
        // The text size is taken in raw pixels from the host, matching the row text.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

        ListView lv = view.findViewById(R.id.list);

        // A new adapter is built for each view and bound to the arrays Settings holds at this
        // moment.
        listAdapter = new WordListAdapter(glGame);
        lv.setAdapter(listAdapter);

        ImageButton btn = view.findViewById(R.id.titleButton);

        // The icon reflects the lock only when the view is built. The click handler checks the
        // lock again when tapped.
        if (Settings.childLock == true) {
            btn.setImageResource(R.drawable.add_dis);
        } else {
            btn.setImageResource(R.drawable.add);
        }

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Settings.childLock == false) {
                    // Asks for confirmation, with a message, before appending a row.
                    final CustomDialogFragment addRowDialog = CustomDialogFragment.newInstance(R.string.add_row, getResources().getString(R.string.add_row_msg), R.drawable.add, false);
                    addRowDialog.setDialogListener(new DialogListener() {

                        @Override
                        public void doPositiveClick() {
                            addRowDialog.getDialog().dismiss();
                            addRowDialog.dismiss();
                            // Appends an empty, unchecked word at an index equal to the current
                            // row count, which places it after the last row; with 5 rows the new
                            // one goes to index 5.
                            Settings.addFreeWords(listAdapter.objects.length,"",false);
                            // Points the adapter at the arrays Settings now holds. The row count
                            // comes from objects.length, and getView and getCount read these
                            // fields rather than the ArrayAdapter's own list, so this is what
                            // makes the new row appear.
                            listAdapter.objects = Settings.freeWords;
                            listAdapter.checks = Settings.freeWordsCheck;
                            // Redraws the list with the updated row count.
                            listAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void doNegativeClick() {
                            // Cancelling closes the dialog and leaves the list unchanged.
                            addRowDialog.getDialog().cancel();
                            addRowDialog.getDialog().dismiss();
                            addRowDialog.dismiss();
                        }
                    });

                    addRowDialog.show(glGame.getSupportFragmentManager(), "CustomDialogFragment");
                } else {
                    Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageButton btnR = view.findViewById(R.id.rightButton);
        btnR.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                glGame.playAudioClick();
                // Opens the word dialog over the whole list and passes -1 as the index, whereas
                // row taps pass their own position.
                glGame.showWordDialog(Settings.freeWords, -1, Color.RED, 15);
            }
        });

        LinearLayout titleBar = view.findViewById(R.id.titleLayout);
        // The title bar takes the host's row height in pixels.
        titleBar.getLayoutParams().height = glGame.homeRowHeight;

        return view;
    }

    @Override
    public void onStop(){
        super.onStop();
        // Plays the click sound each time the fragment stops.
        glGame.playAudioClick();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // detect back key event
        getView().setFocusableInTouchMode(true);
        // Making the view focusable in touch mode and giving it focus lets key events reach the
        // listener below.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only when the back key is released, so one press is handled once, and
                // returns false for other keys.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops entries down to and including the one named after this class's simple
                    // name, then consumes the event so the activity's own back handling does not
                    // also run.
                    getActivity().getSupportFragmentManager().popBackStack(FreeWordsFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
                } else
                    return false;
            }
        });
    }

//****************************  Adapter  ************************************

    public class WordListAdapter extends ArrayAdapter<String> {

        private String TAG = this.getClass().getSimpleName();
        /**
         * These fields are left non-final so the add-row handler can replace them with the arrays
         * Settings holds after an append. getView and getCount read them directly.
         */
        String[] objects = null;
        boolean[] checks = null;
        private final LeggereEngGame glGame;

        public WordListAdapter(LeggereEngGame glGame) {
            // The superclass is given Settings.freeWords, but row count and row content come from
            // the objects field instead.
            super(glGame, R.layout.free_words_row, R.id.MyMessage1, Settings.freeWords);

            objects = Settings.freeWords;
            checks = Settings.freeWordsCheck;
            this.glGame = glGame;
        }

        /**
         * Clears the word and its check in Settings, which turns the row into an empty slot with
         * an edit button.
         */
        public void deleteWord(int position) {
            Settings.updateFreeWords(position, "", false);
            notifyDataSetChanged();
        }

        /**
         * Used both to store a new word and to toggle an existing one by writing the same word
         * back with the flipped flag. Null or blank input returns before Settings is touched.
         */
        public void addWord(int position,String word,boolean c) {
        	if ((word == null) || (word.trim().equals("")))
        		return;
            Settings.updateFreeWords(position, word.trim(), c);
            notifyDataSetChanged();
        }

        /**
         * Groups the row's views for this call only. It is not stored on the row, because getView
         * builds a fresh row every time.
         */
        private class ViewHolder {
            public CustomFontTextView text;
            public ImageButton image1;
            public ImageButton image2;
            public ImageButton image3;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored. Each row therefore
            // gets listeners bound to this call's position and carries no state from an earlier
            // row.
            convertView = glGame.getLayoutInflater().inflate(R.layout.free_words_row, parent, false);

            // ************************* init viewHolder object *********************************

            final ViewHolder viewHolder = new ViewHolder();

            // ************************* link text view with viewHolder object ******************

            viewHolder.text = convertView.findViewById(R.id.MyMessage1);
            // Uses the host's pixel text size, so row text matches the title.
            viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
            viewHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String word = objects[position];
                    // Tapping a filled word plays the click and opens the word dialog at this row.
                    // Tapping an empty slot offers the add dialog unless the child lock is on.
                    if ((word != null) && (!word.equals(""))) {
                        glGame.playAudioClick();
                        glGame.showWordDialog(objects, position, Color.RED, 15);
                    }
                    else {
                        if (Settings.childLock == false) {
                            final CustomDialogFragment dialog = CustomDialogFragment.newInstance(R.string.add_word, null, R.drawable.edit, true);
                            dialog.setDialogListener(new DialogListener() {

                                @Override
                                public void doPositiveClick() {
                                	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
                                    dialog.getDialog().dismiss();
                                    dialog.dismiss();
                                    // New words are stored as checked. Blank input is dropped by
                                    // addWord.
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
                        } else {
                            Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // ************************* link image-button 1 with viewHolder object ****************

            viewHolder.image1 = convertView.findViewById(R.id.rowButton1);
            
            // Caps the button at 90% of the row height, truncated to an int; a row height of 100
            // px gives 90, and 55 px gives 49.5, truncated to 49.
            viewHolder.image1.setMaxHeight((int)(glGame.homeRowHeight*0.9f));
            viewHolder.image1.setMaxWidth((int)(glGame.homeRowHeight*0.9f));

            viewHolder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button deletes a filled word after confirmation or adds one to an
                    // empty slot. Both are refused under the child lock.
                    if (Settings.childLock == false) {
                        final String word = objects[position];
                        if ((word != null) && (!word.equals(""))) {
                            // The confirmation dialog shows the word about to be deleted as its
                            // message.
                            final CustomDialogFragment dialog = CustomDialogFragment.newInstance(R.string.delete_word, objects[position], R.drawable.delete, false);
                            dialog.setDialogListener(new DialogListener() {

                                @Override
                                public void doPositiveClick() {
                                    dialog.getDialog().dismiss();
                                    dialog.dismiss();
                                    // Deletion runs after the dialog closes, at this row's
                                    // position.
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
                            final CustomDialogFragment dialog = CustomDialogFragment.newInstance(R.string.add_word, null, R.drawable.edit, true);
                            dialog.setDialogListener(new DialogListener() {

                                @Override
                                public void doPositiveClick() {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
                                    dialog.getDialog().dismiss();
                                    dialog.dismiss();
                                    // Stores the trimmed word at this row's position as checked.
                                    addWord(position, dialog.editView.getText().toString(),true);
                                }

                                @Override
                                public void doNegativeClick() {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
                                    // Cancelling hides the keyboard and closes the dialog, and the
                                    // slot stays empty.
                                    dialog.getDialog().cancel();
                                    dialog.getDialog().dismiss();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show(glGame.getSupportFragmentManager(), "NewWordDialogFragment");
                             InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Requests the keyboard for the edit field once the dialog is shown.
                            imm.showSoftInput(dialog.editView, InputMethodManager.SHOW_IMPLICIT);
                        }
                    } else {
                        Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // ************************* link image-button 2 with viewHolder object *****************

            viewHolder.image2 = convertView.findViewById(R.id.rowButton2);
            // Uses the same 90% cap as the first button.
            viewHolder.image2.setMaxHeight((int)(glGame.homeRowHeight*0.9f));
            viewHolder.image2.setMaxWidth((int)(glGame.homeRowHeight*0.9f));
            viewHolder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     final String word = objects[position];
                     // Records only filled words, and opens the recorder with the word and a file
                     // name that Settings derives from the row position. Taps on empty rows do
                     // nothing, even under the child lock, since the button is invisible there.
                     if ((word != null) && (!word.equals(""))) {
                    	if(Settings.childLock) {
                    		Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                         }else{
                        	 glGame.showRecDialog(objects[position],Settings.getAudioFileName(15, position),2500);
                         }
                    }
                }
            });

            
            // ************************* link image-button 3 with viewHolder object *****************

               
            viewHolder.image3 = convertView.findViewById(R.id.rowButton3);
            // Uses the same 90% cap as the other buttons.
            viewHolder.image3.setMaxHeight((int)(glGame.homeRowHeight*0.9f));
            viewHolder.image3.setMaxWidth((int)(glGame.homeRowHeight*0.9f));
            viewHolder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Toggles the check by writing the same word back with the inverted flag.
                	// Empty slots are ignored.
                	if (Settings.childLock == false) {
                        final String word = objects[position];
                        if ((word != null) && (!word.equals("")))
                            addWord(position,objects[position],!checks[position]);
                	} else {
                		Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
                	}
                }
            });

            // *********************** alternate color *******************

            if (position == 0){
                convertView.setBackgroundColor(Color.WHITE);
            }
            else{
                // Even positions, including 0, are white and odd positions are tinted; position 4
                // gives 4 % 2 = 0 and white.
                switch (position%2) {
                    case 1:
                        convertView.setBackgroundColor(Color.rgb(233, 234, 240));
                        break;
                    case 0:
                        convertView.setBackgroundColor(Color.WHITE);
                        break;
                }
            }

            // *********************** set layout height *******************

            convertView.getLayoutParams().height = glGame.homeRowHeight;

            // *************************  initialize controls with data ********************************

            final String word = objects[position];
            // The check is read for every row, even an empty one, so the checks array needs an
            // entry for each word.
            final boolean check = checks[position];
            // A filled row shows the word, the delete icon, the record icon and the check icon.
            // Each has a disabled variant that is used while the child lock is on.
            if ((word != null) && (!word.equals(""))) {
                viewHolder.text.setText(word);
            	if(Settings.childLock)
            		viewHolder.image1.setImageResource(R.drawable.delete_dis);
            	else
            		viewHolder.image1.setImageResource(R.drawable.delete);
                if (Settings.childLock == false) {
               	 	// The microphone icon switches to its disabled variant under the lock. The
               	 	// click handler enforces the lock separately.
               	 	viewHolder.image2.setImageResource(R.drawable.microphone);
                } else {
                	viewHolder.image2.setImageResource(R.drawable.microphone_dis);
                 }
                // Visibility is set explicitly for filled rows, the counterpart of hiding the
                // buttons on empty ones.
                viewHolder.image2.setVisibility(View.VISIBLE);
 
                if (Settings.childLock == false) {
                	// The check icon follows the slot's flag, and the lock selects the disabled
                	// pair.
                	if(check)
                		viewHolder.image3.setImageResource(R.drawable.checked);
                	else
                		viewHolder.image3.setImageResource(R.drawable.unchecked);
                 } else {
                	 if(check)
                		 viewHolder.image3.setImageResource(R.drawable.checked_dis);
                 	else
                 		viewHolder.image3.setImageResource(R.drawable.unchecked_dis);
                 }
                viewHolder.image3.setVisibility(View.VISIBLE);
            } else {
                // Empty slots show a dash placeholder and the edit icon.
                viewHolder.text.setText("----");
            	if(Settings.childLock)
            		viewHolder.image1.setImageResource(R.drawable.edit_dis);
            	else
            		viewHolder.image1.setImageResource(R.drawable.edit);
                // The record and check buttons are made invisible rather than removed, so they
                // keep their space and the row layout does not shift.
                viewHolder.image2.setVisibility(View.INVISIBLE);
                viewHolder.image3.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * The row count is the length of the current word array, and 0 when it is null. After an
         * append the fragment replaces that array, so the count grows with it.
         */
        public int getCount() {
            if (this.objects != null) {
                return this.objects.length;
            }
            return  0;
        }
    }
}
