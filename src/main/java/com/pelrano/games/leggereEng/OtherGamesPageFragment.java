/*
 * Shows a page listing other apps. Each of seven logos and seven names opens one app, by a package
 * name from a string resource, in the store given by LeggereEngGame.currentStore; an eighth logo
 * opens the developer's listing instead. download(packageName) handles the store values that have
 * a page for a single app and hands the rest to download(), which builds a listing address for
 * each store. Both methods catch a failed startActivity, as when no installed app handles the
 * address, retry with a web address, and as a last resort only log. Names use 90 percent of the
 * host's text size and logos half the visible window width.
 */
package com.pelrano.games.leggereEng;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class OtherGamesPageFragment extends Fragment 
{
	private LeggereEngGame glGame;
	
	/**
	 * Log tag for the error written when both launch attempts fail.
	 */
	private String TAG = "OtherGamesPageFragment";

	static OtherGamesPageFragment newInstance() 
	{
		return new OtherGamesPageFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		glGame = (LeggereEngGame) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.other_games_page, container, false);
		
		rootView.setBackgroundColor(Color.WHITE);
		
		//TITLE
		TextView menuOtherTitle = rootView.findViewById(R.id.menuOtherTitle);
		
		//APP LOGOS
		ImageButton buttonOther1 = rootView.findViewById(R.id.buttonOther1);
		buttonOther1.setOnClickListener(view -> {
			glGame.playAudioClick();

			// Logo n and name n (n = 1 to 7) share the same package string, so either one opens
			// the same app.
			download(getResources().getString(R.string.math_package));
		});
		ImageButton buttonOther2 = rootView.findViewById(R.id.buttonOther2);
		buttonOther2.setOnClickListener(view -> {
			glGame.playAudioClick();

			download(getResources().getString(R.string.instr_package));
		});
		ImageButton buttonOther3 = rootView.findViewById(R.id.buttonOther3);
		buttonOther3.setOnClickListener(view -> {
			glGame.playAudioClick();

			download(getResources().getString(R.string.animals_package));
		});
		ImageButton buttonOther4 = rootView.findViewById(R.id.buttonOther4);
		buttonOther4.setOnClickListener(view -> {
			glGame.playAudioClick();

			download(getResources().getString(R.string.frog_package));
		});
		ImageButton buttonOther5 = rootView.findViewById(R.id.buttonOther5);
		buttonOther5.setOnClickListener(view -> {
			glGame.playAudioClick();

			download(getResources().getString(R.string.trains_package));
		});
		ImageButton buttonOther6 = rootView.findViewById(R.id.buttonOther6);
		buttonOther6.setOnClickListener(view -> {
			glGame.playAudioClick();

			download(getResources().getString(R.string.cars_package));
		});
		ImageButton buttonOther8 = rootView.findViewById(R.id.buttonOther8);
		buttonOther8.setOnClickListener(view -> {
			glGame.playAudioClick();

			// buttonOther8 passes no package, so it always opens the developer listing for the
			// current store.
			download();
		});
		ImageButton buttonOther7 = rootView.findViewById(R.id.buttonOther7);
		buttonOther7.setOnClickListener(view -> {
			glGame.playAudioClick();

			download(getResources().getString(R.string.sweeper_package));
		});
		
		//APP NAMES
		TextView menuOther1 = rootView.findViewById(R.id.menuOther1);
		menuOther1.setOnClickListener(view -> {
			glGame.playAudioClick();
			
			download(getResources().getString(R.string.math_package));
		});
		TextView menuOther2 = rootView.findViewById(R.id.menuOther2);
		menuOther2.setOnClickListener(view -> {
			glGame.playAudioClick();
			
			download(getResources().getString(R.string.instr_package));
		});
		TextView menuOther3 = rootView.findViewById(R.id.menuOther3);
		menuOther3.setOnClickListener(view -> {
			glGame.playAudioClick();
			
			download(getResources().getString(R.string.animals_package));
		});
		TextView menuOther4 = rootView.findViewById(R.id.menuOther4);
		menuOther4.setOnClickListener(view -> {
			glGame.playAudioClick();
			
			download(getResources().getString(R.string.frog_package));
		});
		TextView menuOther5 = rootView.findViewById(R.id.menuOther5);
		menuOther5.setOnClickListener(view -> {
			glGame.playAudioClick();
			
			download(getResources().getString(R.string.trains_package));
		});
		TextView menuOther6 = rootView.findViewById(R.id.menuOther6);
		menuOther6.setOnClickListener(view -> {
			glGame.playAudioClick();
			
			download(getResources().getString(R.string.cars_package));
		});
		TextView menuOther7 = rootView.findViewById(R.id.menuOther7);
		menuOther7.setOnClickListener(view -> {
			glGame.playAudioClick();
			
			download(getResources().getString(R.string.sweeper_package));
		});
		
		//same text size for all app names, logos sized to half the screen width
		setMaxTextSizeAndViewHeight(new TextView[]{menuOther1, menuOther2, menuOther3,  
									menuOther4, menuOther5, menuOther6, 
									menuOther7}, new ImageButton[]{buttonOther1,
									buttonOther2, buttonOther3,  
									buttonOther4, buttonOther5,
									buttonOther6, buttonOther7});
		
		// The title gets the full homeTextSize and a fixed homeRowHeight, while app names get 90
		// percent of the text size and no fixed height. buttonOther8 is left out of the width pass
		// above and keeps the width set in the layout.
		menuOtherTitle.setHeight(glGame.homeRowHeight);
		menuOtherTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		
		//CATCH BACK BUTTON PRESSES
		getView().setFocusableInTouchMode(true);
		// The root view must hold focus in touch mode for the key listener below to receive Back.
		getView().requestFocus();
		getView().setOnKeyListener((v, keyCode, event) -> {

			if(event.getAction() == KeyEvent.ACTION_UP) {		
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Back on this page plays the click itself and requests no interstitial.
					glGame.playAudioClick();

					// Pops every entry down to and including "OtherGamesPageFragment", which
					// removes this page.
					getActivity().getSupportFragmentManager().popBackStack("OtherGamesPageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
					return true;
				}
			}
			return false;
		});
	}
	
	/*
	 * assign 90% of the home text size to all text views,
	 * and half of the visible screen width to all image buttons
	 */
	private void setMaxTextSizeAndViewHeight(TextView[] textViews, ImageButton[] imageButtons) 
	{

		//now set same textSize
		for(TextView tv : textViews) {
			// Names get 90 percent of homeTextSize in pixels; a homeTextSize of 50 gives 45-pixel
			// text.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.9f);
		}
		
		//get screen width
		Rect rect = new Rect();
		Window window = getActivity().getWindow();
		// The visible display frame is the part of the window not covered by system decorations,
		// so its width is the width the app can use.
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		int screenWidth = rect.width();
		
		//now set same width depending of screen width
		for(ImageButton ib : imageButtons) {
			ViewGroup.LayoutParams absLayParams = ib.getLayoutParams();
			// Each logo gets half that width, changed in place before the first layout; at 1080
			// pixels wide, each logo is 540 pixels wide, and its height stays as the layout sets
			// it.
			absLayParams.width = (int) (screenWidth * 0.5f);
		}
	}	
	
	//open browser app if market is not available
	public void download()
	{
		// ACTION_VIEW with a URI lets the system choose an app for its scheme: a store app for
		// market: addresses, a browser for http and https.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
    	// Each matched store value gets its own listing address; any other value, GOOGLE included,
    	// falls to the market: search below.
    	if(LeggereEngGame.currentStore == LeggereEngGame.Store.AMAZON) {
            intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + LeggereEngGame.APP_PACKAGE_NAME + "&showAll=1"));
    	} else if(LeggereEngGame.currentStore == LeggereEngGame.Store.SAMSUNG) {
            intent.setData(Uri.parse("samsungapps://SellerDetail/SELLER_ID"));
        } else if(LeggereEngGame.currentStore == LeggereEngGame.Store.OPERA) {
            intent.setData(Uri.parse("http://apps.opera.com/badge.php?a=c&v=dark_v2&did=DEVELOPER_ID"));
    	} else {
        	// A "pub:" search lists all apps published under APP_DEVELOPER_NAME.
        	intent.setData(Uri.parse("market://search?q=pub:" + LeggereEngGame.APP_DEVELOPER_NAME));
    	}

        // startActivity throws when no app handles the address; the catch retries with the web
        // address, and if that fails too it only logs the message.
        try {
        	getActivity().startActivity(intent);
        } catch (Exception e) {
          //can't open market:, so try the website
        	intent.setData(Uri.parse("https://developer-site.example/"));
        	try {
        		getActivity().startActivity(intent);
        	} catch (Exception e2){
            	Log.e(TAG, e2.getMessage());
        	}
        }
	}

	//open browser app if market is not available
	public void download(String packageName) 
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
    	// For GOOGLE, opens the detail page for this package, with the same web fallback as
    	// download().
    	if(LeggereEngGame.currentStore == LeggereEngGame.Store.GOOGLE) {
	        intent.setData(Uri.parse("market://details?id=" + packageName));
	
	        try {
	        	getActivity().startActivity(intent);
	        } catch (Exception e) {
	          //can't open market:, so try the website
	        	intent.setData(Uri.parse("https://developer-site.example/"));
	        	try {
	        		getActivity().startActivity(intent);
	        	} catch (Exception e2){
	            	Log.e(TAG, e2.getMessage());
	        	}
	        }
    	} else if(LeggereEngGame.currentStore == LeggereEngGame.Store.AMAZON) {
	        // For AMAZON, also tries the market: detail page first; if that fails, it opens the
	        // store's web page for the same package.
	        intent.setData(Uri.parse("market://details?id=" + packageName));
	
    		try {
    			getActivity().startActivity(intent);
    		} catch (Exception e) {
    			//can't open market:, so try the amazon web page
    			intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName));
    			try {
    				getActivity().startActivity(intent);
    			} catch (Exception e1) {
    				Log.e(TAG, e1.getMessage());
    			}
    		}
    	} else {
    		// Other store values get no page for a single app; the call ignores packageName and
    		// opens the developer listing instead.
    		download();
    	}
	}
	
}
