// Stand-in for the Yodo1 MAS SDK (not served here): no ad is ever served.
package com.yodo1.mas.error;

/** Why the SDK could not start, or an ad could not be loaded or opened. */
public class Yodo1MasError {
}
