// Stand-in for the AdMob SDK (not served here): no ad is ever served.
package com.google.android.gms.ads;

/** Why an ad could not be loaded. */
public class LoadAdError extends AdError {
}
