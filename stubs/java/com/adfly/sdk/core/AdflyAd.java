// Stand-in for the AdFly SDK (no ad server here): interactive ads answer "no fill".
package com.adfly.sdk.core;

/** An ad that the SDK loaded. */
public interface AdflyAd {
}
