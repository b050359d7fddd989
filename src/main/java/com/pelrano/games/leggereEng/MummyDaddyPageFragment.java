/*
 * Shows the mummy and daddy page: two rows each hold a microphone button and a word, both words
 * read from string resources and lowercased once in onCreate. Tapping a word opens the host's word
 * dialog on it. Tapping its microphone opens the host's record dialog for the matching audio file,
 * unless the static Settings.childLock is on; in that case a short toast is shown instead, and the
 * icon is drawn disabled. The layout's other rows and buttons are only sized, to the host's row
 * height and text size. Back pops through this page's named back-stack entry and requests an
 * interstitial.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

public class MummyDaddyPageFragment extends Fragment 
{
	/**
	 * Host activity, cast in onCreate; it provides the dialogs, the click sound and the shared row
	 * height and text size.
	 */
	private LeggereEngGame glGame;

	private String TAG = "MummyDaddyPageFragment";

	/**
	 * Index 0 holds the mummy word and index 1 the daddy word; the record and word listeners below
	 * use the same indexes, and the audio file index follows them.
	 */
	private String[] mummyDaddyStrings;

	static MummyDaddyPageFragment newInstance() 
	{
		return new MummyDaddyPageFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		glGame = (LeggereEngGame) getActivity();

		// Locale.US makes the lowercasing the same on every device, so a locale with its own case
		// rules, such as Turkish with its dotted and dotless i, cannot change the words.
		mummyDaddyStrings = new String[]{
				glGame.getResources().getString(R.string.mummy).toLowerCase(Locale.US), 
				glGame.getResources().getString(R.string.daddy).toLowerCase(Locale.US)
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.mummy_daddy_page, container, false);

		rootView.setBackgroundColor(Color.WHITE);

		//TITLE
		TextView menuMummyDaddyTitle = rootView.findViewById(R.id.menuMummyDaddyTitle);

		//REC BUTTONS
		ImageButton buttonMummyDaddy1 = rootView.findViewById(R.id.buttonMummy1);
		ImageButton buttonMummyDaddy2 = rootView.findViewById(R.id.buttonMummy2);
		ImageButton buttonMummyDaddy3 = rootView.findViewById(R.id.buttonMummy3);
		buttonMummyDaddy3.setOnClickListener(view -> {

			// childLock is read when the button is tapped, so its current value decides, even
			// though the icon below is chosen only when the view is built.
			if (Settings.childLock) {
				Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
			} else {
				// Records the word at index 0 into the file from Settings.getAudioFileName(1, 0);
				// the second argument matches the word index, so the daddy button passes 1.
				glGame.showRecDialog(mummyDaddyStrings[0], Settings.getAudioFileName(1, 0), 2500);
			}
		});
		// The icon is picked once per view creation and shows childLock as it was at that moment;
		// a later change shows only after the view is built again.
		if (Settings.childLock) {
			buttonMummyDaddy3.setImageResource(R.drawable.microphone_dis);
		} else {
			buttonMummyDaddy3.setImageResource(R.drawable.microphone);
		}
		ImageButton buttonMummyDaddy4 = rootView.findViewById(R.id.buttonMummy4);
		buttonMummyDaddy4.setOnClickListener(view -> {

			if (Settings.childLock) {
				Toast.makeText(glGame, R.string.child_prot_msg, Toast.LENGTH_SHORT).show();
			} else {
				glGame.showRecDialog(mummyDaddyStrings[1], Settings.getAudioFileName(1, 1), 2500);
			}
		});
		if (Settings.childLock) {
			buttonMummyDaddy4.setImageResource(R.drawable.microphone_dis);
		} else {
			buttonMummyDaddy4.setImageResource(R.drawable.microphone);
		}
		ImageButton buttonMummyDaddy5 = rootView.findViewById(R.id.buttonMummy5);
		ImageButton buttonMummyDaddy6 = rootView.findViewById(R.id.buttonMummy6);
		ImageButton buttonMummyDaddy7 = rootView.findViewById(R.id.buttonMummy7);
		ImageButton buttonMummyDaddy8 = rootView.findViewById(R.id.buttonMummy8);
		ImageButton buttonMummyDaddy9 = rootView.findViewById(R.id.buttonMummy9);

		//MUMMY DADDY TEXTVIEWS
		TextView menuMummyDaddy1 = rootView.findViewById(R.id.menuMummy1);
		TextView menuMummyDaddy2 = rootView.findViewById(R.id.menuMummy2);
		TextView menuMummyDaddy3 = rootView.findViewById(R.id.menuMummy3);
		menuMummyDaddy3.setOnClickListener(view -> {
			glGame.playAudioClick();

			// Passes the whole array with index 0, the mummy word; the daddy row passes index 1
			// with the same colour and last argument.
			glGame.showWordDialog(mummyDaddyStrings, 0, Color.RED, 1);
		});
		TextView menuMummyDaddy4 = rootView.findViewById(R.id.menuMummy4);
		menuMummyDaddy4.setOnClickListener(view -> {
			glGame.playAudioClick();

			glGame.showWordDialog(mummyDaddyStrings, 1, Color.RED, 1);
		});
		TextView menuMummyDaddy5 = rootView.findViewById(R.id.menuMummy5);
		TextView menuMummyDaddy6 = rootView.findViewById(R.id.menuMummy6);
		TextView menuMummyDaddy7 = rootView.findViewById(R.id.menuMummy7);
		TextView menuMummyDaddy8 = rootView.findViewById(R.id.menuMummy8);
		TextView menuMummyDaddy9 = rootView.findViewById(R.id.menuMummy9);

		//APP HELP
		ImageButton infoButton = rootView.findViewById(R.id.infoButton);

		infoButton.setOnClickListener(v -> {
			// Opens the app help pager as a dialog under the shared tag
			// "TextPagerFragment_APP_HELP"; the second argument on this page is 1.
			glGame.appHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.APP_HELP, 1);
			glGame.appHelpPagerFragment.show(getActivity().getSupportFragmentManager(), "TextPagerFragment_" + TextPagerFragmentAdapter.TYPE.APP_HELP.name());
		});

		LinearLayout titleLayout = rootView.findViewById(R.id.titleLayout);
		ViewGroup.LayoutParams params;
		params = titleLayout.getLayoutParams();
		// The params object is changed in place before the first layout, so the title row takes
		// the host's row height when it is first measured.
		params.height = glGame.homeRowHeight;

		//same row height and text size for all textviews, buttons sized to the row height
		setMaxTextSizeAndViewHeight(new TextView[]{menuMummyDaddy1, menuMummyDaddy2, menuMummyDaddy3,
				menuMummyDaddy4, menuMummyDaddy5, menuMummyDaddy6,
				menuMummyDaddy7, menuMummyDaddy8, menuMummyDaddy9,
				menuMummyDaddyTitle}, new ImageButton[]{buttonMummyDaddy1,
				buttonMummyDaddy2, buttonMummyDaddy3,
				buttonMummyDaddy4, buttonMummyDaddy5,
				buttonMummyDaddy6, buttonMummyDaddy7,
				buttonMummyDaddy8, buttonMummyDaddy9});

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);

		//CATCH BACK BUTTON PRESSES
		getView().setFocusableInTouchMode(true);
		// Focus on a view that is focusable in touch mode is what lets the key listener below
		// receive Back.
		getView().requestFocus();
		getView().setOnKeyListener((v, keyCode, event) -> {

			if(event.getAction() == KeyEvent.ACTION_UP) {		
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// On key release, pops every entry down to and including
					// "MummyDaddyPageFragment", removing this page, and then requests the
					// interstitial.
					getActivity().getSupportFragmentManager().popBackStack("MummyDaddyPageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
					glGame.showInterstitial();
					return true;
				}
			}
			return false;
		});
	}

	/*
	 * assign the home row height and the home text size to all text views,
	 * and limit the buttons to 90% of the row height
	 */
	private void setMaxTextSizeAndViewHeight(TextView[] textViews, ImageButton[] imageButtons) 
	{
		//first set same height for all textviews
		for (TextView tv : textViews) {
			// All ten text views, the title included, get the same pixel height from
			// homeRowHeight.
			tv.setHeight(glGame.homeRowHeight);
		}

		//now set same textSize
		for (TextView tv : textViews) {
			// homeTextSize is applied as raw pixels, with no sp or density scaling.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
		}

		for (ImageButton ib : imageButtons) {
			// Buttons are capped at 90 percent of the row height in both directions; with a row
			// height of 200 pixels, each button may be at most 180 by 180 pixels.
			ib.setMaxHeight((int) (glGame.homeRowHeight * .9f));
			ib.setMaxWidth((int) (glGame.homeRowHeight * .9f));
		}
	}
}
