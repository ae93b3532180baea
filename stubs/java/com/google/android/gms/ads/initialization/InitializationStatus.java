// Stand-in for the AdMob SDK (not served here): no ad is ever served.
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize. */
public class InitializationStatus {
}
