package com.zj.ccIm.core.bean

import com.zj.database.entity.SessionLastMsgInfo

/**
 * The unread marks over all sessions of a kind, for the screens' badges: privateFansDots adds up
 * the fans' private chats with the creator (their unread messages and questions).
 */
class MessageTotalDots {
    var privateFansDots: SessionLastMsgInfo? = null
}
