/*
 * Holds optional gift card fields, which can move between Android components as a Parcel or
 * through Java serialization. The Parcel read and write code must keep the same field order.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GiftCardInfo(
    val id: Int? = null,
    val cents: Int? = null,
    val fee: Int? = null,
    val rank: Int? = null,
    val url: String? = null,
    val tips: String? = null
) : Parcelable, Serializable {
    /**
     * Reads the fields in the order writeToParcel writes them. readValue restores nulls, and as?
     * turns any non-Int value into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * writeValue lets a null Int survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(cents)
        parcel.writeValue(fee)
        parcel.writeValue(rank)
        parcel.writeString(url)
        parcel.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<GiftCardInfo> {
        override fun createFromParcel(parcel: Parcel): GiftCardInfo {
            return GiftCardInfo(parcel)
        }

        override fun newArray(size: Int): Array<GiftCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
