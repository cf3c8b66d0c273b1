/*
 * Adapts the conversation fragment for private chat. It picks the channel by whether the signed-in
 * user owns the group. It also rewrites recalled and refused system types to private-owner
 * variants on each message before the base class handles it.
 */
package com.zj.rebuild.im.act

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.SystemMsgType
import com.zj.ccIm.core.bean.ChannelRegisterInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.rebuild.im.fragment.ConversationFragment

class VConversationFragment : ConversationFragment() {
	
	override fun createData(groupId: Long, ownerId: Int, targetUserId: Int?): ChannelRegisterInfo =
		if (ownerId == LoginUtils.getUserId() && targetUserId != null) {
			ChannelRegisterInfo.buildWithFansPrivateChat(this, groupId, targetUserId)
		} else {
			ChannelRegisterInfo.buildWithOwnerPrivateChat(this, groupId, ownerId)
		}
	
	override fun loadMessagesFilter(data: MessageInfoEntity?, payload: String?): Boolean {
		setCustomSystemType(data)
		return super.loadMessagesFilter(data, payload)
	}
	
	override fun onMessage(r: MessageInfoEntity?, lr: List<MessageInfoEntity>?, payload: String?) {
		setCustomSystemType(r)
		lr?.forEach {
			setCustomSystemType(it)
		}
		super.onMessage(r, lr, payload)
	}
	
	private fun setCustomSystemType(r: MessageInfoEntity?) {
		// Mutates the entity in place, so the base class sees the new type; a null message and
		// other types are left alone.
		if (r?.systemMsgType == SystemMsgType.RECALLED.type)
			r?.systemMsgType = ConversationFragment.SpecialMsgType.RECALL_PRIVATE_OWNER.type
		
		if (r?.systemMsgType == SystemMsgType.REFUSED.type)
			r?.systemMsgType = ConversationFragment.SpecialMsgType.REFUSED_PRIVATE_OWNER.type
	}
}
