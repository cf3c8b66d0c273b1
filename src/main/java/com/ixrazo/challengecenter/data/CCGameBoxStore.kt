package com.ixrazo.challengecenter.data

import android.content.Context
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.data.db.MyObjectBox
import io.objectbox.BoxStore

/**
 * 玩法数据库
 * 这里使用伴生对象静态持有
 */
class CCGameBoxStore constructor(context: Context, uid : String? = null) {

    companion object {
        @Volatile private var mBoxStore: BoxStore? = null
        @Volatile private var mUserBoxStore: BoxStore? = null
        @Volatile private var mUserId: String? = null

        /**
         * With no uid, the default store name is used. Otherwise each user gets a store named
         * cc_game_<uid>.
         */
        private fun buildDatabase(context: Context, uid : String?)
                : BoxStore = MyObjectBox.builder().apply {
                    if (null != uid) {
                        name("cc_game_$uid")
                    }
                }
            .androidContext(context.applicationContext)
            .build()

        /**
         * Double-checked locking. Both stores share the companion lock. The default store is built
         * at most once; the user store is rebuilt when the user changes.
         */
        fun store(context: Context) : BoxStore = mBoxStore ?: synchronized(this) {
            mBoxStore ?: buildDatabase(context, null)
                .also { mBoxStore = it }
        }

        fun userStore(context: Context) : BoxStore = synchronized(this) {
            // The store is rebuilt whenever LoginUtils.userId differs from the uid it was built for.
            val uid = LoginUtils.userId.toString()
            mUserBoxStore?.takeIf { mUserId == uid } ?: buildDatabase(context, uid)
                .also { mUserBoxStore?.close(); mUserBoxStore = it; mUserId = uid }
        }
    }
}
