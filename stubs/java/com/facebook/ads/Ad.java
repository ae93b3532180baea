// Stand-in for the Audience Network SDK (not served here): no ad is ever served.
package com.facebook.ads;

/** An ad, as its listener's events name it. */
public interface Ad {
}
