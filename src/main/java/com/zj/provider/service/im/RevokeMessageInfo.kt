/*
 * Holds the group, owner and message ids that mark one revoked message.
 */
package com.zj.provider.service.im

class RevokeMessageInfo {
    var groupId: Long? = 0L
    var ownerId: Int? = 0
    var msgId: Int? = 0
}
