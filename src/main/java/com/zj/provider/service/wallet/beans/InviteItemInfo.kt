/*
 * One invited-user entry; inviteDate is kept as a plain date string, as the sample shows.
 */
package com.zj.provider.service.wallet.beans

class InviteItemInfo {

    /**
     * "avatar": "123",
     * "nickname": "12",
     * "inviteDate": "2019-12-26",
     * "spark": 123,
     * "oneMonth": false
     */

    var avatar: String? = null
    var nickname: String? = null
    var inviteDate: String? = null
    var spark: Int? = null
    var oneMonth: Boolean? = null
}
