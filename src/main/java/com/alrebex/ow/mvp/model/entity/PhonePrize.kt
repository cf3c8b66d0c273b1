/*
 * Holds one phone-credit prize, filled in place from JSON by readFromJson. Small predicates turn
 * its integer flags into booleans.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

data class PhonePrize(
    var id: Int,
    var img: String,
    var cCode: String,
    var phonePref: Int,
    var price: Int,
    var exchanged: Int,
    var isLimit: Int
) {

    /**
     * These defaults match the fallbacks used in readFromJson for phonePref, exchanged and
     * isLimit.
     */
    constructor() : this(0, "", "", -1, 0, 2, 2)

    /**
     * Declared in the class body, so it is left out of equals, copy and toString.
     */
    var note = ""

    fun hasPhonePrefix(): Boolean {
        return phonePref != -1
    }

    /**
     * Overwrites every constructor field. A missing call_id or img becomes 0 or an empty string.
     */
    fun readFromJson(jsonObject: JSONObject) {
        id = jsonObject.optInt("call_id")
        img = jsonObject.optString("img")
        cCode = jsonObject.optString("c_code")
        phonePref = jsonObject.optInt("p_prefix", -1)
        price = jsonObject.optInt("price", 0)
        exchanged = jsonObject.optInt("exchange", 2)
        isLimit = jsonObject.optInt("is_limit", 2)
    }

    fun isExchanged(): Boolean {
        return exchanged == 1
    }

    fun isLimited(): Boolean {
        // Any value other than 2 counts as limited, including 0 and 1.
        return isLimit != 2
    }

    override fun toString(): String {
        return "PhonePrizeBean(id=$id, img=$img, cCode=$cCode, phonePref=$phonePref, price=$price" +
            ", exchanged=$exchanged, isLimit=$isLimit)"
    }
}
