/*
 * Carries a fixed snapshot of one installed app's details so they can be passed around and shown
 * together. Every value arrives through the single constructor and is only read back through
 * getters, because nothing here changes a field afterwards. Apart from the icon and the permission
 * list, each detail is kept as text the caller has already formatted, such as a size or a date.
 */
package com.quavotix.updateallapps.updater.model;

import android.graphics.drawable.Drawable;

public final class AppDetailsModel {

    private String name;
    private String pkgName;
    private String firstInstalled;
    private String lastUpdated;
    private String apkPath;
    private String dataPath;
    private String apkSize;
    private String minSDK;
    private String maxSDK;
    private String installer;
    private java.util.ArrayList<String> permissions;
    private android.graphics.drawable.Drawable icon;

    /**
     * The argument order differs from the field order: the icon comes second, right after the
     * name. Positional callers must follow this signature, not the field list.
     */
    public AppDetailsModel(String name, android.graphics.drawable.Drawable icon,String pkgName, String firstInstalled, String lastUpdated, String apkPath, String dataPath, String apkSize, String minSDK, String maxSDK, String installer, java.util.ArrayList<String> permissions) {
        this.name = name;
        this.icon = icon;
        this.pkgName = pkgName;
        this.firstInstalled = firstInstalled;
        this.lastUpdated = lastUpdated;
        this.apkPath = apkPath;
        this.dataPath = dataPath;
        this.apkSize = apkSize;
        this.minSDK = minSDK;
        this.maxSDK = maxSDK;
        this.installer = installer;
        this.permissions = permissions;
    }

    public final String getName() {
        return name;
    }

    public final String getPkgName() {
        return pkgName;
    }

    public final String getFisrtInstalled() {
        return firstInstalled;
    }

    public final String getLastUpdated() {
        return lastUpdated;
    }

    public final String getApkPath() {
        return apkPath;
    }

    public final String getDataPath() {
        return dataPath;
    }

    public final String getApkSize() {
        return apkSize;
    }

    public final String getMinSDK() {
        return minSDK;
    }

    public final String getMaxSDK() {
        return maxSDK;
    }

    public final String getInstaller() {
        return installer;
    }

    /**
     * Returns the same list object the constructor received, so changes made through it show up in
     * this object too.
     */
    public final java.util.ArrayList<String> getPermissions() {
        return permissions;
    }

    public final Drawable getIcon() {
        return this.icon;
    }
}
