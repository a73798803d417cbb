/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never fills, so it is never loaded and never shown. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Fixed at false here. The real ad reports true once a load finishes.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
