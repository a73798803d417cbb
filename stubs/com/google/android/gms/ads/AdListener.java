/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
