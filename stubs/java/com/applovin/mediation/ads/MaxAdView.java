// Stand-in for the AppLovin MAX SDK (not served here): no ad is ever served.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view, since no ad is served into it. */
public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
