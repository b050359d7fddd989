/*
 * Shows one word at a time full screen in a dialog, with previous and next buttons, tap-to-play
 * audio and long-press screenshots. A word only appears once prepareWordList has built wordIndexes
 * from words (filtered by Settings.freeWordsCheck for table 15) and set newIndex, since
 * setMaxTextSizeAndViewHeight returns early while wordIndexes is null. The buttons move newIndex,
 * redraw and resize the word, then restart audio through stopWordAudio and playWordAudio, which
 * share the single myMusic player. onStart asks for or forces landscape, onStop goes back to
 * portrait, and onPause releases the player.
 */
package com.pelrano.games.leggereEng;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ShowWordDialogFragment extends DialogFragment {
    private String TAG = "ShowWordDialogFragment";

    //UI
    TextView wordView;
    ImageButton nextButton;
    ImageButton prevButton;
    /**
     * Applied as the text colour on every redraw in setMaxTextSizeAndViewHeight.
     */
    public int wordColor;

    //Actual game
    LeggereEngGame glGame;
    /**
     * Picks the audio files for playWordAudio, and the value 15 switches on the free-word filter;
     * audio plays only when it is above 0.
     */
    public int tableNr;
    /**
     * Entries may be null or empty; prepareWordList skips them, so they are never shown.
     */
    public String[] words = null;
    /**
     * An index into words; a negative value when prepareWordList runs makes it pick a random word
     * instead.
     */
    public int currentWordIdx = 0;
    AndroidMusic myMusic;
    String mFileName = null;
    /**
     * Positions in words of the displayable words, in the order the buttons walk through them.
     */
    Integer[] wordIndexes = null;
    /**
     * A position in wordIndexes, not in words; the shown word is words[wordIndexes[newIndex]].
     */
    int newIndex = 0;


    static ShowWordDialogFragment newInstance() {
        return new ShowWordDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = (LeggereEngGame) getActivity();
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.full_screen_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.show_word, container, false);
        v.setBackgroundColor(Color.WHITE);

        wordView = v.findViewById(R.id.word);
        // A tap while the word is still playing does nothing, because playWordAudio returns early
        // in that case.
        wordView.setOnClickListener(view -> {
            playWordAudio();
        });
        // Returning true consumes the long press even under child lock, so no tap and no audio
        // follow it.
        wordView.setOnLongClickListener(view -> {
            if (!Settings.childLock) {
                takeScreenshot();
                LeggereEngGame.playAudioCameraClick();
            }
            return true;
        });

        nextButton = v.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(view -> {
            // Stops at the last word instead of wrapping, and then not even the click sound plays.
            if (newIndex < wordIndexes.length - 1) {
                LeggereEngGame.playAudioClick();
                newIndex++;

                //Set the size of the text to fit the available space
                setMaxTextSizeAndViewHeight(new TextView[]{wordView}, null);

                // The old audio is stopped first because playWordAudio ignores the call while a
                // previous word is still playing.
                stopWordAudio();
                playWordAudio();            }
        });
        prevButton = v.findViewById(R.id.prevButton);
        prevButton.setOnClickListener(view -> {
            // Stops at the first word in the same way, with no wrap to the end.
            if (newIndex > 0) {
                LeggereEngGame.playAudioClick();
                newIndex--;

                //Set the size of the text to fit the available space
                setMaxTextSizeAndViewHeight(new TextView[]{wordView}, null);

                stopWordAudio();
                playWordAudio();            }
        });

        //Set the size of the text to fit the available space
        setMaxTextSizeAndViewHeight(new TextView []{wordView}, new ImageButton[] {prevButton, nextButton});

        return v;
    }

    /**
     * Builds wordIndexes in two passes, counting first and then filling in ascending order. For
     * example, words {"cat", "", "dog", "sun"} with tableNr 3 gives {0, 2, 3}; with table 15, any
     * entry whose Settings.freeWordsCheck flag is false is dropped as well. It then either picks a
     * random start or finds newIndex for the given currentWordIdx.
     */
    public void prepareWordList() {
        if (words == null || words.length < 1 ) {
            return;
        }
        //Count the non empty words
        int nWords = 0;
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (word != null && word.length() > 0) {
                //Count only the selected words for the free words table
                if(tableNr != 15 || (tableNr == 15 && Settings.freeWordsCheck [i])) {
                    nWords++;
                }
            }
        }
        // The second pass must use the same filter as the first, or this array would be too short
        // or end with null slots.
        wordIndexes = new Integer[nWords];
        nWords=0;
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (word != null && word.length() > 0) {
                if (tableNr != 15) {
                    wordIndexes[nWords] = i;
                    nWords++;
                } else if (Settings.freeWordsCheck [i]) {
                    wordIndexes[nWords] = i;
                    nWords++;
                 }
            }
        }
        // With every word filtered out there is nothing to pick, and the view stays empty.
        if (currentWordIdx < 0 && wordIndexes.length > 0) {
            //First entry, pick a random word for example
            Collections.shuffle(Arrays.asList(wordIndexes));
            // Arrays.asList is backed by the array, so the shuffle reorders wordIndexes itself:
            // the buttons then walk the words in random order, starting from this one.
            currentWordIdx = wordIndexes[0];
            newIndex=0;
        } else {
            //Search for the wordIndex
            for (int i = 0; i < wordIndexes.length; i++) {
                // The Integer is unboxed, so values are compared; e.g. currentWordIdx 2 in {0, 2,
                // 3} gives newIndex 1. If it is absent, newIndex keeps its old value.
                if (wordIndexes[i] == currentWordIdx) {
                    newIndex = i;
                }
            }
        }
    }

    public void takeScreenshot() {
        if (!glGame.isExternalStorageFeatureAvailable())
            return;
        // The buttons are hidden before the capture so they do not appear in the image.
        nextButton.setVisibility(View.INVISIBLE);
        prevButton.setVisibility(View.INVISIBLE);
        Bitmap bm = screenShot(getView());
        FileOutputStream fout = null;
        try {
            // image file named after the current date and time
            CharSequence result = DateFormat.format("yyyy-MM-dd-HH-mm-ss", new Date());
            final String fileName = result.toString() +".jpg";

            // save the bitmap screen capture
            final File file = new File(LeggereEngGame.screenshotFilesAbsolutePath +"/" + fileName);
            fout = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            // The bitmap is not used after saving, so its pixel memory is freed here.
            bm.recycle();

            Toast.makeText(glGame, getResources().getString(R.string.picture_saved)
                    + Environment.DIRECTORY_PICTURES + LeggereEngGame.soundsDir, Toast.LENGTH_SHORT).show();
            //Update the content of the SDCard
            MediaScannerConnection.scanFile(glGame, new String[]{file.toString()}, null, (path, uri) -> { });

        } catch (Throwable e) {
            // Catching Throwable also covers errors raised while creating the bitmap, such as one
            // for a view with no size yet, and reports the failure with a toast.
            e.printStackTrace();
            Toast.makeText(glGame, R.string.picture_not_saved, Toast.LENGTH_SHORT).show();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e) {
                }
            }
        }
        // Same visibility rule as onResume: the buttons come back only if there is more than one
        // word.
        if (words != null && words.length > 1) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    public Bitmap screenShot(View view) {
        // The bitmap matches the view's current size, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void playWordAudio() {
        // Audio needs a sound folder, sound enabled in Settings and a table above 0; the Quick
        // Word path passes 0, so it stays silent there.
        if (LeggereEngGame.soundFilesAbsolutePath != null && Settings.soundEnabled && tableNr > 0) {
            try {
                if (myMusic != null && myMusic.isPlaying()) {
                    return;
                }
                // The file is chosen by table and by the original index into words; e.g. newIndex
                // 1 with wordIndexes {0, 2, 3} asks for word 2.
                mFileName = Settings.getAudioFileName(tableNr, wordIndexes[newIndex]);
                // A previous player that has finished is released before it is replaced.
                if (myMusic != null) myMusic.dispose();
                myMusic = LeggereEngGame.audio.newSDMusic(mFileName);
                myMusic.play();
            } catch (Exception e) {
                Log.e(getClass().getName(), e.toString());
            }
        }
    }

    public void stopWordAudio() {
        if (myMusic != null) {
            myMusic.stop();
            myMusic.dispose();
            // Clearing the field makes the next playWordAudio build a new player.
            myMusic = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        /** Propose to set screen on Landscape mode if not already done or on "Do not ask again" */
        if (!LeggereEngGame.dontShowScreenshot) {

            final CustomAlertFragment dialog = CustomAlertFragment.newInstance(R.string.save_screenshot,
                    R.string.save_screenshot_msg, R.drawable.screenshot, R.string.dont_ask_again);
            dialog.setDialogListener(new DialogListener() {
                @Override
                public void doPositiveClick() {
                    // Saves "don't ask again" in the "appsettings" preferences and in the static
                    // flag, so later openings go straight to landscape.
                    final SharedPreferences sharedPreferences = glGame.getSharedPreferences(
                            "appsettings", android.content.Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("dontShowScreenshot", true);
                    LeggereEngGame.dontShowScreenshot = true;
                    editor.apply();
                    // On a negative click the orientation is left unchanged.
                    dialog.getDialog().dismiss();
                    dialog.dismiss();
                    doAction();
                }

                public void doAction() {
                    //Switch to Landscape orientation
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

                @Override
                public void doNegativeClick() {
                }
            });
            dialog.show(glGame.getSupportFragmentManager(), "SaveScreenshotDialogFragment");
        } else {
            //Switch to Landscape orientation
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also runs when the app goes to the background, so the click and the portrait
        // request happen then as well.
        LeggereEngGame.playAudioClick();
        //return to the Portrait orientation
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onPause() {
        // myMusic is released and cleared here, so playWordAudio in onResume builds a new one.
        stopWordAudio();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This counts every entry of words, including empty or filtered ones, not just the entries
        // in wordIndexes.
        if (words != null && words.length > 1) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
        }
        playWordAudio();
    }

    /**
     * Sets the test size of the text and adapt the height of the rows to fit the available space
     * @param textViews - the view with the text inside.
     * @param buttons - the previous and next buttons to resize, or null
     */
    private void setMaxTextSizeAndViewHeight(TextView[] textViews, ImageButton[] buttons) {
        // Returns without drawing if the list is not built or newIndex points past either array.
        if (words == null || wordIndexes == null ||
                newIndex >= wordIndexes.length ||  wordIndexes[newIndex] >= words.length) {
            return;
        }

        //Set Uppercase if applicable
        if(Settings.forceUppercase) {
            // Locale.US keeps the uppercase result the same whatever the device language.
            textViews[0].setText(words[wordIndexes[newIndex]].toUpperCase(Locale.US));
        } else {
            textViews[0].setText(words[wordIndexes[newIndex]]);
        }

        textViews[0].setTextColor(wordColor);

        Rect visibleThemeWindow = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleThemeWindow);

        //Handle change of screen orientation
        int idialogWidth, idialogHeight;
        // When landscape is requested, the frame's width and height are swapped before they are
        // used as the dialog's sides.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            idialogWidth = visibleThemeWindow.height();
            idialogHeight = visibleThemeWindow.width();
        } else {
            idialogWidth = visibleThemeWindow.width();
            idialogHeight = visibleThemeWindow.height();
        }

        float textSize = textViews[0].getTextSize();
        // Scales the text so one line is half of idialogWidth tall; e.g. a 40px size with a 50px
        // line height and idialogWidth 1080 gives 40 * 540 / 50 = 432px.
        float maxTextSize = textSize * (idialogWidth / 2f) / textViews[0].getLineHeight();
        textViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);

        Rect bounds = new Rect();
        Paint paint = textViews[0].getPaint();
        // setTextSize above updated this paint, so the bounds are measured at the new size.
        paint.getTextBounds(textViews[0].getText().toString() , 0, textViews[0].getText().length(), bounds);
        float maxTextWidth = bounds.width();
        // Shrinks the text in proportion if it is wider than 90% of idialogHeight; e.g. with
        // idialogHeight 1920 the limit is 1728, so a 2000px-wide word at 432px becomes 432 * 1728
        // / 2000 ≈ 373px.
        if (maxTextWidth > idialogHeight * 0.9f) {
            maxTextSize = textViews[0].getTextSize() * (idialogHeight * 0.9f) / bounds.width();
            textViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }

        /** Fix the bottom padding to remove some space */
        textViews[0].setPadding(0, 0, 0, (int) (textViews[0].getTextSize() * 0.4f));

        /** Ajust the size of the two buttons*/
        if (buttons != null) {
            // Each button is capped at 20% of idialogWidth, e.g. 216px for 1080; the button clicks
            // pass null so this runs only at view creation.
            buttons[0].setMaxHeight((int) (idialogWidth * 0.2f));
            buttons[1].setMaxHeight((int) (idialogWidth * 0.2f));
        }
    }
}
