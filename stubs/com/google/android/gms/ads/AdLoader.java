/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Delivers the native ad that a test handed to {@link #setTestAd}; with none, every load fails with no fill. */
public final class AdLoader {
    private static UnifiedNativeAd testAd;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /** For tests only: the ad that every following load delivers; null restores no fill. */
    public static void setTestAd(UnifiedNativeAd ad) {
        testAd = ad;
    }

    /**
     * Answers at once, with the test ad if one is set and a native listener exists, else with no
     * fill. The real loader requests an ad over the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        if (testAd != null && nativeListener != null) {
            nativeListener.onUnifiedNativeAdLoaded(testAd);
        } else if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
