/*
 * Holds one prize parsed from a JSON object: fillFromJson overwrites every field in place, and the
 * three checks then read type and exchanged.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class InAppPrizeBean(
    var id: String = "",
    var img: String = "",
    var name: String = "",
    var price: Int = 0,
    var cCode: String = "",
    var type: Int = 1,
    var exchanged: Int = 2,
    var exchangedTime: Long = 0
) {

    fun isTypeOne() = type == 1

    fun isTypeTwo() = type == 2

    fun isExchanged() = exchanged == 1

    fun fillFromJson(jsonObject: JSONObject) {
        id = jsonObject.optString("prize_id")
        img = jsonObject.optString("img")
        name = jsonObject.optString("name")
        // Price is read as a double and truncated, so 9.99 becomes 9; a missing key gives 0.
        price = jsonObject.optDouble("price", 0.0).toInt()
        cCode = jsonObject.optString("c_code")
        type = jsonObject.optInt("prize_type")
        // A missing key yields 0 here, replacing the defaults 1 and 2, so all three checks return
        // false.
        exchanged = jsonObject.optInt("exchange")
        exchangedTime = jsonObject.optLong("exchange_time")
    }
}
