/*
 * Group chat screen that registers the channel as owner or fan, hides question messages, plays
 * gift messages through a GiftManager and counts received messages. onOpen starts a temp record
 * keyed by sessionKey. onDestroyed ends that record and reports the visit before the base teardown
 * runs.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MessageType
import com.zj.ccIm.core.MsgType
import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.SendMsgState
import com.zj.provider.analytic.CAUtl
import com.zj.rebuild.im.gift.GiftManager
import com.zj.rebuild.im.gift.i.MsgExchange
import com.zj.rebuild.im.isQuestion

class GroupConversationFragment : BaseAnalyticMessageConversationFragment() {

    private var groupReceivedCount: Int = 0

    override fun createData(groupId: Long, ownerId: Int, targetUserId: Int?): ChannelRegisterInfo {
        // The current user is the group owner when ownerId equals the logged-in user id; otherwise
        // the fan registration is used.
        return if (ownerId == LoginUtils.userId)
            ChannelRegisterInfo.buildWithOwnerClapHouse(this, groupId, ownerId)
        else ChannelRegisterInfo.buildWithFansClapHouse(this, groupId, ownerId)
    }

    //消息过滤器
    override fun getMessageFilter(data: MessageInfoEntity?, payload: String?): Boolean {
        // True only when the replied-to message carries question content that is not published;
        // null data or no question content gives false.
        val isPrivateQuestion =
            data?.replyMsg?.questionContent?.let { data.replyMsg != null && !it.published } ?: false

        //过滤掉问题消息以及回复未发布问题的消息
        if (!super.getMessageFilter(data, payload)) return false

        // A message passes only if the base filter accepted it, it is not itself a question, and
        // it does not reply to an unpublished question.
        return !(data != null && data.isQuestion) && !isPrivateQuestion
    }

    override fun onCreate() {
        super.onCreate()
        marqueeView?.visibility = View.VISIBLE
        shaderView?.visibility = View.VISIBLE
        // Until this runs giftManager is null, so gift messages arriving earlier are skipped by
        // the safe call in onMessage.
        giftManager = GiftManager(marqueeView, shaderView)
    }

    override fun onOpen() {
        super.onOpen()
        IMHelper.startImTempRecord(sessionKey)
    }

    override fun onDestroyed() {
        // If no record was started for sessionKey, nothing is tracked. Duration is the current
        // time minus startedTs, e.g. 61000 − 1000 = 60000 ms.
        val tempRecord = IMHelper.endImTempRecord(sessionKey)
        tempRecord?.let {
            val nowTs = System.currentTimeMillis()
            val parameters = arrayOf(
                "claphouse_id" to data?.groupId.toString(),
                "clapcode" to LoginUtils.code,
                "identity" to if (ownerId == LoginUtils.userId) "creator" else "user",
                "enter_claphouse_time" to it.startedTs.toString(),
                "quit_claphouse_time" to nowTs.toString(),
                "claphouse_duration" to (nowTs - it.startedTs).toString(),
                "receive_messages" to groupReceivedCount.toString(),
                "send_messages" to it.sentCount.toString()
            )
            CAUtl.trackEvent("quit_claphouse", *parameters)
        }
        super.onDestroyed()
    }

    override val pageName: String
        get() = "ClapHouse_ClapHouse"

    private var giftManager: GiftManager<MsgExchange>? = null

    override fun onMessage(
        r: MessageInfoEntity?,
        lr: List<MessageInfoEntity>?,
        payload: String?
    ) {
        super.onMessage(r, lr, payload)
        // Gifts are shown only once sent successfully or with state NONE, so pending or failed
        // sends are not animated.
        if (r?.msgType == MsgType.GIFT.type && (r.sendingState == SendMsgState.SUCCESS.type || r.sendingState == SendMsgState.NONE.type)
        ) {
            giftManager?.post(MsgExchange(r!!), false)
        }
        // Only plain messages with state NONE are counted as received. The count feeds
        // receive_messages in the quit event.
        if (r?.messageType == MessageType.MESSAGE.type && r.sendingState == SendMsgState.NONE.type) {
            groupReceivedCount++
        }
    }
}
