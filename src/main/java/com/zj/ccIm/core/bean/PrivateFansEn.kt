package com.zj.ccIm.core.bean

import com.zj.database.entity.SessionLastMsgInfo

/**
 * A fan who chats privately with the creator: one row of the creator's fan-chat list, as the
 * server's private-chat list gives it, with the last message of that chat beside it.
 */
class PrivateFansEn {
    var userId: Int? = null
    var userName: String? = null
    var avatar: String? = null
    var groupId: Long? = null
    var lastMsgInfo: SessionLastMsgInfo? = null
}
