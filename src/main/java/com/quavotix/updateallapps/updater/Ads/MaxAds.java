/*
 * Wraps AppLovin MAX for one activity. The constructor selects MAX mediation and starts the SDK.
 * createInterstitialAd builds the interstitial and starts loading it, ShowMaxInterstitielAd later
 * shows it, and createBannerAd adds an adaptive-height banner. The listener that resets or backs
 * off retries, reloads and releases the caller is attached only inside ShowMaxInterstitielAd, and
 * each show replaces it with one bound to that call's callback. createInterstitialAd must run
 * before ShowMaxInterstitielAd, which dereferences interstitialAd.
 */
package com.quavotix.updateallapps.updater.Ads;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.quavotix.updateallapps.updater.App;

import java.util.concurrent.TimeUnit;

public class MaxAds {

    /**
     * Set by createInterstitialAd and reused for every later show and reload.
     */
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adView;

    private AppCompatActivity mAtcitivity;
    /**
     * Consecutive failed loads since the last success. It sets the retry delay and returns to zero
     * when a load succeeds.
     */
    private int retryAttempt;


    public interface AdFinished{
        void adFinished();
    }

    public MaxAds(AppCompatActivity atcitivity) {
        this.mAtcitivity =atcitivity;
        AppLovinSdk.getInstance( mAtcitivity).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(mAtcitivity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Finished initializing

            }
        } );


    }

    public void createInterstitialAd(){

        interstitialAd = new MaxInterstitialAd(App.interMax, mAtcitivity);
        interstitialAd.loadAd();
    }

    public void createBannerAd(RelativeLayout linBanner){

        adView = new MaxAdView( App.bannerMax, mAtcitivity );

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The adaptive banner height is given in dp and converted to pixels for the layout params;
        // the width fills the parent.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(mAtcitivity ).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx( mAtcitivity, heightDp );


        adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx) );


        linBanner.addView( adView );


        adView.loadAd();

    }


    /**
     * Shows an ad only when one is ready. Otherwise the caller is released immediately, and no
     * load starts here.
     */
    public void ShowMaxInterstitielAd(AdFinished adFinished){
        if(interstitialAd.isReady()){
            interstitialAd.showAd();
            // A reload is requested right after showAd, and again when the ad is hidden or fails
            // to display.
            interstitialAd.loadAd();
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                                retryAttempt = 0;
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    interstitialAd.loadAd();
                    adFinished.adFinished();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Retry with exponential backoff, capped at 64 seconds
                    retryAttempt++;
                    // The delay is 2 to the power of min(6, retryAttempt) seconds. The first
                    // failure waits 2 s (2000 ms), the second 4 s, then 8, 16 and 32 s, and every
                    // failure from the sixth on waits 64 s.
                    long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                    // A Handler built with no argument uses the Looper of the thread running this
                    // callback.
                    new Handler().postDelayed( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            interstitialAd.loadAd();
                        }
                    }, delayMillis );
                    // The shown ad releases the caller when it is hidden or fails to display, so
                    // a failed reload only retries.
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    interstitialAd.loadAd();
                    // Releases the caller when the ad cannot be displayed, so the flow goes on
                    // without it.
                    adFinished.adFinished();
                }
            });
        }
        else
            adFinished.adFinished();
        }






}
