/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's status reports each adapter's state.
 */
public final class InitializationStatus {
}
