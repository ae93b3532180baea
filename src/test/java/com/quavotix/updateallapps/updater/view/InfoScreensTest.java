/*
 * Checks that the device info and operating system screens show Robolectric's Build values, and
 * that each inner screen's back view finishes it. The operating system expectations hold for API
 * level 35, the level these tests run at, where the screen shows no name or release date.
 */
package com.quavotix.updateallapps.updater.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.quavotix.updateallapps.updater.R;
import com.quavotix.updateallapps.updater.TestDevice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 9, 10 and 11: device info, operating system, and the back arrow of every inner screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        TestDevice.standIn();
    }

    @Test
    public void deviceInfoShowsTheBuild() {
        Activity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();

        assertEquals(Build.MODEL, TestDevice.text(info, R.id.model));
        // The model fills both the model and the device name fields, and BRAND, not DEVICE, fills
        // the device field.
        assertEquals(Build.MODEL, TestDevice.text(info, R.id.deviceName));
        assertEquals(Build.MANUFACTURER, TestDevice.text(info, R.id.manufacturer));
        assertEquals(Build.BRAND, TestDevice.text(info, R.id.device));
        assertEquals(Build.HARDWARE, TestDevice.text(info, R.id.hardware));
        assertEquals(Build.BOARD, TestDevice.text(info, R.id.board));
        assertEquals(Build.ID, TestDevice.text(info, R.id.androidID));
    }

    @Test
    public void operatingSystemShowsTheRelease() {
        Activity os = Robolectric.buildActivity(OSActivity.class).setup().get();

        // At this API level the screen shows Unknown as the name and a dash as the release date.
        assertEquals("Unknown", TestDevice.text(os, R.id.androidName));
        assertEquals("Release Date : -", TestDevice.text(os, R.id.releaseDate));
        assertEquals(Build.VERSION.RELEASE, TestDevice.text(os, R.id.version));
        assertEquals("VANILLA_ICE_CREAM", TestDevice.text(os, R.id.versionName));
        assertEquals("35", TestDevice.text(os, R.id.apiLevel));
        assertEquals(Build.ID, TestDevice.text(os, R.id.buildID));
        // The build time is formatted with the test machine's default locale and time zone.
        assertEquals(new SimpleDateFormat("dd MMM yyyy HH:mm:ss z").format(new Date(Build.TIME)),
                TestDevice.text(os, R.id.buildTime));
        assertEquals(Build.FINGERPRINT, TestDevice.text(os, R.id.fingerPrint));
    }

    @Test
    public void theBackArrowOfEveryInnerScreenReturns() {
        Class<?>[] screens = {InstalledAppsActivity.class, SystemAppsActivity.class,
                UnInstallAppsActivity.class, AppDetailsActivity.class, DeviceInfoActivity.class,
                OSActivity.class};
        for (Class<?> screen : screens) {
            // The same intent serves every screen: the list screens read "apps" and the details
            // screen reads "pckName".
            Intent intent = new Intent().putExtra("apps", "installed").putExtra("pckName", "android");
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();

            activity.findViewById(R.id.back).performClick();
            // The message names the screen whose back view did not finish it.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
