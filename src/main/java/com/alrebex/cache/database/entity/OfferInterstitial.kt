package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey

@Entity(tableName = "rx_offer_interstitial")
class OfferInterstitial : OfferVideo() {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private var rowId = 0
}
