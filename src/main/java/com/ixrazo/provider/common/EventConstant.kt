/*
 * Holds four distinct constant codes, 0 to 3, and six mutable indices.
 */
package com.ixrazo.provider.common

class EventConstant {
    companion object {
        const val MAIN_TAB_VIDEO = 0
        const val MAIN_GAME_VIDEO = 1
        const val MAIN_TAB_REWARDS = 2
        const val MAIN_TAB_USER = 3

        /**
         * Each index reads -1 until assigned, and all readers share one companion copy.
         */
        var FEED_INDEX = -1
        var USER_INDEX = -1
        var FAVORITES_INDEX = -1
        var CLAPS_INDEX = -1
        var UP_ALL_INDEX = -1
        var UP_FEATURE_INDEX = -1
    }


}
