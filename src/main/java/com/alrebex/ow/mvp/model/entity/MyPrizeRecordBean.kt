/*
 * Holds one prize record: create it with defaults, then fillFromJson overwrites all eight fields
 * from a JSON object.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class MyPrizeRecordBean(
    var id: String = "",
    var img: String = "",
    var name: String = "",
    var price: Int = 0,
    var cCode: String = "",
    var status: Int = 0,
    var orderId: String = "",
    var time: Long = 0
) {

    fun fillFromJson(jsonObject: JSONObject) {
        id = jsonObject.optString("prize_id")
        img = jsonObject.optString("img")
        name = jsonObject.optString("name")
        // Price is read as a double and truncated, so 12.7 becomes 12; a missing key gives 0.
        price = jsonObject.optDouble("price", 0.0).toInt()
        cCode = jsonObject.optString("c_code")
        status = jsonObject.optInt("status")
        orderId = jsonObject.optString("order_id")
        time = jsonObject.optLong("create_time")
    }
}
