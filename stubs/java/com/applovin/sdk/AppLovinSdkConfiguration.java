// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.sdk;

/** The configuration handed to the initialisation listener; it carries nothing here. */
public class AppLovinSdkConfiguration {
}
