// Stand-in for the AppLovin MAX SDK (not served here): no ad is ever served.
package com.applovin.mediation;

import android.content.Context;
import android.util.Size;

/** An ad format. */
public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    /** A banner's size in dp: 320 by 50 on every screen. */
    public Size getAdaptiveSize(Context context) {
        return new Size(320, 50);
    }
}
