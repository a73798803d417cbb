/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot; with no fill it stays empty. */
public final class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here. The real banner requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
