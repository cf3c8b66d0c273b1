/*
 * Holds a group id, a blocked user id and a status; status starts at 0, which matches unBlock.
 */
package com.zj.provider.service.im

class BlockUserInfo {
    var groupId: Long? = null
    var blackUserId: Int? = 0
    var status: Int? = 0

    companion object {
        const val block = 1 //拉黑
        const val unBlock = 0 //解除拉黑
    }
}
