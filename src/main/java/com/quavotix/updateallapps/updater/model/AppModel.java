package com.quavotix.updateallapps.updater.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the app lists: the app's label, its icon and its package name, set once in the
 * constructor.
 */
public final class AppModel {

    private String name;
    private Drawable icon;
    private String packages;

    public AppModel(String name, Drawable icon, String packages) {
        this.name = name;
        this.icon = icon;
        this.packages = packages;
    }

    public final String getName() {
        return name;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getPackages() {
        return packages;
    }
}
