// Stand-in for the AppLovin MAX SDK (not served here): no ad is ever served.
package com.applovin.sdk;

/** What AppLovinSdk.initializeSdk reports. */
public class AppLovinSdkConfiguration {
}
