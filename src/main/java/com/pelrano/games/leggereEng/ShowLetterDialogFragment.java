/*
 * Shows one word at a time from a string array in a full-screen white dialog, with prev/next
 * arrows that move currentWordIdx and replay the recorded audio for that word. Each move refreshes
 * the view through setMaxTextSizeAndViewHeight, which writes the current word and scales its font
 * to the visible window frame, then calls stopLetterAudio before playLetterAudio so the new word's
 * clip starts. A tap replays audio, and a long press without the child lock saves a JPEG
 * screenshot with the arrows hidden. onStart may first show a screenshot prompt before requesting
 * landscape, and onStop requests portrait again.
 */
package com.pelrano.games.leggereEng;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ShowLetterDialogFragment extends DialogFragment {
    private String TAG = "ShowLetterDialogFragment";
    /**
     * Host activity, taken in onCreate by a cast; hosting this fragment in any other activity type
     * throws ClassCastException there.
     */
    LeggereEngGame glGame;
    TextView wordView;
    /**
     * Never assigned in this class; while it is null the word view stays unfilled and onResume
     * hides the arrows.
     */
    public String[] words = null;
    // current word displayed
    public int currentWordIdx = 0;

    ImageButton nextButton;
    ImageButton prevButton;
    /**
     * Colour applied on every refresh of the word; onCreate sets it to black, overwriting any
     * value set before then.
     */
    public int wordColor;


    /**
     * Player for the current clip, null when none is loaded; it is disposed here before being
     * replaced or dropped.
     */
    AndroidMusic myMusic;
    String mFileName = null;

    static ShowLetterDialogFragment newInstance() {
        return new ShowLetterDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        setStyle(STYLE_NO_TITLE, R.style.full_screen_dialog);
        wordColor = Color.BLACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.show_letter, container, false);
        view.setBackgroundColor(Color.WHITE);

        wordView = view.findViewById(R.id.word);
        // A tap while a clip is still playing does nothing, because playLetterAudio returns early
        // in that case.
        wordView.setOnClickListener(view1 -> {
            playLetterAudio();
        });

        wordView.setOnLongClickListener(view1 -> {
            if (!Settings.childLock) {
                takeScreenshot();
                LeggereEngGame.playAudioCameraClick();
            }
            return true;
        });

        nextButton = view.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last index is words.length - 1, so with 3 words the arrow stops at index 2.
                if (currentWordIdx < words.length - 1) {
                    LeggereEngGame.playAudioClick();
                    currentWordIdx++;
                    setMaxTextSizeAndViewHeight(new TextView[] {wordView}, null);
                    // Stopping first nulls myMusic, so the following playLetterAudio is not
                    // blocked by the previous clip and loads the new word's file.
                    stopLetterAudio();
                    playLetterAudio();
                }
            }
        });

        prevButton = view.findViewById(R.id.prevButton);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentWordIdx > 0) {
                    LeggereEngGame.playAudioClick();
                    currentWordIdx--;
                    setMaxTextSizeAndViewHeight(new TextView[] {wordView}, null);
                    stopLetterAudio();
                    playLetterAudio();
                }
            }
        });

        // Only this first call passes the arrows, so their maximum height is set once at creation
        // and the navigation calls leave it alone.
        setMaxTextSizeAndViewHeight(new TextView[]{wordView}, new ImageButton[] {prevButton, nextButton});
        return view;
    }

    //Method to call to create, preview and save the screenshot
    public void takeScreenshot () {
        if (!glGame.isExternalStorageFeatureAvailable()) {
            return;
        }
        // The arrows are hidden before capture so they do not appear in the saved picture.
        nextButton.setVisibility(View.INVISIBLE);
        prevButton.setVisibility(View.INVISIBLE);
        // Get the root view and create a bitmap
        Bitmap bmp = screenShot(getView());

        // Stream for the picture file in the screenshot directory
        FileOutputStream fileOutputStream = null;

        try {
            // Save the picture in jpg format, with 100% quality.
            CharSequence timestamp = DateFormat.format("yyyy-MM-dd-HH-mm-ss", new Date());
            // The name is the current time to the second plus .jpg, inside the screenshot folder
            // path held by LeggereEngGame.
            File file = new File(LeggereEngGame.screenshotFilesAbsolutePath + "/" + timestamp  + ".jpg");
            fileOutputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Flush and close. Cleanup.
            fileOutputStream.flush();
            fileOutputStream.close();
            bmp.recycle();
            Toast.makeText(glGame, getResources().getString(R.string.picture_saved) + Environment.DIRECTORY_PICTURES + LeggereEngGame.soundsDir, Toast.LENGTH_SHORT).show();

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            MediaScannerConnection.scanFile(glGame, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Throwable e) {
            // Any failure, including Errors, is caught and told here so the buttons below are
            // still restored.
            e.printStackTrace();
            Toast.makeText(glGame, R.string.picture_not_saved, Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (Exception e) {
            }
        }
        // The arrows come back only when there is more than one word, the same rule onResume uses.
        if (words != null && words.length > 1) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    //Method for creating a Bitmap that reflects currently an open view's page.
    public Bitmap screenShot(View view) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view needs 8,294,400 bytes until
        // recycle is called after saving.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void playLetterAudio() {
        // Audio needs both an audio folder path and sound enabled in Settings; otherwise the call
        // does nothing.
        if (LeggereEngGame.soundFilesAbsolutePath == null) return; //we don't have audio
        if (!Settings.soundEnabled) return;
        try {
            if ((myMusic != null) && myMusic.isPlaying()) {
                return;
            }
            // The clip is chosen by the fixed first argument 13 and the zero-based word index.
            mFileName = Settings.getAudioFileName(13, currentWordIdx);

            // The old player is disposed before a new one replaces it; any failure while loading
            // or playing is only logged.
            if (myMusic != null) myMusic.dispose();
            myMusic = LeggereEngGame.audio.newSDMusic(mFileName);
            myMusic.play();
        } catch (Exception e) {
            Log.e(getClass().getName(), e.toString());
        }
    }

    public void stopLetterAudio () {
        if (myMusic != null) {
            myMusic.stop();
            myMusic.dispose();
            myMusic = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lock dialog to landscape.
        if (!LeggereEngGame.dontShowScreenshot) {
            CustomAlertFragment dialog = CustomAlertFragment.newInstance(R.string.save_screenshot, R.string.save_screenshot_msg,
                    R.drawable.screenshot, R.string.dont_ask_again);
            dialog.setDialogListener(new DialogListener() {
                @Override
                public void doPositiveClick() {
                    // The choice is stored under dontShowScreenshot in the appsettings preferences
                    // and mirrored in the static flag, so later starts skip the prompt.
                    SharedPreferences.Editor editor = glGame.getSharedPreferences("appsettings", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("dontShowScreenshot", true);
                    LeggereEngGame.dontShowScreenshot = true;
                    editor.apply();
                    dialog.getDialog().dismiss();
                    dialog.dismiss();
                    doAction();
                }

                @Override
                public void doNegativeClick() {
                }

                public void doAction() {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            });
            dialog.show(glGame.getSupportFragmentManager(), "SaveScreenshotDialogFragment");
        } else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every stop plays the click sound and requests portrait, undoing the landscape request
        // made in onStart.
        LeggereEngGame.playAudioClick();
        // Back to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onPause() {
        // The player is released whenever the dialog leaves the foreground; onResume then starts
        // the current word again.
        stopLetterAudio();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (words != null && words.length > 1) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
        }
        // The current word's clip plays each time the dialog returns to the foreground, including
        // its first showing.
        playLetterAudio();
    }

    /**
     * Fills the TextView from words[currentWordIdx] and sizes its font in two passes; only
     * textView[0] and, when given, buttons[0] and buttons[1] are used.
     */
    private void setMaxTextSizeAndViewHeight(TextView[] textView, ImageButton[] buttons) {
        if (words == null) return;
        // An index at or past the end leaves the view as it was rather than throwing.
        if (words.length <= currentWordIdx) return;
        textView[0].setText(words[currentWordIdx]);
        textView[0].setTextColor(wordColor);
        Rect r = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int dialogWidth = 0;
        int dialogHeight = 0;
        // first landscape
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            dialogWidth = r.height();
            dialogHeight = r.width();
        }
        else {
            dialogWidth = r.width();
            dialogHeight = r.height();
        }

        // adjust height to half of the width
        float actHeight = textView[0].getTextSize() * (dialogWidth / 2f) / textView[0].getLineHeight();
        textView[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, actHeight);
        // adjust width if the word is wider than screen.
        Rect textRect = new Rect();
        textView[0].getPaint().getTextBounds(textView[0].getText().toString(), 0, textView[0].getText().length(), textRect);
        // If the word's measured width still passes 90% of dialogHeight it is shrunk to fit: with
        // dialogHeight 1920 the limit is 1728, so a width of 2000 at 459.6 px gives 459.6 × 1728 /
        // 2000 ≈ 397.1 px.
        if (textRect.width() > dialogHeight * 0.9f) {
            actHeight = textView[0].getTextSize() * dialogHeight * 0.9f / textRect.width();
            textView[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, actHeight);
        }
        textView[0].setLineSpacing(0, 1.1f);
        // Bottom padding is 40% of the final text size, so 397.1 px text gets 158 px.
        textView[0].setPadding(0,0,0,(int)(textView[0].getTextSize() * 0.4f));

        if (buttons != null) {
            // Each arrow may be at most 20% of dialogWidth tall, 216 px when dialogWidth is 1080.
            buttons[0].setMaxHeight((int)(dialogWidth * 0.20f));
            buttons[1].setMaxHeight((int)(dialogWidth * 0.20f));
        }
    }

}
