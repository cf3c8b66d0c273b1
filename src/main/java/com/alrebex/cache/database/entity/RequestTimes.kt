/*
 * Row in rx_req_times that pairs a unit id with a timestamp and a request count; all three fields
 * are mutable.
 */
package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity

@Entity(tableName = "rx_req_times")
data class RequestTimes(
    @ColumnInfo(name = "unit_id")
    var unitId: String,
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long,
    @ColumnInfo(name = "req_times")
    var reqTimes: Int
)
