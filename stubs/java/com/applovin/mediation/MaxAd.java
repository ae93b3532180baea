// Stand-in for the AppLovin MAX SDK (not served here): no ad is ever served.
package com.applovin.mediation;

/** An ad, as its listener's events name it. */
public interface MaxAd {
}
