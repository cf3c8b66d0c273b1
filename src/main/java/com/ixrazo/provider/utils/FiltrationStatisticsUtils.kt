/*
 * Keeps process-wide lists of the last three viewed ids, with Int pids and String sourceIds stored
 * apart, so callers can ask whether an id was seen recently.
 */
package com.ixrazo.provider.utils

object FiltrationStatisticsUtils {

    var mLastTwoVideoPidList: MutableList<Int> = mutableListOf()
    var mDevLastTwoVideoPidList: MutableList<String> = mutableListOf()


    fun addViewDoPid(pid: Int) {
        mLastTwoVideoPidList.add(pid)
        // Adding a fourth entry drops the oldest: [1,2,3] plus 4 becomes [2,3,4]. Duplicates are
        // kept.
        if (mLastTwoVideoPidList.size > 3) {
            mLastTwoVideoPidList.removeAt(0)
        }
    }

    fun addViewDoSourceId(sourceId: String) {
        mDevLastTwoVideoPidList.add(sourceId)
        if (mDevLastTwoVideoPidList.size > 3) {
            mDevLastTwoVideoPidList.removeAt(0)
        }
    }

    fun checkDevViewDo(sourceId: String): Boolean {
        return mDevLastTwoVideoPidList.contains(sourceId)
    }

    fun checkViewDo(pid: Int): Boolean {
        return mLastTwoVideoPidList.contains(pid)
    }
}
