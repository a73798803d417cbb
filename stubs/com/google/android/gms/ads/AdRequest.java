/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads;

public final class AdRequest {
    /** What every load without a test-supplied ad ends in. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
