/*
 * Splash-ad entity built from a JSON array text. build reads only the first object and returns
 * null when the input cannot yield an image.
 */
package com.alrebex.cache.database.entity

import android.text.TextUtils
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Entity(tableName = "rx_offer_splash")
class OfferSplash: OfferBase() {

    companion object {

        /**
         * Any failure (bad array text, an empty array, or a missing image) ends in the catch
         * block, which logs it and returns null.
         */
        fun build(pUnitId: String, json: String): OfferSplash? {
            try {
                val splashArray = JSONArray(json)
                if (splashArray.length() <= 0) {
                    return null
                }
                val splashObj = splashArray.optJSONObject(0)
                val offerSplash = OfferSplash()
                offerSplash.setUnitId(pUnitId)
                offerSplash.fromJson(splashObj)
                // Throwing here sends the missing-image case down the same catch path as parse
                // errors.
                if (TextUtils.isEmpty(offerSplash.getImage())) {
                    throw JSONException("Ad info image list is empty.")
                }
                return offerSplash
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private var rowId = 0

    fun getId() = rowId

    override fun parseJson(json: JSONObject) {

    }

    /**
     * Gives null instead of an empty string when getImage has nothing.
     */
    override fun getPreloadImageUrl(): String? {
        if (!TextUtils.isEmpty(getImage())) {
            return getImage()
        }
        return null
    }


}
