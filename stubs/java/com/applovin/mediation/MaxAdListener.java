// Stand-in for the AppLovin MAX SDK (not served here): no ad is ever served.
package com.applovin.mediation;

/** Events of a MAX ad, from its load to its hiding. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
