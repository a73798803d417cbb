/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A native ad's text assets; a test builds one and hands it to AdLoader.setTestAd. */
public class UnifiedNativeAd {
    private final String headline, body, callToAction, advertiser;

    /**
     * The SDK's class is abstract and its ads come from an ad loader, not from a public
     * constructor like this one.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    /** The stand-in's ads carry no icon, price, store or rating. */
    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    /**
     * Empty here, whereas the SDK's destroy releases the ad's resources.
     */
    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
