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
         * Double-checked locking. Both stores share the companion lock, and each is built at most
         * once.
         */
        fun store(context: Context) : BoxStore = mBoxStore ?: synchronized(this) {
            mBoxStore ?: buildDatabase(context, null)
                .also { mBoxStore = it }
        }

        fun userStore(context: Context) : BoxStore = mUserBoxStore ?: synchronized(this) {
            // The uid is read only on the first build. Later calls return this same store whatever
            // LoginUtils.userId is then.
            mUserBoxStore ?: buildDatabase(context, LoginUtils.userId.toString())
                .also { mUserBoxStore = it }
        }
    }
}
