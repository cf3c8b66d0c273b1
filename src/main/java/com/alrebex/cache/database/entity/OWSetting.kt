/*
 * Holds the per-unit settings row for the rx_ow_setting table and passes it between Android
 * components as a Parcelable. A row is built either from a server JSON object through fromJson or
 * from the no-argument defaults. cacheEndTime sits outside the primary constructor, so it is
 * stamped at creation and carried through the parcel explicitly. Being outside the constructor
 * also leaves it out of the data-class equals, hashCode, copy and toString, so a copy gets a new
 * six-hour stamp.
 */
package com.alrebex.cache.database.entity

import android.os.Parcel
import android.os.Parcelable
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONObject

@Entity(tableName = "rx_ow_setting")
data class OWSetting(
    @PrimaryKey @ColumnInfo(name = "unit_id") var unitId: String,

    @ColumnInfo(name = "risk_control")  //风控
    var riskControl: Int,

    @ColumnInfo(name = "app_image")
    var appImage: String,

    @ColumnInfo(name = "vc_name")       //虚拟币名称
    var vcName: String,

    @ColumnInfo(name = "vc_icon")       //虚拟币图标
    var vcIcon: String,

    @ColumnInfo(name = "color")
    var color: Int,

    @ColumnInfo(name = "daily_download_cap")
    var dailyDownloadCap: Int,

    @ColumnInfo(name = "refresh_internal")      //列表刷新时间 ms
    var refreshInternal: Int,

    @ColumnInfo(name = "area_domain_cachetime")
    var areaDomainCacheTime: Int,

    @ColumnInfo(name = "pending_show")
    var pendingShow: Int,

    @ColumnInfo(name = "jump_type")
    var jumpType: Int,

    @ColumnInfo(name = "module_color")
    var moduleColor: String,

    @ColumnInfo(name = "prize_show")
    var prizeShow: Int
) : Parcelable {

    // Cached entries expire six hours after creation
    @ColumnInfo(name = "cache_end_time")
    var cacheEndTime: Long = System.currentTimeMillis() + 1000 * 60 * 60 * 6

    /**
     * Defaults used when no server values exist. refreshInternal is 300,000 ms (5 minutes),
     * matching the hpri default in fromJson, while areaDomainCacheTime is 0 here but 360 there.
     */
    constructor() : this("", 1, "", "", "", 1, 1, 1000 * 60 * 5, 0, 1, 2, "", 2)


    /**
     * Reads fields in exactly the order writeToParcel writes them and turns null strings into
     * empty ones. A change to the field order must be made on both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
        // Replaces the six-hour stamp set during construction, so the sender's expiry survives the
        // trip.
        cacheEndTime = parcel.readLong()
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (dest == null) {
            return
        }
        dest.writeString(unitId)
        dest.writeInt(riskControl)
        dest.writeString(appImage)
        dest.writeString(vcName)
        dest.writeString(vcIcon)
        dest.writeInt(color)
        dest.writeInt(dailyDownloadCap)
        dest.writeInt(refreshInternal)
        dest.writeInt(areaDomainCacheTime)
        dest.writeInt(pendingShow)
        dest.writeInt(jumpType)
        dest.writeString(moduleColor)
        dest.writeInt(prizeShow)
        dest.writeLong(cacheEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OWSetting> {
            override fun createFromParcel(parcel: Parcel): OWSetting {
                return OWSetting(parcel)
            }

            override fun newArray(size: Int): Array<OWSetting?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps short JSON keys onto the constructor fields in order: rc, aim, vcn, vcico, color,
         * ddlc, hpri, gad_ct, sp, jt, module_color, app_incentive. A null object gives null, and
         * each missing key takes the default shown.
         */
        fun fromJson(unitId: String, jsonObject: JSONObject?): OWSetting? {
            if (jsonObject != null) {
                val rc = jsonObject.optInt("rc", 1)
                val aim = jsonObject.optString("aim", "")
                val vcn = jsonObject.optString("vcn", "")
                val vci = jsonObject.optString("vcico", "")
                val color = jsonObject.optInt("color", 1)
                val ddlc = jsonObject.optInt("ddlc", 1)
                val hpri = jsonObject.optInt("hpri", 300 * 1000)
                val gad_ct = jsonObject.optInt("gad_ct", 360)
                val sp = jsonObject.optInt("sp", 1)
                val jt = jsonObject.optInt("jt", 2)
                val mcl = jsonObject.optString("module_color")
                // app_incentive becomes prizeShow. It is read as text, so both 3 and "3" parse to
                // 3, while a non-numeric value such as "x" leaves it at 2.
                val appIncentiveStr = jsonObject.optString("app_incentive", "2")
                var appIncentive = 2
                try {
                    appIncentive = appIncentiveStr.toInt()
                } catch (nfe: NumberFormatException) { }
                return OWSetting(
                    unitId, rc, aim, vcn, vci, color, ddlc, hpri, gad_ct, sp, jt, mcl, appIncentive
                )
            }
            return null
        }
    }
}
