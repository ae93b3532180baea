/*
 * Checks what AppDetailsActivity shows for the package named by the "pckName" extra: the values
 * TestDevice.install puts in place, the installer taken from the package manager's install source,
 * and empty views for a package that is not installed. The first test reaches the screen as a user
 * does, through a row's details button on the installed list, and replays the intent that was
 * started. The other tests build the screen directly through details, and the last one checks only
 * the size formatter.
 */
package com.quavotix.updateallapps.updater.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotix.updateallapps.updater.R;
import com.quavotix.updateallapps.updater.TestDevice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 7: the details screen that a row's details button opens. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        TestDevice.standIn();
    }

    /**
     * Builds the screen from an intent that carries only the package name.
     */
    private static AppDetailsActivity details(String pkg) {
        Intent intent = new Intent().putExtra("pckName", pkg);
        return Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aRowsDetailsButtonShowsThatPackage() throws Exception {
        // 1536 bytes is 1.5 × 1024 and shows as 1.50 KB; the two permissions come back in this
        // order in the permissions text.
        TestDevice.install("com.example.notes", "Notes", "2.1.0", false, true, 1536,
                "android.permission.INTERNET", "android.permission.CAMERA");
        // Sets the installing package, which the screen shows in the installer field.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setInstallSourceInfo("com.example.notes", "com.android.vending", "com.android.vending");
        RecyclerView list = AppListsTest.open(InstalledAppsActivity.class, "installed");

        // Row 0 is Notes, because its label sorts before Update All Apps, the only other row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkDetails).performClick();
        Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(AppDetailsActivity.class, opened).setup().get();

        // Both install times use this pattern in the test machine's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        assertEquals("Notes", TestDevice.text(details, R.id.appName));
        assertNotNull(((ImageView) details.findViewById(R.id.appIcon)).getDrawable());
        assertEquals("2.1.0", TestDevice.text(details, R.id.versionName));
        assertEquals("com.example.notes", TestDevice.text(details, R.id.pkgName));
        assertEquals(format.format(new Date(TestDevice.INSTALLED_AT)), TestDevice.text(details, R.id.firstInstall));
        assertEquals(format.format(new Date(TestDevice.UPDATED_AT)), TestDevice.text(details, R.id.lastUpdated));
        String apk = RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo("com.example.notes", 0).publicSourceDir;
        assertEquals(apk, TestDevice.text(details, R.id.apkPath));
        assertEquals("1.50 KB", TestDevice.text(details, R.id.apkSize));
        assertEquals("/data/user/0/com.example.notes", TestDevice.text(details, R.id.dataPath));
        assertEquals("26", TestDevice.text(details, R.id.minSDK));
        assertEquals("34", TestDevice.text(details, R.id.targetSDK));
        assertEquals("com.android.vending", TestDevice.text(details, R.id.installer));
        // Each permission gets a leading dash and a trailing newline, and one more newline closes
        // the text.
        assertEquals("-android.permission.INTERNET\n-android.permission.CAMERA\n\n", TestDevice.text(details, R.id.permissions));
    }

    @Test
    public void aPackageWithNoInstallSourceShowsItUnavailable() throws Exception {
        // The install source is never set, so the screen shows the fixed [unavailable] text as the
        // installer.
        TestDevice.install("com.example.sideloaded", "Sideloaded", "1.0", false, true, 10);

        assertEquals("[unavailable]", TestDevice.text(details("com.example.sideloaded"), R.id.installer));
    }

    @Test
    public void aPackageThatIsNotInstalledLeavesTheViewsEmpty() {
        // No package has this name: the screen still builds and leaves the name, the package and
        // the icon empty.
        AppDetailsActivity details = details("com.example.gone");

        assertEquals("", TestDevice.text(details, R.id.appName));
        assertEquals("", TestDevice.text(details, R.id.pkgName));
        assertNull(((ImageView) details.findViewById(R.id.appIcon)).getDrawable());
    }

    @Test
    public void sizesChangeUnitAtEachPowerOf1024() {
        // The activity is used only for its formatter, so the package does not need to exist.
        AppDetailsActivity details = details("com.example.gone");

        // The byte count is divided by 1024 once per unit. 512 gives 0.50 KB, and 1048575 stays in
        // KB even though it rounds to 1024.00. Exactly 1024*1024 switches to MB, 1536*1024*1024
        // gives 1.50 GB, and 1024 to the fourth power goes past GB and comes back as the empty
        // string.
        assertEquals("0.50 KB", details.getStringSizeLengthFile(512));
        assertEquals("1024.00 KB", details.getStringSizeLengthFile(1024 * 1024 - 1));
        assertEquals("1.00 MB", details.getStringSizeLengthFile(1024 * 1024));
        assertEquals("1.50 GB", details.getStringSizeLengthFile(1536L * 1024 * 1024));
        assertEquals("", details.getStringSizeLengthFile(1024L * 1024 * 1024 * 1024));
    }
}
