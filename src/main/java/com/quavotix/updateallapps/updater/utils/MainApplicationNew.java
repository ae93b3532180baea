/*
 * Application subclass that adds nothing to the platform's default behaviour.
 */
package com.quavotix.updateallapps.updater.utils;

import android.app.Application;

public class MainApplicationNew extends Application {

}
