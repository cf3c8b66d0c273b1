package com.zj.ccIm.core.db

import com.zj.ccIm.CcIM
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.MessageTotalDots
import com.zj.database.entity.SessionLastMsgInfo

/** The sessions' last-message rows, and the totals that the badges show. */
internal object SessionLastMsgDbOperator {

    /** Adds up the unread marks of the fans' private chats and hands them to the badges (as callId). */
    fun notifyAllSessionDots(callId: String) {
        val fans = IMHelper.withDb { d -> d.sessionMsgDao().findAll().filter { it.key?.startsWith("private_fans:") == true } } ?: return
        val total = SessionLastMsgInfo().also { t ->
            t.tabType = "private_fans"
            t.msgNum = fans.sumOf { it.msgNum }
            t.questionNum = fans.sumOf { it.questionNum }
        }
        CcIM.postToUiObservers(MessageTotalDots().also { it.privateFansDots = total }, callId)
    }
}
