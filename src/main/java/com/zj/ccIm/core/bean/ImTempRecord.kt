package com.zj.ccIm.core.bean

/** A visit to a room (IMHelper.startImTempRecord): when it began and how many messages the user sent in it. */
class ImTempRecord(val startedTs: Long) {
    @Volatile
    var sentCount = 0
}
