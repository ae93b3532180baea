// Stand-in for the Yodo1 MAS SDK (not served here): no ad is ever served.
package com.yodo1.mas.interstitial;

import android.app.Activity;

/** The one interstitial; it never gets an ad, so it is never loaded. */
public class Yodo1MasInterstitialAd {
    private static final Yodo1MasInterstitialAd INSTANCE = new Yodo1MasInterstitialAd();

    public static Yodo1MasInterstitialAd getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void showAd(Activity activity, String placement) {
    }

    public void setAdListener(Yodo1MasInterstitialAdListener listener) {
    }
}
