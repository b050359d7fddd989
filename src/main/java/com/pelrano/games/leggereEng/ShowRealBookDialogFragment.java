/*
 * Shows one sentence of a book at a time in a full-screen white dialog, and its arrows step only
 * to sentences whose entry in checks is true, replaying that sentence's recorded audio after each
 * move. setMaxTextSizeAndViewHeight writes the current sentence, uppercased when Settings asks,
 * and sets the font from the activity's home text size, shrinking it against the visible window
 * frame. A tap plays audio, and a long press without the child lock saves a JPEG screenshot with
 * the arrows hidden. onStart may show a screenshot prompt before requesting landscape, and onStop
 * requests portrait.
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
import java.util.Locale;

public class ShowRealBookDialogFragment extends DialogFragment {
    private String TAG = "ShowRealBookDialogFragment";
    /**
     * Host activity, taken in onCreate by a cast, so this fragment only works inside
     * LeggereEngGame.
     */
    LeggereEngGame glGame;
    TextView pageView;
    /**
     * Never assigned in this class; while it is null the page shows a single space and onResume
     * hides the arrows.
     */
    public String[] firstBookSentences;

    // current page displayed
    public int currentPageIdx = 0;

    ImageButton nextButton;
    ImageButton prevButton;
    /**
     * Parallel to firstBookSentences: index i is reachable by the arrows only when checks[i] is
     * true, so this array must be set and at least as long whenever an arrow is pressed.
     */
    public boolean[] checks;
    public ShowRealBookDialogFragment dialog;

    /**
     * Player for the current clip, null when none is loaded; it is disposed here before being
     * replaced or dropped.
     */
    AndroidMusic myMusic;
    String mFileName = null;

    static ShowRealBookDialogFragment newInstance() {
        return new ShowRealBookDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        setStyle(STYLE_NO_TITLE, R.style.full_screen_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.show_real_book, container, false);
        view.setBackgroundColor(Color.WHITE);

        pageView = view.findViewById(R.id.page);
        // A tap while a clip is still playing does nothing, because playWordAudio returns early in
        // that case.
        pageView.setOnClickListener(view1 -> {
            playWordAudio();
        });

        pageView.setOnLongClickListener(view1 -> {
            if (!Settings.childLock) {
                takeScreenshot();
                LeggereEngGame.playAudioCameraClick();
            }
            return true;
        });

        nextButton = view.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(view1 -> {
            // Scans forward to the first checked sentence: with checks {T,F,T,F,F,T} and
            // currentPageIdx 2 it lands on 5; if no later sentence is checked nothing happens, not
            // even the click.
            if (currentPageIdx < firstBookSentences.length - 1) {
                int currentSentenceIdx = currentPageIdx + 1;
                for (int i=currentSentenceIdx; i < firstBookSentences.length; i++) {
                    if (checks[i]) {
                        currentPageIdx = i;
                        LeggereEngGame.playAudioClick();
                        setMaxTextSizeAndViewHeight(new TextView[]{pageView}, null);
                        // Stopping first nulls myMusic, so playWordAudio is not blocked by the
                        // previous clip and loads the new sentence.
                        stopWordAudio();
                        playWordAudio();
                        break;
                    }
                }
            }
        });

        prevButton = view.findViewById(R.id.prevButton);
        // Scans backward the same way: from index 5 it skips 4 and 3 and stops at 2; index 0 is
        // reached only if checks[0] is true.
        prevButton.setOnClickListener(view1 -> {
            if (currentPageIdx > 0) {
                int currentSentenceIdx = currentPageIdx - 1;
                for (int i=currentSentenceIdx; i >=0; i--) {
                    if (checks[i]) {
                        currentPageIdx = i;
                        LeggereEngGame.playAudioClick();
                        setMaxTextSizeAndViewHeight(new TextView[]{pageView}, null);
                        stopWordAudio();
                        playWordAudio();
                        break;
                    }
                }
            }
        });

        // Only this first call passes the arrows, so their maximum height is set once at creation.
        setMaxTextSizeAndViewHeight(new TextView[]{pageView}, new ImageButton[] {prevButton, nextButton});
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
            // Any Throwable is caught and told so the arrows below are always restored.
            e.printStackTrace();
            Toast.makeText(glGame, R.string.picture_not_saved, Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (Exception e) {
            }
        }
        // The arrows come back only when there is more than one sentence, the same rule onResume
        // uses.
        if (firstBookSentences != null && firstBookSentences.length > 1) {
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

    public void playWordAudio() {
        // Audio needs both an audio folder path and sound enabled in Settings; otherwise the call
        // does nothing.
        if (LeggereEngGame.soundFilesAbsolutePath == null) return; //we don't have audio
        if (!Settings.soundEnabled) return;
        try {
            if ((myMusic != null) && myMusic.isPlaying()) {
                return;
            }
            // Sentence clips are numbered from one: page index 0 asks for clip 1 under the fixed
            // first argument 14.
            mFileName = Settings.getAudioFileName(14, currentPageIdx + 1);

            // The old player is disposed before a new one replaces it; any failure while loading
            // or playing is only logged.
            if (myMusic != null) myMusic.dispose();
            myMusic = LeggereEngGame.audio.newSDMusic(mFileName);
            myMusic.play();
        } catch (Exception e) {
            Log.e(getClass().getName(), e.toString());
        }
    }

    public void stopWordAudio () {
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
        // Releases and clears the player before pausing.
        stopWordAudio();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstBookSentences != null && firstBookSentences.length > 1) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
        }
        // The current sentence's clip plays each time the dialog returns to the foreground,
        // including its first showing.
        playWordAudio();
    }

    /**
     * Fills the TextView with the current sentence and derives the font from glGame.homeTextSize,
     * shrinking it when the text is too wide; only textView[0] and, when given, buttons[0] and
     * buttons[1] are used.
     */
    private void setMaxTextSizeAndViewHeight(TextView[] textView, ImageButton[] buttons) {
        // A null array or an index past the end still shows a single space, and the sizing below
        // still runs.
        if (firstBookSentences == null || firstBookSentences.length <= currentPageIdx) {
            textView[0].setText(" ");
        } else {
            // Locale.US keeps uppercasing the same on every device locale, so letters such as i do
            // not take locale-specific forms.
            if (Settings.forceUppercase)
                textView[0].setText(firstBookSentences[currentPageIdx].toUpperCase(Locale.US));
            else
                textView[0].setText(firstBookSentences[currentPageIdx]);
            // An empty sentence is replaced by a single space, so the measurement below always has
            // one character to measure.
            if (firstBookSentences[currentPageIdx].length() == 0)
                textView[0].setText(" ");
        }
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

        // The starting size is 1.3 times the home text size, so a homeTextSize of 50 gives 65 px.
        textView[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 1.3f);
        // adjust width if the text is wider than screen.
        Rect textRect = new Rect();
        textView[0].getPaint().getTextBounds(textView[0].getText().toString(), 0, textView[0].getText().length(), textRect);
        // Half the single-line width is compared with 80% of dialogHeight, and the font is cut so
        // that half equals the limit: with dialogHeight 1920 the limit is 1536, and a 4000 px line
        // at 65 px gives 65 × 1536 / 2000 = 49.92 px.
        if (textRect.width() / 2f > dialogHeight * 0.8f) {
            float actHeight = textView[0].getTextSize() * dialogHeight * 0.8f / (textRect.width() / 2f);
            textView[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, actHeight);
        }
        // Bottom padding is 40% of the final text size, so 49.92 px text gets 19 px.
        textView[0].setPadding(0,0,0,(int)(textView[0].getTextSize() * 0.4f));

        if (buttons != null) {
            // Each arrow may be at most 20% of dialogWidth tall, 216 px when dialogWidth is 1080.
            buttons[0].setMaxHeight((int)(dialogWidth * 0.20f));
            buttons[1].setMaxHeight((int)(dialogWidth * 0.20f));
        }
    }

}
