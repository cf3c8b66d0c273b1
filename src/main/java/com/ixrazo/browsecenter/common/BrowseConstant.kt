package com.ixrazo.browsecenter.common

class BrowseConstant {
    companion object {
        //Feeds投票信息
        val FEEDS_HACK_VOTING_FEED_SIZE = 1
        /** The content type asked of a column's list: videos. */
        const val TYPE_V = "v"
        /**
         * Mutable companion state, shared by every caller for the whole process.
         */
        var isCan =false  //记录上次是否曝光过link
    }
}
