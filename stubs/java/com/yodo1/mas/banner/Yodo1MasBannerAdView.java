// Stand-in for the Yodo1 MAS SDK (not served here): no ad is ever served.
package com.yodo1.mas.banner;

import android.content.Context;
import android.view.View;

/** A banner: an empty view, since no ad is served into it. */
public class Yodo1MasBannerAdView extends View {
    public Yodo1MasBannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(Yodo1MasBannerAdSize size) {
    }

    public void loadAd() {
    }
}
