/* Stand-in for the ad SDK (ad services are not rebuilt): no ad is ever fetched. */
package com.google.android.gms.ads;

/** A native ad's video; the stand-in's ads have none. */
public final class VideoController {
}
