/*
 * Shows the fans-message IM conversation, registering its channel through
 * ChannelRegisterInfo.buildWithFansMessage.
 */
package com.zj.rebuild.im.fragment

import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.rebuild.im.isQuestion

/**
 * IM消息会话界面
 */
class MessageConversationFragment : BaseAnalyticMessageConversationFragment() {
    override val pageName: String = "ClapHouse_Message"

    override fun createData(groupId: Long, ownerId: Int, targetUserId: Int?): ChannelRegisterInfo {
        return ChannelRegisterInfo.buildWithFansMessage(this, groupId, ownerId)
    }

    /**
     * Keeps a message only if the base filter accepts it and it is not a question; a null message
     * passes whenever the base filter does.
     */
    override fun getMessageFilter(data: MessageInfoEntity?, payload: String?): Boolean {
        return (super.getMessageFilter(
            data,
            payload
        )) && (data == null || !data.isQuestion)
    }
}
