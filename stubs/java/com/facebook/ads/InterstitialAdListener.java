// Stand-in for the Audience Network SDK (not served here): no ad is ever served.
package com.facebook.ads;

/** Events of an interstitial, from its load to its dismissal. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
