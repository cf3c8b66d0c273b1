package com.zj.rebuild.im.fragment

import com.zj.database.entity.SessionInfoEntity
import com.zj.provider.service.im.IMRecommendMoreVInfo

/**
 * The rows of the ClapHouse session list: the user's sessions, then, when they have none besides
 * their own, a header and the recommended creators.
 */
sealed class SessionInfoType {

    /** The session of the row, null for the recommendation rows. */
    open val sessionInfo: SessionInfoEntity? get() = null

    /** The group of the row. */
    abstract val groupId: Long?

    class User(val session: SessionInfoEntity) : SessionInfoType() {
        override val sessionInfo: SessionInfoEntity get() = session
        override val groupId: Long get() = session.groupId
    }

    object RecommendHeader : SessionInfoType() {
        override val groupId: Long? get() = null
    }

    class RecommendUser(val user: IMRecommendMoreVInfo) : SessionInfoType() {
        override val groupId: Long? get() = user.groupId
    }
}
