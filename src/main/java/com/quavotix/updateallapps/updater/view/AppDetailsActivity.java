/*
 * Shows one installed app's details on a screen built from a layout. onCreate binds every view
 * through the setters and reads the package name passed in the launching intent. It then queries
 * the package manager twice: once for general package info and once with requested permissions
 * included. The views are filled from those results; timestamps become text through
 * convertLongToTime, and the APK file length becomes a unit-scaled string through
 * getStringSizeLengthFile. If the package lookup fails, the exception is printed and none of the
 * detail views is filled.
 */
package com.quavotix.updateallapps.updater.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavotix.updateallapps.updater.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppDetailsActivity extends AppCompatActivity {

    public TextView appName;
    public TextView versionName;
    public TextView versionCode;
    public TextView pkgName;
    public TextView firstInstall;
    public TextView lastUpdated;
    public TextView apkPath;
    public TextView dataPath;
    public TextView apkSize;
    public TextView minSDK;
    public TextView targetSDK;
    public TextView installer;
    public TextView permissions;
    public ImageView appIcon;
    public ImageView back;
    public PackageManager pkgManager;
    public String pckName;
    /**
     * Holds the installer package name from the package manager, or "[unavailable]" when that
     * lookup throws.
     */
    public String fromInstall;
    /**
     * Collects the permission text shown in the permissions view; a fresh buffer is created on
     * each onCreate.
     */
    public StringBuffer appNameAndPermissions;

    public final ImageView getAppIcon() {
        return appIcon;
    }

    public final void setAppIcon(ImageView appIcon) {
        this.appIcon = appIcon;
    }

    public final ImageView getBack() {
        return back;
    }

    public final void setBack(ImageView back) {
        this.back = back;
    }

    public final TextView getAppName() {
        return appName;
    }

    public final void setAppName(TextView appName) {
        this.appName = appName;
    }

    public final TextView getVersionName() {
        return versionName;
    }

    public final void setVersionName(TextView versionName) {
        this.versionName = versionName;
    }

    public final TextView getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(TextView versionCode) {
        this.versionCode = versionCode;
    }

    public final TextView getFirstInstall() {
        return firstInstall;
    }

    public final void setFirstInstall(TextView firstInstall) {
        this.firstInstall = firstInstall;
    }

    public final TextView getLastUpdated() {
        return lastUpdated;
    }

    public final void setLastUpdated(TextView lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final TextView getPkgName() {
        return pkgName;
    }

    public final void setPkgName(TextView pkgName) {
        this.pkgName = pkgName;
    }

    public final TextView getApkPath() {
        return apkPath;
    }

    public final void setApkPath(TextView apkPath) {
        this.apkPath = apkPath;
    }

    public final TextView getDataPath() {
        return dataPath;
    }

    public final void setDataPath(TextView dataPath) {
        this.dataPath = dataPath;
    }

    public final TextView getApkSize() {
        return apkSize;
    }

    public final void setApkSize(TextView apkSize) {
        this.apkSize = apkSize;
    }

    public final TextView getMinSDK() {
        return minSDK;
    }

    public final void setMinSDK(TextView minSDK) {
        this.minSDK = minSDK;
    }

    public final TextView getTargetSDK() {
        return targetSDK;
    }

    public final void setTargetSDK(TextView targetSDK) {
        this.targetSDK = targetSDK;
    }

    public final TextView getInstaller() {
        return installer;
    }

    public final void setInstaller(TextView installer) {
        this.installer = installer;
    }

    public final TextView getPermissions() {
        return permissions;
    }

    public final void setPermissions(TextView permissions) {
        this.permissions = permissions;
    }

    public final PackageManager getPkgManager() {
        return pkgManager;
    }

    public final void setPkgManager(PackageManager pkgManager) {
        this.pkgManager = pkgManager;
    }

    public final String getPckName() {
        return pckName;
    }

    public final void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public final String getFromInstall() {
        return fromInstall;
    }

    public final void setFromInstall(String fromInstall) {
        this.fromInstall = fromInstall;
    }

    public final StringBuffer getAppNameAndPermissions() {
        return appNameAndPermissions;
    }

    public final void setAppNameAndPermissions(StringBuffer appNameAndPermissions) {
        this.appNameAndPermissions = appNameAndPermissions;
    }

    /**
     * Views are bound before any getter is used on them, because each getter only returns the
     * field that the matching setter stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);

        setAppIcon(findViewById(R.id.appIcon));
        setAppName(findViewById(R.id.appName));
        setVersionName(findViewById(R.id.versionName));
        setVersionCode(findViewById(R.id.versionCode));
        setFirstInstall(findViewById(R.id.firstInstall));
        setLastUpdated(findViewById(R.id.lastUpdated));
        setPkgName(findViewById(R.id.pkgName));
        setApkPath(findViewById(R.id.apkPath));
        setDataPath(findViewById(R.id.dataPath));
        setApkSize(findViewById(R.id.apkSize));
        setMinSDK(findViewById(R.id.minSDK));
        setTargetSDK(findViewById(R.id.targetSDK));
        setInstaller(findViewById(R.id.installer));
        setPermissions(findViewById(R.id.permissions));
        setBack(findViewById(R.id.back));

        getBack().setOnClickListener(view -> onBackPressed());

        setPkgManager(getPackageManager());

        // String.valueOf turns a missing extra into the text "null". That text is then looked up
        // as a package name, and a failed lookup ends in the catch below.
        setPckName(String.valueOf(getIntent().getStringExtra("pckName")));

        try {
            // Flags of 0 return the basic package data without requested permissions, which is why
            // a second query follows.
            PackageInfo packageInfo = getPkgManager().getPackageInfo(getPckName(), 0);
            String name = packageInfo.applicationInfo.loadLabel(getPkgManager()).toString();
            Drawable icon = packageInfo.applicationInfo.loadIcon(getPkgManager());
            String pkg = packageInfo.applicationInfo.packageName;
            String path = packageInfo.applicationInfo.publicSourceDir;
            String verName = packageInfo.versionName;
            long firstInstall = packageInfo.firstInstallTime;
            long lastUpdated = packageInfo.lastUpdateTime;
            int targetSdk = packageInfo.applicationInfo.targetSdkVersion;
            String dataPath = packageInfo.applicationInfo.dataDir;


            PackageInfo pckInfo = getPkgManager().getPackageInfo(getPckName(), PackageManager.GET_PERMISSIONS);


            setAppNameAndPermissions(new StringBuffer());

            // This is null when the app requests no permissions; the buffer then stays empty and
            // the permissions view shows no text.
            String[] permissionStr = pckInfo.requestedPermissions;

            if (permissionStr != null) {

                for (String s : permissionStr) {
                    Log.d("test", s);

                    // Each permission becomes one line with a leading dash. For example, two
                    // permissions give two dashed lines followed by one extra blank line.
                    getAppNameAndPermissions().append("-" + s + "\n");
                }

                getAppNameAndPermissions().append("\n"); //new line
            }

            getPermissions().setText(getAppNameAndPermissions());

            // File.length gives the APK size in bytes, or 0 if the path cannot be read; 0 shows as
            // 0.00 KB.
            File f = new File(packageInfo.applicationInfo.publicSourceDir);

            long sizeApk = f.length();

            getAppIcon().setImageDrawable(icon);

            // From API 30 the installer comes from the install source info, and older releases use
            // the single-call installer lookup. Both paths fall back to "[unavailable]" on any
            // exception, such as an unknown package.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                try {
                    setFromInstall(getPackageManager().getInstallSourceInfo(pkg).getInstallingPackageName());
                } catch (Exception ex) {
                    setFromInstall("[unavailable]");
                }
            } else {
                try {
                    setFromInstall(getPackageManager().getInstallerPackageName(pkg));
                } catch (Exception ex) {
                    setFromInstall("[unavailable]");
                }
            }

            getInstaller().setText(getFromInstall());

            getAppName().setText(name);
            getPkgName().setText(pkg);
            getDataPath().setText(dataPath);
            getApkPath().setText(path);
            getVersionName().setText(verName);
            // Install and update times are epoch milliseconds.
            getFirstInstall().setText(convertLongToTime(firstInstall));
            getLastUpdated().setText(convertLongToTime(lastUpdated));

            // ApplicationInfo gives the minimum SDK from API 24; older releases leave the view empty.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                getMinSDK().setText(String.valueOf(packageInfo.applicationInfo.minSdkVersion));
            }
            getTargetSDK().setText(String.valueOf(targetSdk));
            getApkSize().setText(getStringSizeLengthFile(sizeApk));


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public final void resetPermissions() {

    }

    /**
     * Formats epoch milliseconds as year.month.day hour:minute in 24-hour time, using the device's
     * default time zone and locale. A new formatter is built on each call.
     */
    public final String convertLongToTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(date);
    }

    /**
     * Scales a byte count by powers of 1024 and formats it with two decimals: KB below 1 MiB, MB
     * below 1 GiB, and GB below 1 TiB. For example, 1,572,864 bytes is at least 1,048,576, so it
     * becomes 1,572,864 / 1,048,576 = 1.50 MB, while 512 bytes becomes 0.50 KB.
     */
    public final String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        // The long is widened to float for each comparison and division. The limits are exact
        // powers of two, so each unit change happens exactly at a 1024-based size.
        if (size < sizeMb)
            return df.format(size / sizeKb) + " KB";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " MB";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " GB";

        // Sizes of 1 TiB (1,099,511,627,776 bytes) or more fall through every branch and give an
        // empty string.
        return "";
    }
}
