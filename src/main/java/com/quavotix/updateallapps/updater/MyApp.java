/*
 * Application subclass whose onCreate only runs the base setup, starting no network or ad work.
 */
package com.quavotix.updateallapps.updater;

import android.app.Application;

public final class MyApp extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

    }
}
