package com.pelrano.games.leggereEng;

import android.content.Context;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Makes the app's sounds: the short clicks from res/raw through one SoundPool, and the recorded
 * clips from their files.
 */
public class AndroidAudio {
    private final Context context;
    private final SoundPool soundPool;

    public AndroidAudio(Context context) {
        this.context = context;
        // Up to four sounds can overlap; a further play takes over one of the streams.
        this.soundPool = new SoundPool.Builder().setMaxStreams(4).build();
    }

    public AndroidSound newSound(int rawId) {
        // load returns at once and the sound becomes ready later. The returned id is what plays
        // it, and the resource's entry name goes along as a label.
        return new AndroidSound(soundPool, soundPool.load(context, rawId, 1), false,
                context.getResources().getResourceEntryName(rawId));
    }

    /**
     * Throws when the file is missing or can't be played.
     */
    public AndroidMusic newSDMusic(String path) throws IOException {
        return new AndroidMusic(path);
    }
}
