// Stand-in for the AdMob SDK (not served here): no ad is ever served.
package com.google.android.gms.ads;

/** Events of a shown interstitial. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
