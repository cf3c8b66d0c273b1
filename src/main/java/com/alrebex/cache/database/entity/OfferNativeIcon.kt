package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONArray
import org.json.JSONObject

@Entity(tableName = "rx_offer_native_icon")
class OfferNativeIcon : OfferBase() {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private var rowId = 0

    override fun parseJson(json: JSONObject) {}

    fun isParamsValid(): Boolean = image.isNotEmpty()

    companion object {
        /** The first offer of an "ad_info" array, or null when it has none with an image. */
        @JvmStatic
        fun build(unitId: String, requestId: String, json: String): OfferNativeIcon? {
            val first = JSONArray(json).optJSONObject(0) ?: return null
            return OfferNativeIcon().apply {
                this.unitId = unitId
                this.requestId = requestId
                fromJson(first)
            }.takeIf { it.isParamsValid() }
        }
    }
}
