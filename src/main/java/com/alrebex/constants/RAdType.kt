/*
 * Integer codes for ad formats; AdStrategyController maps each to a default setting.
 */
package com.alrebex.constants

internal object RAdType {

    const val NATIVE = 42

    const val REWARD_VIDEO = 94

    const val INTERSTITIAL = 287

    const val BANNER = 2

    const val SPLASH = 3

    const val NATIVE_ICON = 4

    const val FLOWICON = 5

}
