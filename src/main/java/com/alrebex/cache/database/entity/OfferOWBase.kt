/*
 * Holds the columns shared by cached offer-wall ads and fills them from one server JSON object.
 * parseJson stamps the unit id and the current time, copies the text fields, and puts the
 * append_params value into the three tracking URLs. It takes image fields only from the first
 * entry of image_list. OfferOWFlowIcon and OfferOWNative extend this class, adding their own
 * table, key and validity checks.
 */
package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import org.json.JSONObject

abstract class OfferOWBase {

    @ColumnInfo(name = "cache_time")
    var cacheTime: Long = 0L

    @ColumnInfo(name = "unit_id")
    var unitId: String = ""

    @ColumnInfo(name = "request_id")
    var requestId: String = ""

    @ColumnInfo(name = "ow_offer_title")
    var offerTitle: String = ""

    @ColumnInfo(name = "ow_offer_body")
    var offerBody: String = ""

    @ColumnInfo(name = "ow_unit_impression_url")
    var unitImpressionUrl: String = ""

    @ColumnInfo(name = "ow_unit_notice_url")
    var unitNoticeUrl: String = ""

    @ColumnInfo(name = "ow_load_url")
    var offerWallImpressionUrl: String = ""

    @ColumnInfo(name = "ow_template")
    var offerWallTemplate: String = ""

    @ColumnInfo(name = "ow_icon")
    var icon: String = ""

    @ColumnInfo(name = "ow_image_url")
    var imageUrl: String = ""

    @ColumnInfo(name = "ow_image_resolution")
    var imageResolution: String = ""

    @ColumnInfo(name = "ow_image_crid")
    var imageCrid: String = ""

    @ColumnInfo(name = "image_title")
    var imageTitle: String = ""

    @ColumnInfo(name = "image_body")
    var imageBody: String = ""

    @ColumnInfo(name = "image_cta")
    var imageCta: String = ""

    @ColumnInfo(name = "append_params")
    var appendParams: String = ""

    /**
     * Missing keys read as empty strings through optString, so a sparse object still parses
     * without error.
     */
    fun parseJson(pUnitId: String, json: JSONObject) {
        unitId = pUnitId
        // The wall-clock time at parse is what OfferOWNative.isCacheValid later measures the cache
        // age from.
        cacheTime = System.currentTimeMillis()
        offerTitle = json.optString("title")
        offerBody = json.optString("body")
        // Must be read before the three replace calls below; otherwise they would substitute the
        // empty default. For example, "imp?{append_params}" with append_params "k=1" becomes
        // "imp?k=1".
        appendParams = json.optString("append_params")
        unitImpressionUrl = json.optString("unit_impression_url").replace(
            "{append_params}", appendParams
        )
        unitNoticeUrl = json.optString("unit_notice_url").replace(
            "{append_params}", appendParams
        )
        offerWallImpressionUrl = json.optString("load_url").replace(
            "{append_params}", appendParams
        )
        offerWallTemplate = json.optString("tpl")

        icon = json.optString("icon")
        // When image_list is absent or empty, the image fields keep their current values, which
        // are empty on a fresh object, so the subclasses' isParamsValid checks return false.
        val imagesArray = json.optJSONArray("image_list")
        if (imagesArray != null && imagesArray.length() > 0) {
            // Only the first image entry is used; any later entries are ignored.
            val imagesObj = imagesArray.optJSONObject(0)
            imageUrl = imagesObj.optString("url")
            imageResolution = imagesObj.optString("resolution")
            imageCrid = imagesObj.optString("crid")

            imageTitle = imagesObj.optString("image_title")
            imageBody = imagesObj.optString("image_body")
            imageCta = imagesObj.optString("image_cta")
        }
    }

    fun getImagesArrayToList() {
    }
}
