/*
 * Stores a JSON text of per-rid counts for one offer. It carries a timestamp set to the end of the
 * day on which the object was created.
 */
package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

@Entity(tableName = "rx_offer_resource")
data class OfferResource(
    @ColumnInfo(name = "offer_id")
    val offerId: String,
    @ColumnInfo(name = "resource")
    val resource: String) {
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0L
    /**
     * Uses the default time zone and sets the time to 23:59:59 of the current day; the millisecond
     * field keeps its current value.
     */
    init {
        timeStamp = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.timeInMillis
    }
    /**
     * Parses resource on every call. A missing rid key gives 0, and so does malformed JSON, which
     * is also logged.
     */
    fun getShowTimes(rid:String):Int{
        try{
            return JSONObject(resource).optInt(rid, 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return 0
    }
}
