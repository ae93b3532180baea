/*
 * Provides showAdaptiveBanner, which receives an activity and a LinearLayout container.
 */
package com.quavotix.updateallapps.updater.adManager;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdaptiveBannerAD {
     public void showAdaptiveBanner(Activity context, LinearLayout frameLayout) {
    }
}
