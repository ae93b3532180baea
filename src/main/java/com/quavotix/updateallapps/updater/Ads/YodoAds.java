/*
 * Wraps the Yodo1 MAS SDK, whose interstitial is reached through a shared getInstance object. The
 * constructor turns on the SDK's privacy dialog and initializes it with App.appKey;
 * loadInterstitiel starts a load. showInterYodo shows a loaded ad, or releases the caller and
 * starts a load. It then installs a listener that reloads after each open, close or failed open,
 * and backs off on failed loads. bannerShow adds a fixed-size banner. Each showInterYodo call sets
 * a new listener bound to that call's callback.
 */
package com.quavotix.updateallapps.updater.Ads;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavotix.updateallapps.updater.App;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.banner.Yodo1MasBannerAdSize;
import com.yodo1.mas.banner.Yodo1MasBannerAdView;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.helper.model.Yodo1MasAdBuildConfig;
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd;
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener;

import java.util.concurrent.TimeUnit;

public class YodoAds {
    private AppCompatActivity mAtcitivity;
    /**
     * Counts consecutive failed loads for the backoff delay; it returns to zero when a load
     * succeeds.
     */
    private int retryAttempt;
    public interface AdFinished{
        void adFinished();
    }
    public YodoAds(AppCompatActivity activity) {
        this.mAtcitivity=activity;

        // The privacy dialog goes into the build config before initMas, so it is in place when
        // initialization runs.
        Yodo1MasAdBuildConfig config = new Yodo1MasAdBuildConfig.Builder().enableUserPrivacyDialog(true).build();
        Yodo1Mas.getInstance().setAdBuildConfig(config);
        // App.appKey is read here once, so a key from App's remote config counts only if it
        // arrives before this constructor runs.
        Yodo1Mas.getInstance().initMas(mAtcitivity,
                App.appKey,
                new Yodo1Mas.InitListener() {
                    @Override
                    public void onMasInitSuccessful() {

                    }

                    @Override
                    public void onMasInitFailed(@NonNull Yodo1MasError error) {

                    }
                });
    }


    public void bannerShow(RelativeLayout linBanner){
        Yodo1MasBannerAdView bannerAdView = new Yodo1MasBannerAdView(mAtcitivity);
        bannerAdView.setAdSize(Yodo1MasBannerAdSize.Banner);
        linBanner.addView(bannerAdView);
        bannerAdView.loadAd();

    }


    public void loadInterstitiel(){
        Yodo1MasInterstitialAd.getInstance().loadAd(mAtcitivity);
    }

    public void showInterYodo(AdFinished adFinished){
        // Decides by isLoaded at call time. A loaded ad is shown, and the caller waits for close
        // or a failed open; otherwise a load starts and the caller is released right away.
        if (Yodo1MasInterstitialAd.getInstance().isLoaded()) {
             Yodo1MasInterstitialAd.getInstance().showAd(mAtcitivity, "Your Placement");
        } else {
             Yodo1MasInterstitialAd.getInstance().loadAd(mAtcitivity);
            adFinished.adFinished();
        }

        // Created after showAd or loadAd has been requested, so this cycle's callbacks reach this
        // call's adFinished only once the listener is set below.
        Yodo1MasInterstitialAdListener mInterstitialAdListener = new Yodo1MasInterstitialAdListener(){

            @Override
            public void onInterstitialAdLoaded(@Nullable Yodo1MasInterstitialAd ad) {
                retryAttempt = 0;
            }

            @Override
            public void onInterstitialAdOpened(@Nullable Yodo1MasInterstitialAd ad) {
                // Starts loading the next ad as soon as this one opens, so one may be ready for
                // the next call.
                ad.loadAd(mAtcitivity);
            }

            @Override
            public void onInterstitialAdFailedToOpen(@Nullable Yodo1MasInterstitialAd ad, @NonNull Yodo1MasError error) {
                ad.loadAd(mAtcitivity);
                adFinished.adFinished();
            }

            @Override
            public void onInterstitialAdClosed(@Nullable Yodo1MasInterstitialAd ad) {
                ad.loadAd(mAtcitivity);
                adFinished.adFinished();

            }

            @Override
            public void onInterstitialAdFailedToLoad(@Nullable Yodo1MasInterstitialAd ad, @NonNull Yodo1MasError error) {
                // A failed load is retried with the same backoff as MaxAds. The caller was released
                // by showInterYodo or is released when the shown ad closes or fails to open.
                retryAttempt++;
                // Uses the same schedule as MaxAds: 2 to the power of min(6, retryAttempt)
                // seconds, e.g. 2000 ms after the first failure, rising to a cap of 64000 ms from
                // the sixth.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                // Posting to the main looper runs the retry on the main thread, whichever thread
                // reported the failure.
                new Handler(Looper.getMainLooper()).postDelayed(() -> ad.loadAd(mAtcitivity), delayMillis);
            }
        };
        Yodo1MasInterstitialAd.getInstance().setAdListener(mInterstitialAdListener);
    }


}
