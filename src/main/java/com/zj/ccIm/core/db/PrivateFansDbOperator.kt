/*
 * Deletes a private fans session: it updates badges, removes the session row by its generated key,
 * tells UI observers and refreshes session dots.
 */
package com.zj.ccIm.core.db

import com.zj.ccIm.CcIM
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.PrivateFansEn
import com.zj.database.ut.Constance

object PrivateFansDbOperator {



    /**
     * 删除某个私聊会话
     */
    fun deleteSession(callId: String, targetUserId: Int?, groupId: Long) {
        // A null target user returns at once, so no badge or database change happens.
        targetUserId ?: return
        val block = PrivateFansEn().also {
            it.userId = targetUserId
        }
        BadgeDbOperator.notifyOwnerSessionBadgeWithFansSessionChanged(targetUserId, groupId)
        IMHelper.withDb { it ->
            it.sessionMsgDao().deleteByKey(Constance.generateKey("private_fans", userId = targetUserId))
            // The posted entity carries only the target userId.
            CcIM.postToUiObservers(block, "ClientHubImpl.payload_delete")
            SessionLastMsgDbOperator.notifyAllSessionDots(callId)
        }
    }


}
