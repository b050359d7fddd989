/*
 * Wraps one loaded SoundPool sample and remembers its current stream, so the sound can be
 * restarted, stopped and asked how long it has been playing.
 */
package com.pelrano.games.leggereEng;

import android.media.SoundPool;

public class AndroidSound {
    SoundPool soundPool;
    long lastStartTimeMillis;
    int soundId;
    int streamId;
    boolean loop;
    String filename;

    public AndroidSound(SoundPool soundPool, int soundId, boolean loop, String filename) {
        this.soundId = soundId;
        this.soundPool = soundPool;
        this.streamId = 0;
        this.loop = loop;
        this.filename = filename;
        lastStartTimeMillis = 0;
    }

    public void play(float volume) {
        // Stops the previous stream first, so repeated calls never overlap; a loop count of -1
        // repeats forever and 0 plays once.
        soundPool.stop(this.streamId);
        if (this.loop)
            this.streamId = soundPool.play(this.soundId, volume, volume, 0, -1, 1); //plays infinitely
        else {
            this.streamId = soundPool.play(this.soundId, volume, volume, 0, 0, 1);
        }
        // SoundPool returns 0 when playback fails, and in that case no start time is recorded.
        if (streamId > 0)
            lastStartTimeMillis = System.currentTimeMillis();
    }

    public void pause() {
        soundPool.stop(this.streamId);
        // Clearing both the stream and the start time makes getPlayTimeMillis return 0 until the
        // next successful play.
        this.streamId = 0;
        lastStartTimeMillis = 0;
    }

    //get the milliseconds the sound is playing. if sound not playing return 0;
    public long getPlayTimeMillis() {
        if (this.streamId != 0 && lastStartTimeMillis != 0) {
            return System.currentTimeMillis() - this.lastStartTimeMillis;
        }
        return 0;
    }
}
