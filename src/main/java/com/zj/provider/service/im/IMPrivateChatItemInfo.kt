/*
 * Holds one private chat row with user fields and a nullable last message; groupId here is an Int
 * that starts at 0.
 */
package com.zj.provider.service.im

import com.zj.database.entity.SessionLastMsgInfo

class IMPrivateChatItemInfo {
    var userId: Int? = -1
    var userName: String? = ""
    var avatar: String? = ""
    var code: String? = ""
    var gender: Int? = -1
    var groupId: Int? = 0
    var lastMessage: SessionLastMsgInfo? = null
}
