/*
 * Shows one page of text full screen in a dialog, shrinks long text to fit, and plays that page's
 * audio when tapped. page and bookPageIdx must be set before the dialog is shown: page fills the
 * text view when the view is built, and bookPageIdx picks the audio file through
 * Settings.getAudioFileName. A long press saves the dialog's view as a JPEG unless child lock is
 * on. On start the dialog asks for landscape, first offering a screenshot prompt until the user
 * accepts it, and on stop it asks for portrait. Audio stops on pause and plays again on resume.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Locale;

public class ShowFirstBookDialogFragment extends DialogFragment {
    private String TAG = "ShowFirstBookDialogFragment";
    public ShowFirstBookDialogFragment dialog;
    LeggereEngGame glGame;
    public String page = null;
    public int bookPageIdx = 0;
    TextView pageView;
    AndroidMusic myMusic;
    /**
     * Holds the path of the last audio file that playWordAudio loaded.
     */
    String mFileName = null;

    static ShowFirstBookDialogFragment newInstance() {
        return new ShowFirstBookDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glGame = ((LeggereEngGame) getActivity());
        // The style must be set in onCreate, before the dialog is created, or it has no effect.
        // The full_screen_dialog theme is applied with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.full_screen_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_first_book, container, false);
        view.setBackgroundColor(Color.WHITE);

        pageView = view.findViewById(R.id.page);
        // A tap plays the page audio. playWordAudio ignores taps while audio is still playing.
        pageView.setOnClickListener((View v) -> {
            playWordAudio();
        });
        // Returning true consumes the long press even under child lock, so it never also fires the
        // tap listener.
        pageView.setOnLongClickListener((View v) -> {
            if (!Settings.childLock) {
                takeScreenshot();
                LeggereEngGame.playAudioCameraClick();
            }
            return true;
        });

        // The text and its size are set once each time the view is created. A value assigned to
        // page later is not shown until the view is built again.
        setMaxTextSizeAndViewHeight(new TextView[] { pageView });

        return view;
    }

    public void takeScreenshot() {
        // Returns with no message when glGame reports no external storage feature.
        if (!glGame.isExternalStorageFeatureAvailable()) return;

        // getView() is the dialog's root layout, so the image shows that view only, drawn onto a
        // canvas, not the whole screen.
        View firstPageView = getView();
        Bitmap bitmap = screenShot(firstPageView);

        FileOutputStream fileOutputStream = null;
        try {
            // The file name uses a 24-hour clock, so shots taken 12 hours apart keep their names.
            CharSequence timeStamp = DateFormat.format("yyyy-MM-dd-HH-mm-ss", new Date());
            File file = new File(LeggereEngGame.screenshotFilesAbsolutePath + "/" + timeStamp + ".jpg");
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // bitmap is recycled, and a recycled bitmap must not be drawn again.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            bitmap.recycle();

            Toast.makeText(glGame, getResources().getString(R.string.picture_saved) + Environment.DIRECTORY_PICTURES + LeggereEngGame.soundsDir, Toast.LENGTH_SHORT).show();
            // Scanning registers the new file with the media store so gallery apps can list it;
            // the callback does nothing.
            MediaScannerConnection.scanFile(glGame, new String[]{file.toString()}, null,
                    (String path, Uri uri) -> {
            });
        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(glGame, R.string.picture_not_saved, Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The view must already be laid out: a width or height of 0 makes createBitmap throw, which
     * takeScreenshot catches. ARGB_8888 uses 4 bytes per pixel, so a 1920 × 1080 view needs about
     * 8.3 MB.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void playWordAudio() {
        // Each guard returns silently: when there is no sound folder path, when sound is turned
        // off, or when the page index is 0 or below.
        if (LeggereEngGame.soundFilesAbsolutePath == null) return;
        if (!Settings.soundEnabled) return;
        if(bookPageIdx <= 0) return;
        try {
            // A tap while audio is still playing is ignored rather than restarting it. Otherwise
            // any finished player is disposed before a new one is built for the current index.
            if(myMusic == null || !myMusic.isPlaying()) {
                // The first argument is always 14; only bookPageIdx changes from page to page.
                String audioFileNameWithPath = Settings.getAudioFileName(14, bookPageIdx);
                mFileName = audioFileNameWithPath;
                if(myMusic != null) myMusic.dispose();
                myMusic = LeggereEngGame.audio.newSDMusic(audioFileNameWithPath);
                myMusic.play();
            }
        } catch(Exception e) {
            // Any failure to load or play is logged under the class name, and no sound plays.
            Log.e(this.getClass().getName(), e.toString());
        }
    }

    public void stopWordAudio() {
        if(myMusic != null) {
            myMusic.stop();
            myMusic.dispose();
            // Clearing myMusic after dispose makes the next playWordAudio build a fresh player
            // instead of querying the released one.
            myMusic = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The prompt appears on every start until the user accepts it. Accepting writes
        // dontShowScreenshot to the appsettings preferences and to the static flag, so later
        // starts go straight to landscape.
        if(!LeggereEngGame.dontShowScreenshot) {
            CustomAlertFragment newFragment = CustomAlertFragment.newInstance(R.string.save_screenshot, R.string.save_screenshot_msg, R.drawable.screenshot, R.string.dont_ask_again);
            newFragment.setDialogListener(new DialogListener() {
                @Override
                public void doPositiveClick() {
                    SharedPreferences appSettings = glGame.getSharedPreferences("appsettings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = appSettings.edit();
                    editor.putBoolean("dontShowScreenshot", true);
                    // The static flag is set before apply(), which writes to storage
                    // asynchronously, so this session sees the change at once.
                    LeggereEngGame.dontShowScreenshot = true;
                    editor.apply();
                    newFragment.getDialog().dismiss();
                    newFragment.dismiss();
                    doAction();
                }

                // doAction is called only from doPositiveClick, so a negative click leaves the
                // requested orientation unchanged.
                public void doAction() {
                    getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

                @Override
                public void doNegativeClick() {
                }
            });
            newFragment.show(glGame.getSupportFragmentManager(), "SaveScreenshotDialogFragment");
        } else {
            getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop plays a click and asks for sensor portrait, reversing the landscape request
        // made in onStart.
        LeggereEngGame.playAudioClick();
        getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onPause() {
        // The player is released and cleared here, so playWordAudio builds a new one when the
        // dialog resumes.
        stopWordAudio();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with stopWordAudio in onPause, so the page audio starts again each time the
        // dialog returns to the front.
        playWordAudio();
    }

    private void setMaxTextSizeAndViewHeight(TextView[] textViews) {
        // A null page shows empty text. With forceUppercase, the text is uppercased by US rules,
        // so the result does not depend on the device locale.
        if(page != null) {
            if(Settings.forceUppercase) {
                textViews[0].setText(page.toUpperCase(Locale.US));
            } else {
                textViews[0].setText(page);
            }
        } else {
            textViews[0].setText("");
        }

        Rect rectScreen = new Rect();
        int screenHeight;
        // Fills rectScreen with the visible part of the window, which excludes the system bars.
        // This requires getDialog() to be non-null at this point.
        this.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(rectScreen);
        // in landscape the available length for the text is the frame's width
        if(getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            screenHeight = rectScreen.width();
        } else {
            screenHeight = rectScreen.height();
        }

        // The text starts at twice the home text size and is only ever shrunk from there.
        textViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 2f);

        Rect textRect = new Rect();
        // getTextBounds measures the whole string as one line, so the measured width ignores any
        // wrapping.
        textViews[0].getPaint().getTextBounds(textViews[0].getText().toString(), 0, textViews[0].getText().length(), textRect);
        // The text is left alone unless half its width exceeds 80% of the frame length, i.e. its
        // full width exceeds 1.6 times that length. For example, a length of 1000 px gives
        // maxWidth 800. A text 2000 px wide has a half-width of 1000, so its size is scaled by
        // 800/1000, from 120 px to 96 px.
        float maxWidth = screenHeight * 0.8f;
        float halfTextWidth = textRect.width() / 2f;
        if(halfTextWidth > maxWidth) {
            textViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, textViews[0].getTextSize() * maxWidth / halfTextWidth);
        }

        // The bottom padding is 40% of the final text size, truncated: 96 px gives 38 px.
        textViews[0].setPadding(0, 0, 0, (int)(textViews[0].getTextSize() * .4f));
    }
}
