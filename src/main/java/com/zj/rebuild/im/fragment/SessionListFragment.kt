package com.zj.rebuild.im.fragment

import com.zj.ccIm.core.IMHelper
import com.zj.database.entity.SessionInfoEntity
import com.zj.rebuild.im.uniqueObserverCode

/**
 * The Chat tab: the user's ClapHouse sessions as the IM client lists them once it is signed in
 * to the chat server (newest first, pinned and the user's own on top), and the recommended
 * ClapHouses while the user has no other session.
 */
class SessionListFragment : BaseSessionListFragment() {

    override fun initData() {
        super.initData()
        // The list is in once the client has listed the sessions: the loading and the pull end.
        IMHelper.addTransferObserver(SessionInfoEntity::class.java, SessionInfoEntity::class.java, uniqueObserverCode, this)
            .build()
            .listen { _, list, _ -> if (list != null) stopRefresh() }
    }
}
