package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.RequestTimes
import com.alrebex.rcommonlib.freeza.BaseDao
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import java.util.Calendar

/**
 * Counts a unit's ad requests per day: a row's time stamp is the end of the day it counts, and a
 * row of an earlier day counts as 0.
 */
class RequestTimesDao(db: Database) : BaseDao(db) {

    fun getRequestTimes(@Parameter(columnName = "unit_id") unitId: String): Int {
        val row = select(RequestTimes::class.java, { arrayOf(unitId) }, null, null, 1).firstOrNull()
        return if (row == null || System.currentTimeMillis() > row.timeStamp) 0 else row.reqTimes
    }

    /** Adds one request to today's count and returns the new count. */
    fun updateRequestTimes(@Parameter(columnName = "unit_id") unitId: String): Int {
        val times = getRequestTimes(unitId) + 1
        val row = RequestTimes(unitId, endOfDay(), times)
        if (select(RequestTimes::class.java, { arrayOf(unitId) }, null, null, 1).isEmpty()) insert(row)
        else update(row, { arrayOf(unitId) }, null)
        return times
    }

    private fun endOfDay(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }.timeInMillis
}
