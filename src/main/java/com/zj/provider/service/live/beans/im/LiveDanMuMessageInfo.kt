/*
 * Carries one bullet-comment message with its text, its sender and a type code from the companion
 * constants.
 */
package com.zj.provider.service.live.beans.im

import java.io.Serializable

class LiveDanMuMessageInfo : Serializable {

    companion object {
        const val MSG_TYPE_ORDINARY_MESSAGE = 0  // 普通弹幕
        const val MSG_TYPE_FOLLOW_MESSAGE = 1 // 关注弹幕
        const val MSG_TYPE_GIFT_MESSAGE = 2 // 礼物弹幕
    }


    /**
     * 消息内容
     */
    var text: String? = null

    /**
     * 发送弹幕人ID
     */
    var senderId: Int? = 0

    /**
     * 发送弹幕人名称
     */
    var senderName: String? = null

    /**
     * 发送弹幕人头像
     */
    var senderAvatar: String? = null

    /**
     * Defaults to zero, so an unset type reads as MSG_TYPE_ORDINARY_MESSAGE.
     */
    var msgType: Int = 0
}
