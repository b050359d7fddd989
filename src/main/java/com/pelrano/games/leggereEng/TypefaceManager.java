package com.pelrano.games.leggereEng;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Gives the text views that show words the app font, the platform's sans serif, or while
 * Settings.alternativeFont is on its serif face.
 */
public class TypefaceManager {

    static void initTypeface(TextView view, Context context, AttributeSet attrs, int defStyle) {
        // Settings.alternativeFont is read when each view is set up. A view set up before a change
        // keeps its old face.
        view.setTypeface(Settings.alternativeFont ? Typeface.SERIF : Typeface.SANS_SERIF);
    }
}
