/*
 * Holds the message type string for live room follow updates.
 */
package com.zj.rebuild.live.utils

class LiveClientType {

    companion object {
        /**
         * [LiveUserFollowMessageInfo] 用户是否关注状态更新
         */
        const val TYPE_LIVE_USER_FOLLOW = "user_follow"

    }
}
