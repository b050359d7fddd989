/*
 * Shows the "me" menu page: a white page of equal-height text rows, six of which open a word list
 * for words of three to eight letters, plus an info button that opens the app help pager as a
 * dialog. The host activity is cast once in onCreate, and its fields supply the row height, text
 * size and click sound, and hold the fragments this page opens. A word list replaces this page in
 * fragment_container and goes on the back stack, so Back from a list returns here. Back on this
 * page pops through the entry named after this class and then asks the host for an interstitial.
 */
package com.pelrano.games.leggereEng;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MePageFragment extends Fragment 
{
	private LeggereEngGame glGame;

	private String TAG = "MePageFragment";

	static MePageFragment newInstance() 
	{
		return new MePageFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The host must be a LeggereEngGame; any other activity makes this cast throw a
		// ClassCastException, and every listener below relies on this field.
		glGame = (LeggereEngGame) getActivity();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.me_page, container, false);

		rootView.setBackgroundColor(Color.WHITE);

		//WORD LIST
		TextView menuMe1 = rootView.findViewById(R.id.menuMe1);
		TextView menuMe2 = rootView.findViewById(R.id.menuMe2);
		// Each word-list row repeats the same steps and differs only in the title string and the
		// letter count it passes on, 3 here; the rows below pass 4 through 8 in order.
		menuMe2.setOnClickListener(view -> {
			glGame.playAudioClick();

			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// The new list is also kept in the host's wordListFragment field, replacing any list
			// stored there before.
			glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_3letters), 3);
			ft.replace(R.id.fragment_container, glGame.wordListFragment);
			// Adding the replace under the name "WordListFragment" lets Back undo it, which
			// removes the list and brings this page back.
			ft.addToBackStack("WordListFragment");
			ft.commit();
		});
		TextView menuMe3 = rootView.findViewById(R.id.menuMe3);
		menuMe3.setOnClickListener(view -> {
			glGame.playAudioClick();

			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_4letters), 4);
			ft.replace(R.id.fragment_container, glGame.wordListFragment);
			ft.addToBackStack("WordListFragment");
			ft.commit();
		});
		TextView menuMe4 = rootView.findViewById(R.id.menuMe4);
		menuMe4.setOnClickListener(view -> {
			glGame.playAudioClick();

			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_5letters), 5);
			ft.replace(R.id.fragment_container, glGame.wordListFragment);
			ft.addToBackStack("WordListFragment");
			ft.commit();
		});
		TextView menuMe5 = rootView.findViewById(R.id.menuMe5);
		menuMe5.setOnClickListener(view -> {
			glGame.playAudioClick();

			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_6letters), 6);
			ft.replace(R.id.fragment_container, glGame.wordListFragment);
			ft.addToBackStack("WordListFragment");
			ft.commit();
		});
		TextView menuMe6 = rootView.findViewById(R.id.menuMe6);
		menuMe6.setOnClickListener(view -> {
			glGame.playAudioClick();

			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_7letters), 7);
			ft.replace(R.id.fragment_container, glGame.wordListFragment);
			ft.addToBackStack("WordListFragment");
			ft.commit();
		});
		TextView menuMe7 = rootView.findViewById(R.id.menuMe7);
		menuMe7.setOnClickListener(view -> {
			glGame.playAudioClick();

			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			glGame.wordListFragment = WordListFragment.newInstance(getResources().getString(R.string.menu_me_8letters), 8);
			ft.replace(R.id.fragment_container, glGame.wordListFragment);
			ft.addToBackStack("WordListFragment");
			ft.commit();

		});
		// menuMe1, menuMe8 and menuMe9 get no listener; they are looked up so they share the row
		// sizing below.
		TextView menuMe8 = rootView.findViewById(R.id.menuMe8);
		TextView menuMe9 = rootView.findViewById(R.id.menuMe9);

		//TITLE
		TextView menuMeTitle = rootView.findViewById(R.id.menuMeTitle);

		//APP HELP
		ImageButton infoButton = rootView.findViewById(R.id.infoButton);

		infoButton.setOnClickListener(v -> {
			// The help pager is shown as a dialog under a tag built from the enum name, so the tag
			// is "TextPagerFragment_APP_HELP"; the second argument on this page is 2.
			glGame.appHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.APP_HELP, 2);
			glGame.appHelpPagerFragment.show(getActivity().getSupportFragmentManager(), "TextPagerFragment_" + TextPagerFragmentAdapter.TYPE.APP_HELP.name());
		});

		LinearLayout titleLayout = rootView.findViewById(R.id.titleLayout);
		ViewGroup.LayoutParams params;
		params = titleLayout.getLayoutParams();
		// The params object is changed in place rather than set again; the view has not been laid
		// out yet, so the new height is used at its first measure.
		params.height = glGame.homeRowHeight;

		//same row height and text size for all textviews
		setMaxTextSizeAndViewHeight(new TextView[]{menuMe1, menuMe2, menuMe3,
				menuMe4, menuMe5, menuMe6,
				menuMe7, menuMe8, menuMe9,
				menuMeTitle});

		return rootView;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);

		//CATCH BACK BUTTON PRESSES
		getView().setFocusableInTouchMode(true);
		// The root view must be focusable in touch mode and hold focus, or key events, Back
		// included, never reach the listener below.
		getView().requestFocus();
		getView().setOnKeyListener((v, keyCode, event) -> {

			// Only the key release is acted on, so one press causes one pop; the matching
			// ACTION_DOWN falls through and returns false.
			if(event.getAction() == KeyEvent.ACTION_UP) {		
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Pops every back-stack entry down to and including the one named
					// "MePageFragment", which removes this page, and then requests the
					// interstitial.
					getActivity().getSupportFragmentManager().popBackStack("MePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
					glGame.showInterstitial();
					return true;
				}
			}
			return false;
		});
	}

	@Override
	public void onStop() 
	{
		super.onStop();

		// Plays the click each time the page stops, for example when a word list replaces it or
		// the app goes to the background.
		glGame.playAudioClick();
	}

	/*
	 * assign the home row height and the home text size to all text views
	 */
	private void setMaxTextSizeAndViewHeight(TextView[] textViews) 
	{
		//first set same height for all textviews
		for(TextView tv : textViews) {
			// Every row, the title included, gets the host's homeRowHeight in pixels, so all ten
			// rows are the same height.
			tv.setHeight(glGame.homeRowHeight);			
		}
		//now set same textSize
		for(TextView tv : textViews) {
			// COMPLEX_UNIT_PX takes homeTextSize as raw pixels with no further sp or density
			// scaling; a stored value of 48 gives text 48 pixels high.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
		}
	}


}
