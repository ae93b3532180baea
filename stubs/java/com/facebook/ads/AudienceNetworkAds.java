// Stand-in for the Audience Network SDK (not served here): no ad is ever served.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** There is nothing to set up. */
    public static void initialize(Context context) {
    }
}
