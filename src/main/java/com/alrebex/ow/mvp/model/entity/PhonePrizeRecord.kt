/*
 * Holds one phone prize record and fills it in place from a JSON object. The no-argument
 * constructor gives defaults that updateFromJson then overwrites field by field.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class PhonePrizeRecord(
    var id: Int,
    var img: String,
    var cCode: String,
    var status: Int,
    var phoneNumber: String,
    var createTime: Long,
    var price: Int
) {

    constructor() : this(0, "", "", 1, "", 0L, 0)

    /**
     * Every field is overwritten, so a key missing from the JSON gives 0 or an empty string. For
     * example, a missing status becomes 0, not the constructor's 1.
     */
    fun updateFromJson(jsonObject: JSONObject) {
        this.id = jsonObject.optInt("id")
        this.img = jsonObject.optString("img")
        this.cCode = jsonObject.optString("c_code")
        this.status = jsonObject.optInt("status")
        this.phoneNumber = jsonObject.optString("p_num", "")
        this.createTime = jsonObject.optLong("create_time")
        this.price = jsonObject.optInt("price", 0)
    }

    override fun toString(): String {
        return "PhonePrizeRecordBean(id=$id, img=$img, cCode=$cCode, status=$status, phoneNumber=$phoneNumber, createTime=$createTime, price=$price)"
    }
}
