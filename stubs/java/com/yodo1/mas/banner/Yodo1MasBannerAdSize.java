// Stand-in for the Yodo1 MAS SDK (not served here): no ad is ever served.
package com.yodo1.mas.banner;

/** A banner's size. */
public enum Yodo1MasBannerAdSize {
    Banner
}
