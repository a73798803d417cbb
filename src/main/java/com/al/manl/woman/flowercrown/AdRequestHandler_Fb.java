/*
 * Holds one interstitial ad. requestInterstitial_handler creates it and starts loading it, and
 * showInterstitial later shows it only once loading has finished, so the two must be called in
 * that order.
 */
package com.al.manl.woman.flowercrown;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Loads the full-screen ad that the editor shows when it saves. */
public class AdRequestHandler_Fb {
    /**
     * Null until requestInterstitial_handler runs; each call replaces it with a fresh ad that has
     * not loaded yet.
     */
    private InterstitialAd interstitial;

    public AdRequestHandler_Fb(Context context, Activity activity) {
    }

    public void requestInterstitial_handler(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the ad only when one has loaded. */
    public void showInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
