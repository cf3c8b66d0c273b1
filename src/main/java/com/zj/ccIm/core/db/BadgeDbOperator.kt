package com.zj.ccIm.core.db

import com.zj.ccIm.CcIM
import com.zj.ccIm.core.IMHelper
import com.zj.database.ut.Constance

/** The badges of sessions that count other sessions' unread marks. */
internal object BadgeDbOperator {

    /**
     * The creator's own ClapHouse session shows its fans' private chats: once one of them
     * (targetUserId's) changed, the session is handed to the lists again with its last message.
     */
    fun notifyOwnerSessionBadgeWithFansSessionChanged(targetUserId: Int, groupId: Long) {
        val session = IMHelper.withDb { d ->
            d.sessionDao().findSessionById(groupId)?.also {
                it.sessionMsgInfo = d.sessionMsgDao().findSessionMsgInfoByKey(Constance.generateKey("claphouse", groupId = groupId))
            }
        } ?: return
        CcIM.postToUiObservers(session, "ClientHubImpl.payload_change")
    }
}
