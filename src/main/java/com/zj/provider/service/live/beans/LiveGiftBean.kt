/*
 * One gift entry in LiveGiftRetObj.gifts, where the Int fields default to 0 and priceUnit stays
 * nullable.
 */
package com.zj.provider.service.live.beans

class LiveGiftBean {

        var amount: Int = 0
        var bundle: String? = null
        var giftType: String? = null
        var id: Int = 0
        var image: String? = null
        var name: String? = null
        var price: Int = 0
        var priceUnit: Int? = null
}
