/*
 * Collects one finished broadcast's statistics: start and end times, several counts, and two lists
 * of gift senders reduced to ID and avatar.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveSummaryRetObj : Serializable {

    var liveId: Int? = 0
    var roomId: Int? = 0
    var startTime: Long? = 0   //开播时间
    var endTime: Long? = 0  //下播时间
    var sparks: Int? = 0 //火光
    var follow: Int? = 0  //关注人数
    var watcher: Int? = 0 //观看人数
    var gifts: Int? = 0  //礼物数量
    var share: Int? = 0 //分享
    var newGiftUser: Int? = 0 //送礼人数
    /**
     * Non-nullable, so it defaults to zero and never holds null.
     */
    var giftUser: Int = 0 //送礼人数

    var newGiftUserInfo: ArrayList<UserInfo>? = null
    var giftUserInfo: ArrayList<UserInfo>? = null

    class UserInfo : Serializable {
        var userId: Int? = 0
        var avatar: String? = null
    }

}
