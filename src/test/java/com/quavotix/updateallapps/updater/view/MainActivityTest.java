/*
 * Checks the home screen. Each tile must start its screen with the right extra, and for each value
 * of App.adscontrole the test checks the banner placed in ad_layout and the interstitial step
 * between a tile and its screen. tap clicks a view and returns the next intent the activity
 * started, so a null after it means the tap started nothing more. noNetwork clears adscontrole
 * after each test, because the field is static and would otherwise carry into the next test.
 */
package com.quavotix.updateallapps.updater.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavotix.updateallapps.updater.App;
import com.quavotix.updateallapps.updater.R;
import com.quavotix.updateallapps.updater.TestDevice;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 2 and 3: the home screen's tiles, and the banner and interstitial of each ad network. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        TestDevice.standIn();
    }

    @After
    public void noNetwork() {
        App.adscontrole = "";
    }

    private static Activity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing.
     */
    private static Intent tap(Activity home, int tile) {
        home.findViewById(tile).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        Activity home = home();

        // The installed and uninstall tiles both send "installed"; the system tile sends "system".
        Intent installed = tap(home, R.id.installedApps);
        assertEquals(InstalledAppsActivity.class.getName(), installed.getComponent().getClassName());
        assertEquals("installed", installed.getStringExtra("apps"));
        Intent system = tap(home, R.id.systemApps);
        assertEquals(SystemAppsActivity.class.getName(), system.getComponent().getClassName());
        assertEquals("system", system.getStringExtra("apps"));
        Intent uninstall = tap(home, R.id.uninstallApp);
        assertEquals(UnInstallAppsActivity.class.getName(), uninstall.getComponent().getClassName());
        assertEquals("installed", uninstall.getStringExtra("apps"));
        assertEquals(DeviceInfoActivity.class.getName(),
                tap(home, R.id.deviceInfo).getComponent().getClassName());
        assertEquals(OSActivity.class.getName(),
                tap(home, R.id.operatingSystem).getComponent().getClassName());

        // The phone update tile opens the system's device info settings through
        // startActivityForResult with request code 0, so the intent appears in the for-result
        // queue and not in the plain one.
        home.findViewById(R.id.phoneUpdate).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.settings.DEVICE_INFO_SETTINGS", settings.intent.getAction());
        assertEquals(0, settings.requestCode);
    }

    @Test
    public void eachNetworkShowsItsBannerAndItsInterstitialGoesOn() {
        // Each row pairs an adscontrole value with the class expected as the first child of
        // ad_layout; the empty value and unity expect no banner at all.
        String[][] networks = {
                {"admob", "com.google.android.gms.ads.AdView"},
                {"FaceBook", "com.facebook.ads.AdView"},
                {"MAX", "com.applovin.mediation.ads.MaxAdView"},
                {"yodo", "com.yodo1.mas.banner.Yodo1MasBannerAdView"},
                {"", null},
                {"unity", null},
        };
        for (String[] network : networks) {
            App.adscontrole = network[0];
            Activity home = home();

            RelativeLayout banner = home.findViewById(R.id.ad_layout);
            View ad = banner.getChildAt(0);
            if (network[1] == null) {
                assertNull(network[0], ad);
            } else {
                assertEquals(network[0], network[1], ad.getClass().getName());
                // Exactly one banner view is added.
                assertEquals(network[0], 1, banner.getChildCount());
            }
            // Each tap opens the screen once, the second too, when a failed load reaches the
            // listener that the first one left.
            for (int taps = 0; taps < 2; taps++) {
                // Each tap must start the screen exactly once; the null check below catches a
                // second start from the interstitial's listener.
                assertEquals(network[0], OSActivity.class.getName(),
                        tap(home, R.id.operatingSystem).getComponent().getClassName());
                assertNull(network[0], shadowOf(home).getNextStartedActivity());
            }
        }
    }
}
