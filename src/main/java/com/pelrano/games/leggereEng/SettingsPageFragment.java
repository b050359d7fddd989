/*
 * Builds a settings page whose rows pair a label with an icon button, and lets five rows flip
 * static flags on Settings: soundEnabled, childLock, forceUppercase, colorRed and alternativeFont.
 * The icon and the label of a row flip the same flag and redraw the same icon, so the two controls
 * always agree with the flag. Row height, text size and icon size come from the host
 * LeggereEngGame, which onCreate captures before onCreateView reads it. onViewCreated takes focus
 * so that releasing the back key plays a click and pops this page from the back stack.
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

public class SettingsPageFragment extends Fragment {
	private String TAG = "SettingsPageFragment";
	private LeggereEngGame glGame;
	
	static SettingsPageFragment newInstance() {
		return new SettingsPageFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must be a LeggereEngGame, or this cast throws ClassCastException. The
		// reference is kept because later steps read row height, text size and the help-fragment
		// field from it.
		glGame = ((LeggereEngGame) getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.settings_page, container, false);
		view.setBackgroundColor(Color.WHITE);
		
		TextView menuSettingsTitle = view.findViewById(R.id.menuSettingsTitle);
		
		ImageButton buttonSettings1 = view.findViewById(R.id.buttonSettings1);
		ImageButton buttonSettings2 = view.findViewById(R.id.buttonSettings2);
		
		ImageButton buttonSettings3 = view.findViewById(R.id.buttonSettings3);
		// Each icon is set from the current flag before its listener is attached. Because the
		// flags are static, the page opens showing the values left by earlier visits.
		if(Settings.soundEnabled) {
			buttonSettings3.setImageResource(R.drawable.checked);
		} else {
			buttonSettings3.setImageResource(R.drawable.unchecked);
		}
		// The listener casts v back to ImageButton because the clicked view is this button. It
		// flips the flag first and then draws, so the icon shows the new value.
		buttonSettings3.setOnClickListener((View v) -> {
			Settings.soundEnabled = !Settings.soundEnabled;
			if(Settings.soundEnabled) {
				((ImageButton)v).setImageResource(R.drawable.checked);
			} else {
				((ImageButton)v).setImageResource(R.drawable.unchecked);
			}
		});
		
		ImageButton buttonSettings4 = view.findViewById(R.id.buttonSettings4);
		if(Settings.childLock) {
			buttonSettings4.setImageResource(R.drawable.checked);
		} else {
			buttonSettings4.setImageResource(R.drawable.unchecked);
		}
		buttonSettings4.setOnClickListener((View v) -> {
			Settings.childLock = !Settings.childLock;
			if(Settings.childLock) {
				((ImageButton)v).setImageResource(R.drawable.checked);
			} else {
				((ImageButton)v).setImageResource(R.drawable.unchecked);
			}
		});
		
		ImageButton buttonSettings5 = view.findViewById(R.id.buttonSettings5);
		if(Settings.forceUppercase) {
			buttonSettings5.setImageResource(R.drawable.checked);
		} else {
			buttonSettings5.setImageResource(R.drawable.unchecked);
		}
		buttonSettings5.setOnClickListener((View v) -> {
			Settings.forceUppercase = !Settings.forceUppercase;
			if(Settings.forceUppercase) {
				((ImageButton)v).setImageResource(R.drawable.checked);
			} else {
				((ImageButton)v).setImageResource(R.drawable.unchecked);
			}
		});
		
		ImageButton buttonSettings6 = view.findViewById(R.id.buttonSettings6);
		// Unlike the check-box rows, colorRed is shown as a ball. True draws ball_red and false
		// draws ball_black.
		if(Settings.colorRed) {
			buttonSettings6.setImageResource(R.drawable.ball_red);
		} else {
			buttonSettings6.setImageResource(R.drawable.ball_black);
		}
		buttonSettings6.setOnClickListener((View v) -> {
			Settings.colorRed = !Settings.colorRed;
			if(Settings.colorRed) {
				((ImageButton)v).setImageResource(R.drawable.ball_red);
			} else {
				((ImageButton)v).setImageResource(R.drawable.ball_black);
			}
		});
		
		ImageButton buttonSettings7 = view.findViewById(R.id.buttonSettings7);
		if(Settings.alternativeFont) {
			buttonSettings7.setImageResource(R.drawable.checked);
		} else {
			buttonSettings7.setImageResource(R.drawable.unchecked);
		}
		buttonSettings7.setOnClickListener((View v) -> {
			Settings.alternativeFont = !Settings.alternativeFont;
			if(Settings.alternativeFont) {
				((ImageButton)v).setImageResource(R.drawable.checked);
			} else {
				((ImageButton)v).setImageResource(R.drawable.unchecked);
			}
		});
		
		// Rows 1, 2, 8 and 9 get no listener. They are looked up only so the sizing pass below
		// covers them.
		ImageButton buttonSettings8 = view.findViewById(R.id.buttonSettings8);
		ImageButton buttonSettings9 = view.findViewById(R.id.buttonSettings9);
		
		TextView menuSettings1 = view.findViewById(R.id.menuSettings1);
		
		TextView menuSettings2 = view.findViewById(R.id.menuSettings2);
		
		TextView menuSettings3 = view.findViewById(R.id.menuSettings3);
		// A tap on the label does the same flip as the icon. Here v is the TextView, so the icon
		// must be redrawn through the captured buttonSettings3 reference.
		menuSettings3.setOnClickListener((View v) -> {
			Settings.soundEnabled = !Settings.soundEnabled;
			if(Settings.soundEnabled) {
				buttonSettings3.setImageResource(R.drawable.checked);
			} else {
				buttonSettings3.setImageResource(R.drawable.unchecked);
			}
		});
		
		TextView menuSettings4 = view.findViewById(R.id.menuSettings4);
		menuSettings4.setOnClickListener((View v) -> {
			Settings.childLock = !Settings.childLock;
			if(Settings.childLock) {
				buttonSettings4.setImageResource(R.drawable.checked);
			} else {
				buttonSettings4.setImageResource(R.drawable.unchecked);
			}
		});
		
		TextView menuSettings5 = view.findViewById(R.id.menuSettings5);
		menuSettings5.setOnClickListener((View v) -> {
			Settings.forceUppercase = !Settings.forceUppercase;
			if(Settings.forceUppercase) {
				buttonSettings5.setImageResource(R.drawable.checked);
			} else {
				buttonSettings5.setImageResource(R.drawable.unchecked);
			}
		});
		
		TextView menuSettings6 = view.findViewById(R.id.menuSettings6);
		menuSettings6.setOnClickListener((View v) -> {
			Settings.colorRed = !Settings.colorRed;
			if(Settings.colorRed) {
				buttonSettings6.setImageResource(R.drawable.ball_red);
			} else {
				buttonSettings6.setImageResource(R.drawable.ball_black);
			}
		});
		
		TextView menuSettings7 = view.findViewById(R.id.menuSettings7);
		menuSettings7.setOnClickListener((View v) -> {
			Settings.alternativeFont = !Settings.alternativeFont;
			if(Settings.alternativeFont) {
				buttonSettings7.setImageResource(R.drawable.checked);
			} else {
				buttonSettings7.setImageResource(R.drawable.unchecked);
			}
		});
		
		TextView menuSettings8 = view.findViewById(R.id.menuSettings8);
		
		TextView menuSettings9 = view.findViewById(R.id.menuSettings9);
		
		ImageButton infoButton = view.findViewById(R.id.infoButton);
		infoButton.setOnClickListener((View v) -> {
			// The new help pager replaces whatever glGame.appHelpPagerFragment held before. It is
			// built for APP_HELP with 7 as the second argument, then shown as a dialog tagged with
			// the type name, e.g. TextPagerFragment_APP_HELP.
			glGame.appHelpPagerFragment = TextPagerFragment.newInstance(TextPagerFragmentAdapter.TYPE.APP_HELP, 7);
            glGame.appHelpPagerFragment.show(getActivity().getSupportFragmentManager(), "TextPagerFragment_"+TextPagerFragmentAdapter.TYPE.APP_HELP.name());
		});
		
		LinearLayout titleLayout = view.findViewById(R.id.titleLayout);
		// The height is changed before the view is attached, so the first layout already uses it.
		// The title bar then matches the row height applied below.
		titleLayout.getLayoutParams().height = glGame.homeRowHeight;
		
		// The title joins the label array so it gets the same height and text size as the nine
		// rows. It has no button, so the arrays hold 10 and 9 views.
		TextView[] menuTextViews = new TextView[] { menuSettings1, menuSettings2, menuSettings3, menuSettings4, menuSettings5, menuSettings6, menuSettings7, menuSettings8, menuSettings9, menuSettingsTitle };
		ImageButton[] buttonsImageViews = new ImageButton[] { buttonSettings1, buttonSettings2, buttonSettings3, buttonSettings4, buttonSettings5, buttonSettings6, buttonSettings7, buttonSettings8, buttonSettings9 };
		setMaxTextSizeAndViewHeight(menuTextViews, buttonsImageViews);
		
		return view;
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without focus in touch mode, the root view would not receive key events and the back
        // listener below would never run.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
			// Only ACTION_UP is handled, so one press of back acts once. The down event returns
			// false and passes on.
			if (event.getAction() == KeyEvent.ACTION_UP) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					LeggereEngGame.playAudioClick();
					// Pops every back-stack entry down to and including the one named
					// SettingsPageFragment. If no entry carries that name, nothing is popped, but
					// the key is still consumed.
					getActivity().getSupportFragmentManager().popBackStack("SettingsPageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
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
	 * Applies glGame's row height and its text size to every label, with the text size in pixels
	 * rather than sp. Each icon is capped at 70% of the row height, truncated; e.g. homeRowHeight
	 * 120 gives icons at most 84 px square.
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
}
