package com.quavotix.updateallapps.updater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** What the tests share: the stand-in server, packages put in place as a device has them, waiting. */
public final class TestDevice {
    public static final long INSTALLED_AT = 1_600_000_000_000L;
    public static final long UPDATED_AT = 1_700_000_000_000L;

    private static StandInServer standIn;

    private TestDevice() {
    }

    /** Starts the stand-in once and points App's addresses at it; call before App starts. */
    public static StandInServer standIn() throws IOException {
        if (standIn == null) {
            standIn = StandInServer.withSamples();
        }
        App.JsonLink = standIn.configLink();
        App.storeLink = standIn.storeLink();
        return standIn;
    }

    /**
     * Installs a package as a device has it: its label, versionName, flags, SDK levels, an apk
     * file of apkBytes bytes, requested permissions and, if launchable, a launcher activity.
     */
    public static void install(String pkg, String label, String version, boolean system,
            boolean launchable, int apkBytes, String... permissions) throws IOException {
        File apk = File.createTempFile(pkg, ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), new byte[apkBytes]);

        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        app.sourceDir = apk.getPath();
        app.publicSourceDir = apk.getPath();
        app.dataDir = "/data/user/0/" + pkg;
        app.minSdkVersion = 26;
        app.targetSdkVersion = 34;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.firstInstallTime = INSTALLED_AT;
        info.lastUpdateTime = UPDATED_AT;
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        info.applicationInfo = app;

        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
            packages.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            try {
                packages.addIntentFilterForActivity(main, filter);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text that a screen's TextView shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until done holds, for work that other threads post to it. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
