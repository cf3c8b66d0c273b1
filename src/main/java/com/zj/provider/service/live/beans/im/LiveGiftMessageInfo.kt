/*
 * Describes a gift sent in a room, with its sender, gift ID, image and amount, plus the gift's
 * name for each area.
 */
package com.zj.provider.service.live.beans.im

import java.io.Serializable

class LiveGiftMessageInfo : Serializable {

    var senderId: Int? = 0
    var senderAvatar: String? = null
    var senderName: String? = null
    var multiLanguage: ArrayList<MultiLanguage>? = null
    var amount: Int? = 0
    var giftId: Int? = 0
    var giftImage: String? = null

    class MultiLanguage : Serializable {
        var area: String? = null
        var name: String? = null
    }

}
