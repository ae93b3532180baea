// Stand-in for the Audience Network SDK (not served here): no ad is ever served.
package com.facebook.ads;

/** A banner's size. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
