/*
 * Reads and writes a setup-done flag in a private preferences file chosen by init. init must run
 * before either accessor, because the static preference handles stay null until then.
 */
package com.quavotix.updateallapps.updater.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    private static SharedPreferences sharedPref;
    private static SharedPreferences.Editor editor;

    private SharedPrefUtils(Context context, String name) {
        sharedPref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    /**
     * Each call replaces the shared static handles, so the file name from the most recent call is
     * the one used.
     */
    public static SharedPrefUtils init(Context context, String name) {
        return new SharedPrefUtils(context, name);
    }

    public static void setIsSetup(boolean isSetup) {
        editor.putBoolean("isSetUp", isSetup);
        editor.commit();
    }

    public static boolean getIsSetup() {
        return sharedPref.getBoolean("isSetUp", false);
    }
}
