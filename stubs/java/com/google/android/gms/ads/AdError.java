// Stand-in for the AdMob SDK (not served here): no ad is ever served.
package com.google.android.gms.ads;

/** Why an ad could not be shown. */
public class AdError {
}
