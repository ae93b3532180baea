/*
 * Checks the three package lists against five packages that installApps puts in place before each
 * test, covering launchable and non-launchable user and system apps. The installed list shows
 * launchable user apps including this app, the system list shows launchable system apps, and the
 * uninstall list shows launchable user apps other than this one. Packages without a launcher
 * activity appear in none of them. open starts a screen with the "apps" extra and runs the main
 * looper until its rows exist; AppDetailsActivityTest and UpdateCheckTest use it too. The
 * uninstall test follows the screen through a cancelled delete prompt and then a confirmed one.
 */
package com.quavotix.updateallapps.updater.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotix.updateallapps.updater.R;
import com.quavotix.updateallapps.updater.TestDevice;
import com.quavotix.updateallapps.updater.adapters.AppsRecyclerAdapter;
import com.quavotix.updateallapps.updater.adapters.UninstallRecyclerAdapter;
import com.quavotix.updateallapps.updater.model.AppModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4, 5 and 8: the installed, system and uninstall lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppListsTest {

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        TestDevice.standIn();
    }

    @Before
    public void installApps() throws Exception {
        // Zoom and alarm are launchable user apps, Hidden is a user app with no launcher, Settings
        // is a launchable system app and Boot is a system app with no launcher, so every list
        // filter meets each mix.
        TestDevice.install("com.example.zoom", "Zoom", "1.0", false, true, 10);
        TestDevice.install("com.example.alarm", "alarm", "1.0", false, true, 10);
        TestDevice.install("com.example.hidden", "Hidden", "1.0", false, false, 10);
        TestDevice.install("com.example.settings", "Settings", "1.0", true, true, 10);
        TestDevice.install("com.example.boot", "Boot", "1.0", true, false, 10);
    }

    /** Starts a list screen as the home screen does and waits until its list is shown. */
    static RecyclerView open(Class<? extends Activity> screen, String apps) throws Exception {
        // The extra names the list, "installed" or "system", as the home screen's tiles send it.
        Intent intent = new Intent().putExtra("apps", apps);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.appsListRecycler);
        // The adapter and its rows arrive only after setup returns, once work posted to the main
        // looper has run, so the wait needs both an adapter and at least one child.
        TestDevice.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static List<String> names(ArrayList<AppModel> models) {
        List<String> names = new ArrayList<>();
        for (AppModel model : models) {
            names.add(model.getName());
        }
        return names;
    }

    @Test
    public void installedAppsListsLaunchableUserAppsByLabelWithAProgressDialog() throws Exception {
        RecyclerView list = open(InstalledAppsActivity.class, "installed");

        AppsRecyclerAdapter adapter = (AppsRecyclerAdapter) list.getAdapter();
        // This app's own label comes first. The order Update All Apps, Zoom, alarm puts capitals
        // before lower case, as code point order does.
        assertEquals(Arrays.asList("Update All Apps", "Zoom", "alarm"), names(adapter.getAppsList()));
        // Position 1 is Zoom; the tall screen qualifier keeps every row laid out, so the holder
        // exists.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Zoom", ((TextView) row.findViewById(R.id.appName)).getText().toString());
        assertEquals("com.example.zoom", ((TextView) row.findViewById(R.id.appPckName)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.appIcon)).getDrawable());

        // The screen created a progress dialog while the list loaded and dismissed it once the
        // list was shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
    }

    @Test
    public void systemAppsListsLaunchableSystemApps() throws Exception {
        RecyclerView list = open(SystemAppsActivity.class, "system");

        // Boot is a system app but has no launcher activity, so Settings is the only row.
        assertEquals(Arrays.asList("Settings"), names(((AppsRecyclerAdapter) list.getAdapter()).getAppsList()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uninstallListsUserAppsButThisOneAndItsButtonAsksToUninstall() throws Exception {
        ActivityController<UnInstallAppsActivity> screen = Robolectric.buildActivity(
                UnInstallAppsActivity.class, new Intent().putExtra("apps", "installed")).setup();
        RecyclerView list = screen.get().findViewById(R.id.appsListRecycler);
        TestDevice.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);

        UninstallRecyclerAdapter adapter = (UninstallRecyclerAdapter) list.getAdapter();
        // Same rows as the installed list, but without this app's own row.
        assertEquals(Arrays.asList("Zoom", "alarm"), names(adapter.getAppsList()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("com.example.alarm", ((TextView) row.findViewById(R.id.appPckName)).getText().toString());

        // The button starts the system's delete prompt for that row's package and does not remove
        // the package itself.
        row.findViewById(R.id.uninstallApp).performClick();
        Intent delete = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.alarm", delete.getDataString());

        // The user cancels the prompt: back on the list, both rows are still shown.
        screen.pause().resume();
        // The screen reloads the list on resume, so the row count is final only once layout has
        // settled and the dialog has closed.
        TestDevice.waitUntil(() -> !list.isLayoutRequested() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getChildCount());
        assertEquals("com.example.alarm", ((TextView) list.getChildAt(1).findViewById(R.id.appPckName)).getText().toString());

        // The user confirms it: back on the list, the app is gone.
        shadowOf(screen.get().getPackageManager()).removePackage("com.example.alarm");
        // The package is removed before resuming, which plays out a confirmed prompt; the reload
        // then drops its row.
        screen.pause().resume();
        TestDevice.waitUntil(() -> !list.isLayoutRequested() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getChildCount());
        assertEquals(Arrays.asList("Zoom"), names(((UninstallRecyclerAdapter) list.getAdapter()).getAppsList()));
    }
}
