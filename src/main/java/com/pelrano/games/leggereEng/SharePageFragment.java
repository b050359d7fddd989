/*
 * Builds a share page with the same row sizing as the settings page, where only rows 3 and 4 act.
 * Row 3 calls glGame.facebookPage() and row 4 sends plain text through the system chooser. The
 * icon and the label of each row both play a click and then run the same action. share() builds
 * its message from a string resource plus a link chosen by LeggereEngGame.currentStore. The root
 * view takes focus so that releasing the back key plays a click and pops this page from the back
 * stack.
 */
package com.pelrano.games.leggereEng;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

public class SharePageFragment extends Fragment {
	private String TAG = "SharePageFragment";
	private LeggereEngGame glGame;
	
	static SharePageFragment newInstance() {
		return new SharePageFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This needs a LeggereEngGame host, or the cast fails. Every click handler and the sizing
		// pass go through glGame.
		glGame = ((LeggereEngGame) getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.share_page, container, false);
		view.setBackgroundColor(Color.WHITE);
		
		TextView menuShareTitle = view.findViewById(R.id.menuShareTitle);
		
		ImageButton buttonShare1 = view.findViewById(R.id.buttonShare1);
		ImageButton buttonShare2 = view.findViewById(R.id.buttonShare2);
		
		ImageButton buttonShare3 = view.findViewById(R.id.buttonShare3);
		buttonShare3.setOnClickListener((View v) -> {
			LeggereEngGame.playAudioClick();
			glGame.facebookPage();
		});
		
		ImageButton buttonShare4 = view.findViewById(R.id.buttonShare4);
		buttonShare4.setOnClickListener((View v) -> {
			LeggereEngGame.playAudioClick();
			share();
		});
		
		// Rows 1, 2 and 5 to 9 have no action. They are fetched only so they can be sized.
		ImageButton buttonShare5 = view.findViewById(R.id.buttonShare5);
		ImageButton buttonShare6 = view.findViewById(R.id.buttonShare6);
		ImageButton buttonShare7 = view.findViewById(R.id.buttonShare7);
		ImageButton buttonShare8 = view.findViewById(R.id.buttonShare8);
		ImageButton buttonShare9 = view.findViewById(R.id.buttonShare9);
		
		TextView menuShare1 = view.findViewById(R.id.menuShare1);
		
		TextView menuShare2 = view.findViewById(R.id.menuShare2);
		
		TextView menuShare3 = view.findViewById(R.id.menuShare3);
		// The label repeats its icon's action, so either control in a row gives the same result.
		menuShare3.setOnClickListener((View v) -> {
			LeggereEngGame.playAudioClick();
			glGame.facebookPage();
		});
		
		TextView menuShare4 = view.findViewById(R.id.menuShare4);
		menuShare4.setOnClickListener((View v) -> {
			LeggereEngGame.playAudioClick();
			share();
		});
		
		TextView menuShare5 = view.findViewById(R.id.menuShare5);
		TextView menuShare6 = view.findViewById(R.id.menuShare6);
		TextView menuShare7 = view.findViewById(R.id.menuShare7);
		TextView menuShare8 = view.findViewById(R.id.menuShare8);
		TextView menuShare9 = view.findViewById(R.id.menuShare9);
		
		LinearLayout titleLayout = view.findViewById(R.id.titleLayout);
		titleLayout.getLayoutParams().height = glGame.homeRowHeight;
		
		// The title is sized along with the nine labels, so the text array holds 10 views and the
		// button array 9.
		TextView[] menuTextViews = new TextView[] { menuShare1, menuShare2, menuShare3, menuShare4, menuShare5, menuShare6, menuShare7, menuShare8, menuShare9, menuShareTitle };
		ImageButton[] buttonsImageViews = new ImageButton[] { buttonShare1, buttonShare2, buttonShare3, buttonShare4, buttonShare5, buttonShare6, buttonShare7, buttonShare8, buttonShare9 };
		setMaxTextSizeAndViewHeight(menuTextViews, buttonsImageViews);
		
		return view;
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
			// Only ACTION_UP is handled, so one press acts once. The down event and all other keys
			// return false and pass on.
			if (event.getAction() == KeyEvent.ACTION_UP) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					LeggereEngGame.playAudioClick();
					// Unlike the settings page, this pop is wrapped in try/catch. An exception is
					// logged under TAG and the key still counts as handled.
					try {
						getActivity().getSupportFragmentManager().popBackStack("SharePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
					}
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		});
    }
	
	/**
	 * Uses the same rule as the settings page. Labels get glGame's row height and its pixel text
	 * size, and icons are capped at 70% of the row height; e.g. 100 px rows give icons up to 70
	 * px.
	 */
	private void setMaxTextSizeAndViewHeight(TextView[] menuTextViews, ImageButton[] buttonsImageViews) {
		for(TextView tv : menuTextViews) {
			tv.setHeight(glGame.homeRowHeight);
		}
		for(TextView tv : menuTextViews) {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
		}
		for(ImageButton iv : buttonsImageViews) {
			iv.setMaxHeight((int) (glGame.homeRowHeight * 0.7f));
			iv.setMaxWidth((int) (glGame.homeRowHeight * 0.7f));
		}
	}
	
	/**
	 * Starts from R.string.share_message, and each known store appends its own label and link,
	 * ending in two newlines. The chooser title is R.string.menu_share followed by the app name in
	 * quotes.
	 */
	private void share() {
		String shareText = glGame.getResources().getString(R.string.share_message);
		String shareTitle = glGame.getResources().getString(R.string.menu_share);
		if(LeggereEngGame.currentStore == LeggereEngGame.Store.GOOGLE) {
			shareText += " Google Play:\n\nhttps://play.google.com/store/apps/details?id="+LeggereEngGame.APP_PACKAGE_NAME+"\n\n";
		} else if( LeggereEngGame.currentStore == LeggereEngGame.Store.AMAZON ) {
			shareText += " Amazon:\n\nhttp://www.amazon.com/gp/mas/dl/android?p="+LeggereEngGame.APP_PACKAGE_NAME+"\n\n";
		} else if(LeggereEngGame.currentStore == LeggereEngGame.Store.SAMSUNG) {
			shareText += " Samsung Apps:\n\nsamsungapps://ProductDetail/"+LeggereEngGame.APP_PACKAGE_NAME+"\n\n";
		} else if(LeggereEngGame.currentStore == LeggereEngGame.Store.OPERA) {
			shareText += " Opera:\n\nhttp://apps.opera.com/badge.php?a=c&v=dark_v2&did=YOUR_DEVELOPER_ID&pid=YOUR_PRODUCT_ID\n\n";
		} else {
			// A store that matches none of the branches shares an empty text, not the bare
			// message. The subject still carries APP_NAME.
			shareText = "";
		}
		// ACTION_SEND with type text/plain offers the subject and text to any app that accepts
		// plain text.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, LeggereEngGame.APP_NAME);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		try {
			// createChooser makes the system show its picker every time. Any exception thrown
			// while starting it is dropped silently, and the page stays as it was.
			getActivity().startActivity(Intent.createChooser(shareIntent, shareTitle+" \""+LeggereEngGame.APP_NAME+"\""));        
        } catch(Exception ex) {}
	}
	
}
