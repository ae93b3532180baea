// Stand-in for the AdMob SDK (not served here): no ad is ever served.
package com.google.android.gms.ads;

/** A banner's size. */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
