// Stand-in for the AppLovin MAX SDK (not served here): no ad is ever served.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    /** dp to pixels at the screen's density, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
