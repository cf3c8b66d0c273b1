/*
 * Holds an ad configuration and lets Android pass it between components as a Parcelable. The
 * secondary constructor rebuilds an instance by reading fields in the order writeToParcel writes
 * them, and the CREATOR companion gives the platform that constructor and a null-filled array
 * factory.
 */
package com.alrebex.ow.entity

import android.os.Parcel
import android.os.Parcelable
import com.alrebex.cache.database.entity.OWSetting

data class OWConfig(
    val appId: String?,
    val unitId: String?,
    val adType: Int,
    val resourceId: String?,
    val originImpressionUrl : String?,
    val originAppendParams : String?,
    val setting : OWSetting?
):Parcelable{

    val appIdValue get() = appId
    val unitIdValue get() = unitId
    val adTypeValue get() = adType
    val resourceIdValue get() = resourceId
    val originImpressionUrlValue get() = originImpressionUrl
    val originAppendParamsValue get() = originAppendParams
    val settingValue get() = setting

    /**
     * Read order must match writeToParcel exactly: two strings, an int, three strings, then the
     * setting; changing the order on one side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(OWSetting::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null destination writes nothing at all.
        if (dest != null) {
            dest.writeString(appId)
            dest.writeString(unitId)
            dest.writeInt(adType)
            dest.writeString(resourceId)
            dest.writeString(originImpressionUrl)
            dest.writeString(originAppendParams)
            // A null setting is allowed, since writeParcelable records null and readParcelable
            // returns null for it.
            dest.writeParcelable(setting, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OWConfig> {
        override fun createFromParcel(parcel: Parcel): OWConfig {
            return OWConfig(parcel)
        }

        override fun newArray(size: Int): Array<OWConfig?> {
            return arrayOfNulls(size)
        }
    }

}
