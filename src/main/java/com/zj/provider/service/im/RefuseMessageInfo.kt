/*
 * Holds the group, owner, message and user ids for one refused message.
 */
package com.zj.provider.service.im

class RefuseMessageInfo {
    var groupId : Long? = 0
    var ownerId: Int? = 0
    var msgId: Int? = 0
    var userId: Int? = 0
}
