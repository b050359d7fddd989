package com.pelrano.games.leggereEng;

/**
 * STAND-IN for the ad network, which can't be reached here: it shows no ad and only counts the
 * interstitials the app asks for. The banner area is an empty frame (adView) in main_activity.
 */
public class AdStandIn {
    int interstitialRequests = 0;

    public void showInterstitial() {
        interstitialRequests++;
    }
}
