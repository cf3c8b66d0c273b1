package com.zj.database.ut

object Constance {

    /**
     * The key of a SessionMsgInfo row: its tab type with the group, owner and user it belongs to.
     */
    fun generateKey(@LastMsgTabType tabType: String, groupId: Long = 0L, ownerId: Int = 0, userId: Int = 0): String {
        return "$tabType:$groupId:$ownerId:$userId"
    }
}
