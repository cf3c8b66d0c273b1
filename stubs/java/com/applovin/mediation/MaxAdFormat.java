// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.mediation;

/** The kind of ad an adapter is asked to load into a view. */
public class MaxAdFormat {
}
