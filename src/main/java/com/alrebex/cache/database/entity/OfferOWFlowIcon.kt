package com.alrebex.cache.database.entity

import android.text.TextUtils
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey

@Entity(tableName = "rx_offer_ow_flowicon")
class OfferOWFlowIcon : OfferOWBase() {

    companion object

    /**
     * Private and generated on insert; callers read it only through getId.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private var rowId = 0

    fun getId() = rowId

    /**
     * Gives null instead of an empty string when no image URL was parsed.
     */
    fun getPreloadImageUrl(): String? {
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        return null
    }

    fun isParamsValid(): Boolean {
        return imageUrl.isNotEmpty()
    }
}
