package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONObject

/**
 * The setting server's rules for one ad unit ("def_..." units hold an ad type's defaults). Times
 * are in seconds.
 */
@Entity(tableName = "rx_setting")
class Setting {
    @PrimaryKey
    @ColumnInfo(name = "unit_id")
    var unitId: String = ""

    /** How long a loaded offer may be shown from the cache. */
    @ColumnInfo(name = "ad_cache_time")
    var adCacheTime: Long = 3600

    /** Seconds before an interactive ad may start; 4 or more turns it off. */
    @ColumnInfo(name = "ar_enable")
    var arEnable: Int = 4

    @ColumnInfo(name = "adserver")
    var adserver: String = ""

    @ColumnInfo(name = "close2interactive")
    var close2Interactive: Int = 0

    @ColumnInfo(name = "shack_enable")
    var shackEnable: Int = 0

    @ColumnInfo(name = "shack_hint")
    var shackHint: String = ""

    @ColumnInfo(name = "close_button_delay_time")
    var closeButtonDelayTime: Int = 0

    /** Seconds between refreshes of a shown icon; 0 turns refreshing off. */
    @ColumnInfo(name = "refresh_time")
    var refreshTime: Int = 0

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): Setting = Setting().apply {
            unitId = json.optString("unit_id")
            adCacheTime = json.optLong("ad_cache_time", adCacheTime)
            arEnable = json.optInt("ar_enable", arEnable)
            adserver = json.optString("adserver")
            close2Interactive = json.optInt("close2interactive")
            shackEnable = json.optInt("shack_enable")
            shackHint = json.optString("shack_hint")
            closeButtonDelayTime = json.optInt("close_button_delay_time")
            refreshTime = json.optInt("refresh_time")
        }
    }
}
