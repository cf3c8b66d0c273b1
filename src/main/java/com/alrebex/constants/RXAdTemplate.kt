/*
 * Integer template identifiers grouped by prefix: INTER 10001 to 10010, RV 10011 to 10012, SPLASH
 * 10023 to 10024, and EC 101 to 108; each value repeats the number in its name.
 */
package com.alrebex.constants

internal object RXAdTemplate {

    const val INTER_10001 = 10001

    const val INTER_10002 = 10002

    const val INTER_10003 = 10003

    const val INTER_10004 = 10004

    const val INTER_10005 = 10005

    const val INTER_10006 = 10006

    const val INTER_10007 = 10007

    const val INTER_10008 = 10008

    const val INTER_10009 = 10009

    const val INTER_10010 = 10010

    /**
     * Splash values start at 10023, so they sit above the RV range rather than following INTER
     * directly.
     */
    const val SPLASH_10023 = 10023

    const val SPLASH_10024 = 10024

    const val RV_10011 = 10011

    const val RV_10012 = 10012

    const val EC_101 = 101

    const val EC_102 = 102

    const val EC_103 = 103

    const val EC_104 = 104

    const val EC_105 = 105

    const val EC_106 = 106

    const val EC_107 = 107

    const val EC_108 = 108

}
