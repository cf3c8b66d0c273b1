package com.zj.rebuild.im.fragment

import com.zj.ccIm.core.bean.ChannelRegisterInfo

/**
 * The creator's Messages tab in their own ClapHouse: the fans' messages to them, questions
 * included, which the creator answers.
 */
class VMessageConversationFragment : BaseAnalyticMessageConversationFragment() {
    override val pageName: String = "ClapHouse_Message"

    override fun createData(groupId: Long, ownerId: Int, targetUserId: Int?): ChannelRegisterInfo {
        return ChannelRegisterInfo.buildWithFansMessage(this, groupId, ownerId)
    }
}
