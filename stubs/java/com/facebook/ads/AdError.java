// Stand-in for the Audience Network SDK (not served here): no ad is ever served.
package com.facebook.ads;

/** Why an ad could not be loaded or shown. */
public class AdError {
}
