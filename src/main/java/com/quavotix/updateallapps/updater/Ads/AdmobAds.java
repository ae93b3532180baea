/*
 * Wraps the Google Mobile Ads SDK for one activity. The constructor starts the SDK,
 * loadInterstitiel requests an interstitial and keeps it in mInterstitialAd once it has loaded,
 * interShow displays that ad and hands control back through AdFinished, and showBanner adds a
 * loading banner to a layout. When an interstitial is shown, the field is cleared and a new load
 * starts, so the same ad is not offered again. loadInterstitiel has to run before interShow;
 * otherwise interShow finds no ad and calls back at once.
 */
package com.quavotix.updateallapps.updater.Ads;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quavotix.updateallapps.updater.App;

public class AdmobAds {
    /**
     * Activity used to load, show and host ads; every method here depends on it.
     */
    private AppCompatActivity mAtcitivity;
    /**
     * Null until a load succeeds, after a failed load, and once an ad has been shown. interShow
     * checks it to decide between showing an ad and calling back straight away.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Callback telling the caller that the interstitial step is over, whether the ad was
     * dismissed, failed to show or was never available.
     */
    public interface AdFinished{
        void adFinished();
    }


    public AdmobAds(AppCompatActivity activity) {
        this.mAtcitivity=activity;
        // Nothing here waits for initialization to finish; the empty listener ignores the status.
        MobileAds.initialize(mAtcitivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }


    public void loadInterstitiel(){
        AdRequest adRequest=new AdRequest.Builder().build();
        // The ad unit id is read from App.interadmob when the load starts, so a value changed
        // later in App applies only to later loads.
        InterstitialAd.load(mAtcitivity, App.interadmob, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
               mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd =null;
            }
        });

    }
    /**
     * With no loaded ad, the callback runs synchronously. Otherwise it runs later from the
     * full-screen callback, once the ad is dismissed or fails to show.
     */
    public void interShow(AdFinished adFinished){
        if(mInterstitialAd!=null){
            mInterstitialAd.show(mAtcitivity);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    adFinished.adFinished();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    adFinished.adFinished();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.

                    mInterstitialAd = null;
                    // Starts the next load right after display, so a fresh ad can be ready for the
                    // next interShow.
                    loadInterstitiel();
                }
            });
        }
        else
            adFinished.adFinished();

    }

    /**
     * Builds a new fixed-size banner view on each call and appends it to linBanner, so calling
     * twice adds two banners.
     */
    public void showBanner(RelativeLayout linBanner){
        AdView mAdView = new AdView(mAtcitivity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(App.banneradmob);
        linBanner.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }




}
