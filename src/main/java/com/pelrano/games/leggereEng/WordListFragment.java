/*
 * Shows one editable word table as a scrolling page: a title bar with an add-row button and a
 * button that opens the word dialog for the whole table, and a list with one row per slot of the
 * table. The numbered table and title come in as arguments, are restored from the saved state when
 * the view is rebuilt, and decide which Settings array the inner adapter reads. Row taps open
 * dialogs that add, delete or record words. Each change is written through Settings, then the
 * adapter is notified. While Settings.childLock is set, editing actions show a toast instead of a
 * dialog.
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
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class WordListFragment extends Fragment
{
	/**
	 * Which word table this page shows. Rows can only be appended for tables 3 to 12.
	 */
	int 			tableNr;
	String 			title;
	/**
	 * The add-row dialog callback reaches this page's own adapter through it; each onCreateView
	 * replaces it with the adapter of the rebuilt view.
	 */
	public WordListAdapter 	listAdapter;
	/**
	 * Host activity, cast in onCreate. It supplies the text size, row height, fragment manager and
	 * dialogs, so the host must be a LeggereEngGame.
	 */
	LeggereEngGame 			glGame;
	private 		String TAG="WordListFragment";
	
	/**
	 * Stores the table number and title in the argument bundle, so onCreate can read them back
	 * when the system recreates the fragment.
	 */
	static WordListFragment newInstance(String title, int tableNr)
	{
		WordListFragment fragmentFirst = new WordListFragment();
		Bundle args = new Bundle();
		args.putInt("tableNr", tableNr);
		args.putString("title", title);
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		glGame=((LeggereEngGame)this.getActivity());
		// Missing arguments fall back to table 0 and an empty title; the add-row button does
		// nothing for table 0.
		tableNr = getArguments() != null ? getArguments().getInt("tableNr") : 0;
		title = getArguments() != null ? getArguments().getString("title") : "";
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putInt("tableNr", tableNr);
		outState.putString("title", title);
	}
    	
	/**
	 * Values saved in onSaveInstanceState override the arguments read in onCreate. A new adapter
	 * is built each time the view is made.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.list_page, container, false);
		view.setBackgroundColor(Color.WHITE);
		
		if (savedInstanceState != null) 
		{
			tableNr = savedInstanceState.getInt("tableNr");
			title = savedInstanceState.getString("title");
		}
		
		CustomFontTextView vtitleText = view.findViewById(R.id.titleText);
		vtitleText.setText(title);
		vtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
		
		ListView list = view.findViewById(R.id.list);
		listAdapter=new WordListAdapter (glGame, tableNr);
		list.setAdapter(listAdapter);
		
		ImageButton vtitleButton = view.findViewById(R.id.titleButton);
		if (Settings.childLock)
			vtitleButton.setImageResource(R.drawable.add_dis);
		else
			vtitleButton.setImageResource(R.drawable.add);
		
		vtitleButton.setOnClickListener(new OnClickListener() 
		{     
			public void onClick(View v) 
			{
				// Rows can only be appended for tables 3 to 12. For example, table 2 or 13 returns
				// at once, with no dialog and no toast.
				if (tableNr<3 || tableNr>12)
					return;
				if (!Settings.childLock)
				{
					final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
							R.string.add_row, getResources().getString(R.string.add_row_msg), R.drawable.add, false); 
					dialog.setDialogListener(new DialogListener()
					{
						public void doPositiveClick()
						{
							dialog.getDialog().dismiss();
							dialog.dismiss();
							// Each branch appends an empty word after the last row, passing the
							// current row count as its index. It then points the adapter at that
							// table's Settings array, because getCount reads objects.length and
							// would otherwise keep the old count.
							if (tableNr==3)
							{
								Settings.addThreeLetters(listAdapter.objects.length, "");
								listAdapter.objects=Settings.secondStepThreeLetters;
							}
							if (tableNr==4)
							{
								Settings.addFourLetters(listAdapter.objects.length, "");
								listAdapter.objects=Settings.secondStepFourLetters;
							}
							if (tableNr==5)
							{
								Settings.addFiveLetters(listAdapter.objects.length, "");
								listAdapter.objects=Settings.secondStepFiveLetters;
							}
							if (tableNr==6)
							{
								Settings.addSixLetters(listAdapter.objects.length, "");
								listAdapter.objects=Settings.secondStepSixLetters;
							}
							if (tableNr==7)
							{
								Settings.addSevenLetters(listAdapter.objects.length, "");
								listAdapter.objects=Settings.secondStepSevenLetters;
							}
							if (tableNr==8)
							{
								Settings.addEightLetters(listAdapter.objects.length, "");
								listAdapter.objects=Settings.secondStepEightLetters;
							}

							if (tableNr==9)
							{
								Settings.addFamily(listAdapter.objects.length, "");
								listAdapter.objects=Settings.thirdStepFamily;
							}
							if (tableNr==10)
							{
								Settings.addFamilyItems(listAdapter.objects.length, "");
								listAdapter.objects=Settings.thirdStepFamilyItems;
							}
							if (tableNr==11)
							{
								Settings.addItems(listAdapter.objects.length, "");
								listAdapter.objects=Settings.thirdStepItems;
							}
							if (tableNr==12)
							{
								Settings.addActions(listAdapter.objects.length, "");							
								listAdapter.objects=Settings.thirdStepActions;
							}
							// Redraws the list so the new empty row shows "----" with an edit
							// button.
							listAdapter.notifyDataSetChanged();
						}
						public void doNegativeClick()
						{
							dialog.getDialog().cancel();
							dialog.getDialog().dismiss();
							dialog.dismiss();
						}
					});
		    		dialog.show(glGame.getSupportFragmentManager(), "CustomDialogFragment");
				}		
				else
				{
					Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		ImageButton vrightButton = view.findViewById(R.id.rightButton);
		// Opens the word dialog on the full table with position -1, which is not the index of any
		// row.
		vrightButton.setOnClickListener(new OnClickListener() 
		{     
		   public void onClick(View v) 
		   { 
			   LeggereEngGame.playAudioClick();
			   //Show word dialog
			   glGame.showWordDialog(Settings.getTableObjects(tableNr), -1, Color.RED, tableNr);
		   }
		});
		
		// Sets the title bar to the same height as each list row.
		LinearLayout titleLayout = view.findViewById(R.id.titleLayout);  
        ViewGroup.LayoutParams titleParams = titleLayout.getLayoutParams();
        titleParams.height = glGame.homeRowHeight;

		return view;
    }
		
	/**
	 * Plays the click sound whenever the page stops, for example when the back key pops it.
	 */
	@Override
	public void onStop() 
	{
		super.onStop();
		LeggereEngGame.playAudioClick();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		 super.onViewCreated(view, savedInstanceState);

		 // The root view must be focusable and focused to receive key events, or the back-key
		 // listener below never fires.
		 getView().setFocusableInTouchMode(true);
		 getView().requestFocus();
		 getView().setOnKeyListener( new OnKeyListener()
		 {        
			   @Override
			   public boolean onKey( View v, int keyCode, KeyEvent event )
			   {
			       if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
			       {
			    	   // Pops the back stack up to and including the entry named
			    	   // "WordListFragment", so this page leaves even if others were pushed above
			    	   // it. The key is only handled on release, so the press does not also reach
			    	   // the activity.
			    	   getActivity().getSupportFragmentManager().popBackStack("WordListFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE);
			    	   return true;
			       }
			       return false;
			    }
			});
	}

	
	//WORD LIST ADAPTER
	public class WordListAdapter extends ArrayAdapter<String>
	{	
		private final LeggereEngGame glGame;
		private String TAG=this.getClass().getSimpleName();
		String[] objects;
		int tableNr;
	
		/**
		 * The superclass gets the table array for its own storage, but the rows and the count come
		 * from the objects field set just after.
		 */
		public WordListAdapter(LeggereEngGame context, int tableNr)
		{
		    super(context, R.layout.list_row, R.id.MyMessage1, Settings.getTableObjects(tableNr));
		    this.tableNr=tableNr;
		    this.objects=Settings.getTableObjects(tableNr);
		    this.glGame=context;
		}
		
		/**
		 * Builds a new row for every position and does not reuse convertView. The holder is only a
		 * local grouping of the three child views. Each listener captures position and reads
		 * objects at click time, so it sees a word added or deleted later.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{ 
		    LayoutInflater inflater=glGame.getLayoutInflater();
		    View row=inflater.inflate(R.layout.list_row, parent, false);
		    ViewHolder holder = new ViewHolder();

		    // find the sub-views in the inflated view
		    holder.text = row.findViewById(R.id.MyMessage1);
		    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
		    holder.text.setOnClickListener(new OnClickListener() 
			{     
			   public void onClick(View v) 
			   { 
				   String text=objects[position];
				   // A row with a word opens the word dialog at its index. A null or empty slot
				   // counts as blank and offers the add-word dialog instead.
				   if (text!=null && !text.equals(""))
				   {
					   LeggereEngGame.playAudioClick();
					   //Show word dialog
					   glGame.showWordDialog(objects, position, Color.RED,tableNr);
				   }
				   else //Add new word
				   {
					   if (!Settings.childLock)
					   {
						   final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
								   R.string.add_word, null, R.drawable.edit, true); 
						   dialog.setDialogListener(new DialogListener()
						   {
							   public void doPositiveClick()
							   {
								   InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
								   		  Context.INPUT_METHOD_SERVICE);
						    	   // The keyboard is hidden using the edit field's window token
						    	   // before the dialog is dismissed.
						    	   imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
								   dialog.getDialog().dismiss();
								   dialog.dismiss();
								   // Reads the typed text after dismissing; addWord trims it and
								   // ignores blank input.
								   addWord(position, dialog.editView.getText().toString());
								   
							   }
							   public void doNegativeClick()
							   {
								   InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
								   		  Context.INPUT_METHOD_SERVICE);
						    	   imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
								   dialog.getDialog().cancel();
								   dialog.getDialog().dismiss();
								   dialog.dismiss();
							   }
						   });
						   dialog.show(glGame.getSupportFragmentManager(), "NewWordDialogFragment");
				    	   // Asks for the soft keyboard right after show(), so the new word can be
				    	   // typed at once.
				    	   InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				    		      Context.INPUT_METHOD_SERVICE);
				           imm.showSoftInput(dialog.editView, InputMethodManager.SHOW_IMPLICIT);  
				       }
					   else
					   {
						   Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
					   }
				   }
			   }
			});
		    
		    holder.image1 = row.findViewById(R.id.rowButton1);
		    holder.image1.setOnClickListener(new OnClickListener() 
			{  
				public void onClick(View v) 
			   { 
					// The child lock is checked first, so a locked user gets the toast for both
					// delete and add.
					if (!Settings.childLock)
					{
						String text=objects[position];
						if (text!=null && !text.equals(""))//Remove word
						{
							final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
									R.string.delete_word, objects[position], R.drawable.delete, false); 
		
							dialog.setDialogListener(new DialogListener()
							{
								public void doPositiveClick()
								{
									dialog.getDialog().dismiss();
									dialog.dismiss();
									// Clears the slot by writing an empty word, so the row stays
									// in place and becomes an add slot rather than being removed.
									deleteWord(position);
								}
								public void doNegativeClick()
								{
									dialog.getDialog().cancel();
									dialog.getDialog().dismiss();
									dialog.dismiss();
								}
							});
				    		dialog.show(glGame.getSupportFragmentManager(), "DeleteWordDialogFragment");
						}
						else //Add new word
						{
							final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
									R.string.add_word, null, R.drawable.edit, true); 
			                  
			                dialog.setDialogListener(new DialogListener()
							{
								public void doPositiveClick()
								{
									InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
									   		  Context.INPUT_METHOD_SERVICE);
							    	imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
									dialog.getDialog().dismiss();
									dialog.dismiss();
									addWord(position, dialog.editView.getText().toString());
								}
								public void doNegativeClick()
								{
									InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
									   		  Context.INPUT_METHOD_SERVICE);
							    	imm.hideSoftInputFromWindow(dialog.editView.getWindowToken(), 0);
									dialog.getDialog().cancel();
									dialog.getDialog().dismiss();
									dialog.dismiss();
								}
							});
							dialog.show(glGame.getSupportFragmentManager(), "NewWordDialogFragment");
			    	        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
			    		      Context.INPUT_METHOD_SERVICE);
			    	        imm.showSoftInput(dialog.editView, InputMethodManager.SHOW_IMPLICIT);  
						}
					}
					else
					{
						Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
					}
			   	}
			});
		    holder.image2 = row.findViewById(R.id.rowButton2);
		    // Caps the microphone button at 90% of the row height; for example, a 100 px row gives
		    // a 90 px limit in both directions.
		    holder.image2.setMaxHeight((int)(glGame.homeRowHeight*0.9f));
		    holder.image2.setMaxWidth((int)(glGame.homeRowHeight*0.9f));
		    holder.image2.setOnClickListener(new OnClickListener() 
			{  
				public void onClick(View v) 
			   {     
				   String text=objects[position];
				   // Recording is only offered for rows that hold a word; tapping on a blank row
				   // does nothing.
				   if (text!=null && !text.equals(""))
				   {
					   if (!Settings.childLock)
					   {
						   //Show recording dialog
						   glGame.showRecDialog(objects[position], Settings.getAudioFileName(tableNr,position), 2500);  
					   }
					   else
					   {
						   Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
					   }
				   }
			   }
		    });
		    
		    // Rows alternate colors: position 0 and every even position are white, and odd
		    // positions are light gray-blue. For example, row 3 gives mod 1 and is tinted.
		    if (position==0)
		    	row.setBackgroundColor(Color.WHITE);
		    else
		    {
		    	int mod=position%2;
			    if (mod==1)
			    	row.setBackgroundColor(Color.rgb(233, 234, 240));
			    else if (mod==0)
			    	row.setBackgroundColor(Color.WHITE);		    
		    }
		    
		    // Fixes every row to the host's row height, the same height used for the title bar.
		    ViewGroup.LayoutParams rowParams = row.getLayoutParams();
	        rowParams.height = glGame.homeRowHeight;
	        
	        String word=objects[position];
	        if (word!=null && !word.equals(""))
			{
			    holder.text.setText(word);
			    if (Settings.childLock)
			    	holder.image1.setImageResource(R.drawable.delete_dis);
			    else
			    	holder.image1.setImageResource(R.drawable.delete);
			    if (Settings.childLock)
			    	holder.image2.setImageResource(R.drawable.microphone_dis);
			    else
			    	holder.image2.setImageResource(R.drawable.microphone);
			    holder.image2.setVisibility(View.VISIBLE);
			}
			else
			{
				// Blank slots show "----" with an edit icon, and the microphone is hidden but
				// still takes up its space.
				holder.text.setText("----");
				if (Settings.childLock)
			    	holder.image1.setImageResource(R.drawable.edit_dis);
			    else
			    	holder.image1.setImageResource(R.drawable.edit);
				// INVISIBLE keeps the button's layout space, so text in blank rows lines up with
				// filled rows.
				holder.image2.setVisibility(View.INVISIBLE);
			}
			return row;
		}
		
		private class ViewHolder 
		{
			public CustomFontTextView text;
	        public ImageButton image1;
	        public ImageButton image2;
	   }
		
		@Override
		public int getCount() 
	    {
	        // With no array, the list shows zero rows instead of failing.
	        return objects!=null?objects.length:0;
	    }
		
		/**
		 * Writes an empty word into the slot and redraws. The array length is not changed, so the
		 * count stays the same.
		 */
		public void deleteWord(int position)
		{
			Settings.updateWordInTable(position, tableNr, "");
			notifyDataSetChanged();
		}
		
		/**
		 * Trims before checking and storing. For example, " cat " is stored as "cat", while "   "
		 * or null leaves the table and the list unchanged.
		 */
		public void addWord(int position, String text)
		{
			if (text!=null && !text.trim().equals(""))
			{
				Settings.updateWordInTable(position, tableNr, text.trim());
				notifyDataSetChanged();
			}	
		}
	}
	
}
