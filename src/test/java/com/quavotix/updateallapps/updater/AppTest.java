/*
 * Checks that the app starts at MainActivity and that App copies the served config into its static
 * fields. setUp resets those fields before each test to values the assertions treat as unset, so a
 * test can tell a field the config wrote from one it left alone. TestDevice.standIn points
 * App.JsonLink at the sample server before App starts, so App's own start request fetches the
 * sample config. startWith runs App.onCreate again against another address, and awaitConfig runs
 * the main looper until a request finishes.
 */
package com.quavotix.updateallapps.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.volley.RequestQueue;
import com.quavotix.updateallapps.updater.view.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInServer;

/** Job 1: the start, and the config that App fetches. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application Robolectric created for the test; its requestQueue carries the config
     * request.
     */
    private App app;

    /**
     * Must run before Robolectric creates App, so that the request App makes at start goes to the
     * sample config.
     */
    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        TestDevice.standIn();
    }

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Values the assertions read as unset: after a load, a field still equal to its value here
        // was not written by the config.
        App.adscontrole = "";
        App.appKey = "key";
        App.bannerfacebook = "";
        App.interfacebook = "";
        App.unityid = "";
        App.bannerId = "";
        App.rankUnlock = 1;
        App.bannerimage = false;
    }

    /** Waits until the config request that App made is done. */
    private void awaitConfig() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // Any request that finishes sets done, so the wait ends on the first finished request in
        // the queue.
        app.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                done.set(true);
            }
        });
        TestDevice.waitUntil(done::get);
    }

    /** Runs App.onCreate again with the config at link, in place of the start's request. */
    private void startWith(String link) throws Exception {
        // Drops the start's own request first, so that its answer cannot overwrite the fields
        // after the answer from link.
        app.requestQueue.cancelAll(request -> true);
        String given = App.JsonLink;
        // JsonLink is swapped only around onCreate, which builds the request from it, and is
        // restored so later tests see the sample address.
        App.JsonLink = link;
        app.onCreate();
        App.JsonLink = given;
        awaitConfig();
    }

    @Test
    public void startsAppThenMainActivityAndTakesTheServedConfig() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // App made the request when it started; the test only waits for it.
        awaitConfig();

        assertEquals("admob", App.adscontrole);
        assertEquals("sample-yodo1-app-key", App.appKey);
        assertEquals("sample-facebook-interstitial", App.interfacebook);
        assertTrue(App.bannerimage);
        assertEquals(3, App.rankUnlock);
        assertEquals("sample-gif", App.lienGifApp);
    }

    @Test
    public void aMissingKeyStopsTheConfigThere() throws Exception {
        // Renaming the unityid key leaves adscontrole and interfacebook set but keeps unityid,
        // bannerId, bannerimage and rankUnlock at their setUp values, so reading stops at the
        // first absent key instead of skipping it.
        String config = new String(Files.readAllBytes(Path.of("stubs/config.json")))
                .replace("\"unityid\"", "\"unity\"");
        Path file = Files.createTempFile("config", ".json");
        Files.write(file, config.getBytes());
        // A second server that serves the same store file with the edited config.
        StandInServer server = new StandInServer(Path.of("stubs/store-versions.properties"), file);

        startWith(server.configLink());

        assertEquals("admob", App.adscontrole);
        assertEquals("sample-facebook-interstitial", App.interfacebook);
        assertEquals("", App.unityid);
        assertEquals("", App.bannerId);
        assertFalse(App.bannerimage);
        assertEquals(1, App.rankUnlock);
    }

    @Test
    public void aFailedRequestKeepsTheDefaults() throws Exception {
        // The server does not serve this path, so the request fails and every checked field keeps
        // its setUp value.
        startWith(TestDevice.standIn().base() + "/missing.json");

        assertEquals("", App.adscontrole);
        assertEquals("key", App.appKey);
        assertEquals(1, App.rankUnlock);
    }
}
