/*
 * Private-chat form of the conversation screen. It registers the channel through
 * buildWithOwnerPrivateChat. It also rewrites recalled and refused system messages to private-fans
 * types, both on the filter path and on the live message path, before the base class handles them.
 */
package com.zj.rebuild.im.fragment

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.MsgType
import com.zj.ccIm.core.SystemMsgType
import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.SendMsgState
import com.zj.provider.analytic.CAUtl
import com.zj.rebuild.im.checkPayload

class PrivateConversationFragment : ConversationFragment() {
    /**
     * The remap runs first so the base filter sees the private-fans type.
     */
    override fun loadMessagesFilter(data: MessageInfoEntity?, payload: String?): Boolean {
        setCustomSystemType(data)
        return super.loadMessagesFilter(data, payload)
    }

    /**
     * targetUserId is not used; the channel is built from groupId and ownerId only.
     */
    override fun createData(groupId: Long, ownerId: Int, targetUserId: Int?): ChannelRegisterInfo {
        return ChannelRegisterInfo.buildWithOwnerPrivateChat(
            this,
            groupId,
            ownerId
        )
    }

    override fun onMessage(r: MessageInfoEntity?, lr: List<MessageInfoEntity>?, payload: String?) {
        r?.apply {
            // The user's own successfully sent messages are tracked as "asked" with the question's
            // diamond value, but only in channels the user does not own.
            if (sender?.senderId == LoginUtils.userId) {
                //自己的消息
                if ((ownerId == null || ownerId != LoginUtils.userId) && sendingState == SendMsgState.SUCCESS.type) {
                    CAUtl.trackRewardQuestions(
                        null,
                        MsgType.TEXT.type,
                        "asked",
                        false,
                        questionContent?.diamond,
                        null
                    )
                }
            }
            setCustomSystemType(this)
            // The owner id comes from data, falling back to the message's ownerId and then to 0.
            recyclerView?.checkPayload(data?.ownerId ?: ownerId ?: 0, r, payload)
        }
        lr?.forEach {
            setCustomSystemType(it)
        }
        super.onMessage(r, lr, payload)
    }

    /**
     * Changes the entity in place. Null input and other types are left untouched.
     */
    private fun setCustomSystemType(r: MessageInfoEntity?) {
        if (r?.systemMsgType == SystemMsgType.RECALLED.type) {
            r.systemMsgType = SpecialMsgType.RECALL_PRIVATE_FANS.type
        }
        if (r?.systemMsgType == SystemMsgType.REFUSED.type) {
            r.systemMsgType = SpecialMsgType.REFUSED_PRIVATE_FANS.type
        }
    }
}
