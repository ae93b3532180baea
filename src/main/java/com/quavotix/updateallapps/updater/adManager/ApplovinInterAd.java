/*
 * Holds two static flags, isback and isFinishAct, both initially false.
 */
package com.quavotix.updateallapps.updater.adManager;

public class ApplovinInterAd {
    public static boolean isback = false;
    public static boolean isFinishAct = false;

}
