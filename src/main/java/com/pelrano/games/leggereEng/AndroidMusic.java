/*
 * Plays one recorded clip through a MediaPlayer that is prepared synchronously when the object is
 * built. After dispose releases the player, the flag turns play and stop into no-ops, and
 * isPlaying and getCurrentPosition report false and 0.
 */
package com.pelrano.games.leggereEng;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One recorded clip, played from its file by a MediaPlayer. After dispose it reports not playing.
 */
public class AndroidMusic {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean disposed = false;

    public AndroidMusic(String path) throws IOException {
        mediaPlayer.setDataSource(path);
        // prepare blocks until the file is ready; a missing or unplayable file makes the
        // constructor throw IOException.
        mediaPlayer.prepare();
    }

    public void play() {
        if (!disposed)
            mediaPlayer.start();
    }

    public void stop() {
        if (!disposed)
            mediaPlayer.stop();
    }

    public void dispose() {
        if (!disposed)
            mediaPlayer.release();
        // The flag is set after release, so a second dispose skips release.
        disposed = true;
    }

    public boolean isPlaying() {
        return !disposed && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return disposed ? 0 : mediaPlayer.getCurrentPosition();
    }
}
