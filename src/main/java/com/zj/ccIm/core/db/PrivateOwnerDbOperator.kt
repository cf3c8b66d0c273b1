package com.zj.ccIm.core.db

import com.zj.database.IMDb
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.PrivateOwnerEntity

internal object PrivateOwnerDbOperator {

    /** A question sent to a creator opens a private chat with them: its row is made once. */
    fun createPrivateChatInfoIfNotExits(db: IMDb, msg: MessageInfoEntity) {
        val dao = db.privateChatOwnerDao()
        if (dao.findByGroupId(msg.groupId) != null) return
        dao.insertOrUpdate(PrivateOwnerEntity().also {
            it.groupId = msg.groupId
            it.ownerId = msg.ownerId ?: 0
        })
    }
}
