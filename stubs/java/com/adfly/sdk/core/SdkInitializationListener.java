// Stand-in for the AdFly SDK (no ad server here): interactive ads answer "no fill".
package com.adfly.sdk.core;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
