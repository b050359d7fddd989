/*
 * Records one spoken word from the microphone into filePath and plays that file back, with a
 * progress bar following whichever action is running. The word, path and time limit arrive as
 * arguments and are saved again across recreation. Playback and recording exclude each other: each
 * button returns early while the other action is active, judged by whether myMusic is playing or
 * mRecorder is non-null. Two runnables posted on the progress bar poll the player position or the
 * elapsed recording time, and onPause cancels them, disposes the player and stops any recording.
 */
package com.pelrano.games.leggereEng;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.DialogFragment;

public class RecDialogFragment extends DialogFragment {
    private String TAG = "RecDialogFragment";

    LeggereEngGame glGame;
    private String word;
    private String filePath;
    TextView wordView = null;
    ImageButton playButton = null;
    ImageButton recButton = null;
    ProgressBar progressBar = null;

    AndroidMusic myMusic = null;
    private MediaRecorder mRecorder = null;

    private int maxRecordingTime = 2500;
    private long currentRecordingTime = 0;
    private long startRecordingTime = 0;

    private int checkInterval = 300;

    /**
     * The values go into the arguments bundle so they are still there when the system recreates
     * the fragment.
     */
    static RecDialogFragment newInstance(String word, String filePath, int maxRecordingTime) {
        RecDialogFragment f = new RecDialogFragment();

        Bundle args = new Bundle();
        args.putString("word", word);
        args.putString("filePath", filePath);
        args.putInt("maxRecordingTime", maxRecordingTime);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        glGame = (LeggereEngGame) getActivity();
        word = getArguments() != null ? getArguments().getString("word") : "";
        filePath = getArguments() != null ? getArguments().getString("filePath") : "";
        // Without arguments the limit falls back to 2500 ms; with 2500 the interval is (int)(2500
        // / 8.3) = 301 ms.
        maxRecordingTime = getArguments() != null ? getArguments().getInt("maxRecordingTime") : 2500;
        // Circa 8 aggiornamenti della barra per registrazione
        checkInterval = (int)(maxRecordingTime/8.3f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("word", word);
        outState.putString("filePath", filePath);
        outState.putInt("maxRecordingTime", maxRecordingTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Saved state takes precedence over the arguments read in onCreate, and the interval is
        // recomputed from the restored limit.
        if (savedInstanceState != null) {
            //Ripristino dati da salvare
            word = savedInstanceState.getString("word");
            filePath = savedInstanceState.getString("filePath");
            maxRecordingTime = savedInstanceState.getInt("maxRecordingTime");
            checkInterval = (int)(maxRecordingTime /8.3f);
        }

        // Layout principale
        View v = inflater.inflate(R.layout.rec_dialog, container);

        ImageView iconView =  v.findViewById(R.id.icon);
        // The icon and both buttons are sized from homeRowHeight, at 0.7 and 1.5 times that
        // height.
        iconView.setMaxHeight((int)(glGame.homeRowHeight * 0.7f));

        TextView titleView =  v.findViewById(R.id.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize * 0.7f);

        wordView =  v.findViewById(R.id.word);
        wordView.setText(word);
        wordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, glGame.homeTextSize);

        progressBar =  v.findViewById(R.id.progressBar);
        // SRC_ATOP tints the bar's progress drawable yellow while keeping its shape.
        progressBar.getProgressDrawable().setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.YELLOW, BlendModeCompat.SRC_ATOP));

        playButton =  v.findViewById(R.id.playButton);
        playButton.setMaxHeight((int)(glGame.homeRowHeight * 1.5f));
        playButton.setMaxWidth((int)(glGame.homeRowHeight * 1.5f));


        playButton.setOnClickListener(v1 -> {
            // Both buttons do nothing until the game has a sound folder path.
            if (LeggereEngGame.soundFilesAbsolutePath == null) return;
            try {
                if (myMusic != null && myMusic.isPlaying()) return;

                // Playback is refused while a recording is in progress, because mRecorder is only
                // non-null between startRecording and stopRecording.
                if (mRecorder != null) return;

                // A clip that has finished is released before the next one replaces it.
                if (myMusic != null) myMusic.dispose();
                myMusic = LeggereEngGame.audio.newSDMusic(filePath);

                // The bar's maximum is the clip duration, and the player runnable sets progress
                // from the current position in the same units.
                progressBar.setMax(myMusic.getDuration());
                progressBar.setProgress(0);
                progressBar.postDelayed(checkPlayerStatusRunnable, checkInterval);

                myMusic.play();
            } catch (Exception e) {
                // Any failure in creating or starting the clip, such as a missing file, shows the
                // audio-not-found toast.
                Toast.makeText(glGame, R.string.audio_not_found, Toast.LENGTH_SHORT).show();
            }
        });

        recButton =  v.findViewById(R.id.recButton);
        recButton.setMaxHeight((int)(glGame.homeRowHeight * 1.5f));
        recButton.setMaxWidth((int)(glGame.homeRowHeight * 1.5f));


        recButton.setOnClickListener(v1 -> {
            if (LeggereEngGame.soundFilesAbsolutePath == null) return;
            try {
                if (mRecorder != null) return;

                if (myMusic != null && myMusic.isPlaying()) return;

                // The bar is scaled to the time limit because the recorder runnable reports
                // elapsed milliseconds.
                progressBar.setMax(maxRecordingTime);
                progressBar.setProgress(0);
                progressBar.postDelayed(checkRecorderStatusRunnable, checkInterval);

                startRecording();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        });

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show, and
        // FEATURE_NO_TITLE removes the title bar.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onPause()
    {

        // Interrompere riproduzione
        if (myMusic != null) {
            // Stopping and disposing the clip here means playback does not continue behind a
            // paused dialog, and nulling it lets the next tap create a new clip.
            myMusic.stop();
            myMusic.dispose();
            myMusic = null;
        }

        if (progressBar != null) {
            // Cancelling both runnables stops the polling, so no further progress updates are
            // scheduled after pause.
            progressBar.removeCallbacks(checkPlayerStatusRunnable);
            progressBar.removeCallbacks(checkRecorderStatusRunnable);
        }

        // A recording in progress is stopped here so the file is finished before the dialog goes
        // away.
        stopRecording();

        // Esegue il metodo base della superclasse come ultima istruzione.
        super.onPause();
    }

    /**
     * Reschedules itself only while the clip is playing; once it has stopped, or the player is
     * gone, the bar resets to zero.
     */
    private Runnable checkPlayerStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null && myMusic != null) {
                progressBar.setProgress(myMusic.getCurrentPosition());
            }
            if (progressBar != null && myMusic != null && myMusic.isPlaying()) {
                progressBar.postDelayed(checkPlayerStatusRunnable, checkInterval);
            } else if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
    };

    private Runnable checkRecorderStatusRunnable = new Runnable() {
        @Override
        public void run() {
            // With a 2500 ms limit and a 301 ms interval, ticks show about 301, 602 and so on up
            // to 2408 ms; the tick near 2709 ms reaches the limit and stops the recording.
            currentRecordingTime = System.currentTimeMillis() - startRecordingTime;
            if (currentRecordingTime >= maxRecordingTime) {
                stopRecording();
                progressBar.setProgress(0);
            } else if (progressBar != null && mRecorder != null) {
                progressBar.setProgress((int)currentRecordingTime);
                progressBar.postDelayed(checkRecorderStatusRunnable, checkInterval);
            }
        }
    };

    void startRecording() {
        // From Android 12 (API 31) the recorder is built with the activity as its context; older
        // versions use the no-argument constructor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            mRecorder = new MediaRecorder(glGame);
        } else {
            mRecorder = new MediaRecorder();
        }
        // The order matters: the audio source must be set before the output format, and the format
        // before the file and encoder; prepare() follows.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(filePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // The recorder also enforces the limit itself, independently of the polling runnable.
        mRecorder.setMaxDuration(maxRecordingTime);

        try {
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken only after start() succeeds, so the elapsed time measures
            // actual recording.
            startRecordingTime= System.currentTimeMillis();
        } catch (Exception e) {
            Log.e(TAG, "prepare() failed");
            Toast.makeText(glGame, R.string.audio_not_recorded, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing but reset when no recorder exists, so onPause and the runnable can both call
     * it.
     */
    void stopRecording() {
        try {
            if (mRecorder != null) {
                // A successful stop shows a toast naming the music folder and sounds subfolder,
                // then asks the media scanner to index filePath so the new file can be played.
                mRecorder.stop();
                Toast.makeText(glGame, getResources().getString(R.string.audio_saved) + Environment.DIRECTORY_MUSIC + LeggereEngGame.soundsDir, Toast.LENGTH_SHORT).show();

                // Indicizzare nuovo file in modo da consentire la riproduzione
                MediaScannerConnection.scanFile(glGame, new String[] {filePath},
                        null, (filePath, uri) -> {
                        });
            }

        } catch (Exception e) {
            // stop() can throw, for example when almost nothing was recorded; the error is only
            // logged and cleanup continues below.
            Log.e(TAG, "stop() failed");
        }
        if (mRecorder != null) {
            // The recorder is released even if stop failed, and nulling it allows both buttons to
            // work again.
            mRecorder.release();
        }
        mRecorder = null;
    }
    
}
