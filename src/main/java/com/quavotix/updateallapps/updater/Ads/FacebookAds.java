/*
 * Wraps the Facebook Audience Network SDK. Unlike the other wrappers, it keeps no loaded ad: each
 * interShow call creates an interstitial, loads it, shows it as soon as it loads, and reports back
 * through AdFinished when the ad is dismissed or the load or display fails. bannerShow adds a
 * 50-dp-high banner to the given layout and loads it.
 */
package com.quavotix.updateallapps.updater.Ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quavotix.updateallapps.updater.App;

public class FacebookAds {
    /**
     * Only a Context is kept, since the SDK takes one for both initialization and ad creation.
     */
    private Context context;
    public interface AdFinished{
        void adFinished();
    }


    public FacebookAds(Context context) {
        this.context =context;
        AudienceNetworkAds.initialize(context);

    }



    /**
     * The caller waits through a whole network load. adFinished runs only from
     * onInterstitialDismissed or onError.
     */
    public void interShow(AdFinished adFinished){
        InterstitialAd interstitialAd = new InterstitialAd(context,
                App.interfacebook);
        // Shows the interstitial as soon as it has loaded
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adFinished.adFinished();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adFinished.adFinished();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown directly from the load callback, so the ad appears as soon as loading
                // finishes.
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    public void bannerShow(RelativeLayout linBanner){
        AdView adView = new AdView(context, App.bannerfacebook, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        linBanner.addView(adView);
        adView.loadAd();
    }

}
