// Stand-in for the AppLovin MAX SDK (not served here): no ad is ever served.
package com.applovin.mediation;

/** Why an ad could not be loaded or shown. */
public interface MaxError {
}
