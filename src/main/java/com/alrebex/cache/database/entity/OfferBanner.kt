package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONObject

@Entity(tableName = "rx_offer_banner")
class OfferBanner : OfferBase() {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private var rowId = 0

    override fun parseJson(json: JSONObject) {}
}
