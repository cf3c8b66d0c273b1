package com.zj.provider.service.im


/**
 * Holds whether a user is authed, with owner and group ids starting at -1.
 */
class UserAuthInfo {
    var authed: Boolean? = false
    var ownerId: Int? = -1
    var groupId: Long? = -1
}
