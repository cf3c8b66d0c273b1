/*
 * Open entity that adds video and end-card columns to OfferBase and fills them from one JSON
 * object in parseJson.
 */
package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import org.json.JSONObject

open class OfferVideo: OfferBase() {

    @ColumnInfo(name = "end_card_id")
    var endCardId = 0

    @ColumnInfo(name = "video_url")
    var videoUrl: String = ""

    @ColumnInfo(name = "ad_tracking")
    var adTracking: String = ""

    @ColumnInfo(name = "end_card")
    var endCard: String = ""

    @ColumnInfo(name = "end_card_cta")
    var endCardCta: String = ""

    override fun parseJson(json: JSONObject) {
        videoUrl = json.optString("video_url")
        // Stored as the object's JSON text. If ad_tracking is absent or not an object, the
        // previous value stays.
        json.optJSONObject("ad_tracking")?.let { adTracking = it.toString() }

        endCard = json.optString("endcard")
        // A missing endcard_id reads as 0.
        endCardId = json.optInt("endcard_id")

        // Interactive types 1 and 2 take the end-card-specific key. For example, type 2 reads
        // endcard_cta, while type 0 reads cta.
        endCardCta = when (getInteractiveType()) {
            1, 2 -> {
                json.optString("endcard_cta")
            }
            else-> {
                json.optString("cta")
            }
        }
    }
}
