/*
 * Application class that, on process start, fetches a JSON config with Volley and copies its
 * "ControleAd" object into public static fields. These fields hold the ad network choice, ad ids
 * and other flags that Ads and its wrappers read; until the response arrives, they keep their
 * initial values. The request skips the cache and the error listener does nothing, so a failed
 * fetch leaves every field at its default.
 */
package com.quavotix.updateallapps.updater;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {


    public static String JsonLink="https://config.example/newjson/main/updateapps.json";
    /** The store page of a package is this address followed by the package name. */
    public static String storeLink="https://play.google.com/store/apps/details?id=";
     /**
      * Names the ad network Ads uses. It is matched without regard to case against "facebook",
      * "admob", "max" and "yodo".
      */
     public static String adscontrole="";

    public static String appKey="YOUR_YODO1_APP_KEY";



    public static String bannerfacebook="";
    public static String interfacebook="";

    public static String banneradmob="YOUR_ADMOB_BANNER_ID";
    public static String interadmob="YOUR_ADMOB_INTERSTITIAL_ID";

    public static  String bannerMax="YOUR_MAX_BANNER_ID";
    public static  String interMax="YOUR_MAX_INTERSTITIAL_ID";

    public static String unityid="";

    public static  String bannerId="";
    public static   String interstitelID="";

    public static  String urlimageclick="";
    public static  String imglink="";
    /**
     * Stays false until the config sets it.
     */
    public static  boolean bannerimage;

   public static String searchOrInstal="";
   public static String keywordSearch="";
   public static String checkIsntaledApp="";
   /**
    * Starts at 1 and is replaced by the config's integer value.
    */
   public static  int rankUnlock=1;
   public static  String lienGifApp="";




    RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // The queue must exist before FireRemot runs, since that method adds the request to it.
        requestQueue= Volley.newRequestQueue(this);
        FireRemot();

    }


    private void FireRemot() {

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET,
                JsonLink, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Fields are assigned in order, and a missing key throws JSONException at that
                // key. Fields before it keep the new values and the rest keep their old ones:
                // without "unityid", for example, adscontrole, appKey and both Facebook ids
                // update, but bannerId and later fields do not. The AdMob and MAX ids are never
                // read from the response.
                try {
                    // The cast holds because JsonObjectRequest delivers a JSONObject; the listener
                    // is declared raw, hence the Object parameter.
                    JSONObject  jsonObject= ((JSONObject) response).getJSONObject("ControleAd");

                    adscontrole=jsonObject.getString("adscontrole");
                    appKey=jsonObject.getString("appkey");


                    bannerfacebook=jsonObject.getString("bannerfacebook");
                    interfacebook=jsonObject.getString("interfacebook");

                    unityid=jsonObject.getString("unityid");

                    bannerId=jsonObject.getString("bannerId");
                    interstitelID=jsonObject.getString("interstitelID");

                    urlimageclick=jsonObject.getString("urlimageclick");
                    imglink=jsonObject.getString("imglink");

                    bannerimage=jsonObject.getBoolean("bannerimage");

                    searchOrInstal=jsonObject.getString("searchOrInstal");
                    keywordSearch=jsonObject.getString("keywordSearch");

                    checkIsntaledApp=jsonObject.getString("checkIsntaledApp");
                    rankUnlock=jsonObject.getInt("rankUnlock");

                    lienGifApp=jsonObject.getString("lienGifApp");




                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Caching is off, so each start fetches the current config instead of a stored response.
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);

    }
}
