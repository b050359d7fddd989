/*
 * Application class that adds nothing to MultiDexApplication's own startup.
 */
package com.pelrano.games.leggereEng;

import androidx.multidex.MultiDexApplication;

public class LeggereEngApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
