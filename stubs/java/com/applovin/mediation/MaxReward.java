// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.mediation;

/** A reward granted to the user. */
public interface MaxReward {
}
