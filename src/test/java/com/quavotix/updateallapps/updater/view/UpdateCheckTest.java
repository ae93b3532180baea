/*
 * Checks a row's update check on the installed list against the store that TestDevice.standIn
 * serves: equal versions, a package the store does not list, an older installed version, and an
 * app with no installed versionName. check taps a row's button and runs the main looper until that
 * row's status text is filled. Further tests cover the status panel's store link and its fallback
 * to the web page, which row keeps its panel when rows are bound again, and that an answer
 * arriving after its row was recycled for another app is not written to it.
 */
package com.quavotix.updateallapps.updater.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavotix.updateallapps.updater.R;
import com.quavotix.updateallapps.updater.TestDevice;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: a row's check of the store's version, against the stand-in store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UpdateCheckTest {
    /**
     * The installed list, opened before each test with the three packages below plus this app.
     */
    private RecyclerView list;

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        TestDevice.standIn();
    }

    @Before
    public void openInstalledApps() throws Exception {
        // The stand-in store lists notes at 2.1.0 and weather at 3.0.
        TestDevice.install("com.example.notes", "Notes", "2.1.0", false, true, 10);
        TestDevice.install("com.example.weather", "Weather", "2.0", false, true, 10);
        TestDevice.install("com.example.unlisted", "Unlisted", "1.0", false, true, 10);
        // In order: Notes, Unlisted, Update All Apps, Weather.
        list = AppListsTest.open(InstalledAppsActivity.class, "installed");
    }

    /**
     * Works only for rows that are laid out; the tall screen qualifier lays out all four.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String check(int position) throws Exception {
        row(position).findViewById(R.id.checkUpdate).performClick();
        TextView status = row(position).findViewById(R.id.tvStatus);
        // The status starts empty, so any text means the store's answer has been applied.
        TestDevice.waitUntil(() -> status.getText().length() > 0);
        return status.getText().toString();
    }

    @Test
    public void comparesTheStoreVersionWithTheInstalledOne() throws Exception {
        // Notes has 2.1.0 on both sides, Unlisted is not in the store, and Weather's installed 2.0
        // is older than its store entry.
        assertEquals("App is Up-to-Date", check(0));
        assertEquals("App not available in Store", check(1));
        assertEquals("Update Now : Varies with device", check(3));

        // Tapping the status panel opens the package's market link.
        row(3).findViewById(R.id.llStatus).performClick();
        Intent market = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.weather", market.getDataString());
    }

    @Test
    public void opensTheWebPageWhereNothingHandlesMarketLinks() throws Exception {
        String page = "https://play.google.com/store/apps/details?id=com.example.weather";
        // A browser resolves only the https page, and checkActivities makes it throw to start an
        // intent that nothing resolves, so the market link fails and the screen falls back to the
        // web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browse";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        check(3);

        row(3).findViewById(R.id.llStatus).performClick();
        Intent web = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(page, web.getDataString());
    }

    @Test
    public void onlyTheRowLastCheckedKeepsItsPanelWhenRowsAreBoundAgain() throws Exception {
        // Two rows are checked in turn; only the later one is remembered.
        check(0);
        check(3);

        // Binding every row again shows whether the panel state comes from the adapter or was only
        // left on the views.
        list.getAdapter().notifyDataSetChanged();
        TestDevice.waitUntil(() -> !list.isLayoutRequested());
        assertEquals(View.GONE, row(0).findViewById(R.id.rlUpdate).getVisibility());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.rlUpdate).getVisibility());
    }

    @Test
    public void anAppThatGivesNoInstalledVersionIsNotOfferedAnUpdate() throws Exception {
        // The store lists Notes at 2.1.0; this copy gives no versionName.
        TestDevice.install("com.example.notes", "Notes", null, false, true, 10);
        // Binds the rows again so Notes's row shows the reinstalled copy before the check.
        list.getAdapter().notifyDataSetChanged();
        TestDevice.waitUntil(() -> !list.isLayoutRequested());

        // With no installed version there is nothing to compare, so the status is Varies with
        // device alone, without Update Now.
        assertEquals("Varies with device", check(0));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aCheckLeavesTheRowAloneOnceItShowsAnotherApp() throws Exception {
        // With no view cache and the short screen, a row scrolled off goes straight to the pool
        // and is bound again to another app lower down.
        list.setItemViewCacheSize(0);
        View first = row(0);
        TextView status = first.findViewById(R.id.tvStatus);
        // The check starts for Notes, and the scroll then moves its view to another package before
        // the answer comes.
        first.findViewById(R.id.checkUpdate).performClick();
        list.scrollBy(0, 10_000);
        assertNotEquals("com.example.notes", ((TextView) first.findViewById(R.id.appPckName)).getText().toString());

        // Time for the store's answer for Notes, which must not land on the app the row now shows.
        long end = System.currentTimeMillis() + 2_000;
        // Runs the looper for up to two seconds; any text that appears in that time would be
        // Notes's answer landing on the wrong app.
        while (System.currentTimeMillis() < end && status.getText().length() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("", status.getText().toString());
    }
}
