/*
 * Picks one of four ad networks at run time by the string App.adscontrole. The constructor creates
 * every wrapper and preloads interstitials for Yodo1, MAX and AdMob. showIntertitielAds and
 * showBannerAds then route to the wrapper named by adscontrole, compared without regard to case.
 * Facebook interstitials are loaded only at show time.
 */
package com.quavotix.updateallapps.updater.Ads;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavotix.updateallapps.updater.App;

public class Ads {


     YodoAds yodoAds;
     MaxAds maxAds;
    FacebookAds adsFacebook;
    AdmobAds adsAdmob;


    /**
     * Extends each wrapper's callback interface, so one instance can be passed to whichever
     * network is picked.
     */
    public interface AdFinished extends AdmobAds.AdFinished, FacebookAds.AdFinished, MaxAds.AdFinished, YodoAds.AdFinished {
        @Override
        void adFinished();
    }

    public Ads(AppCompatActivity activity){
        adsAdmob=new AdmobAds(activity);
        adsFacebook=new FacebookAds(activity);
        maxAds=new MaxAds(activity);
        yodoAds=new YodoAds(activity);

        yodoAds.loadInterstitiel();
        maxAds.createInterstitialAd();
        adsAdmob.loadInterstitiel();

    }

    /**
     * "facebook", "admob", "max" and "yodo" select a network. Any other value, including the
     * initial one before App's config response arrives, skips the ad and calls adFinished at once.
     */
    public void showIntertitielAds(AdFinished adFinished){

         if(App.adscontrole.equalsIgnoreCase("facebook")){
            adsFacebook.interShow(adFinished);
        }
        else if(App.adscontrole.equalsIgnoreCase("admob")){
            adsAdmob.interShow(adFinished);
        }
        else if(App.adscontrole.equalsIgnoreCase("max")){
            maxAds.ShowMaxInterstitielAd(adFinished);
        } else if(App.adscontrole.equalsIgnoreCase("yodo")){
             yodoAds.showInterYodo(adFinished);
         }

        else
            adFinished.adFinished();



    }

    /**
     * Unlike the interstitial path, an unrecognized value shows no banner and has no fallback
     * branch.
     */
    public void showBannerAds(RelativeLayout linBanner){

        if(App.adscontrole.equalsIgnoreCase("facebook")){
            adsFacebook.bannerShow(linBanner);
        }
        else if(App.adscontrole.equalsIgnoreCase("admob")){
            adsAdmob.showBanner(linBanner);
        }
        else if(App.adscontrole.equalsIgnoreCase("max")){
            maxAds.createBannerAd(linBanner);
        } else  if(App.adscontrole.equalsIgnoreCase("yodo")) {
             yodoAds.bannerShow(linBanner);
         }



    }


}
