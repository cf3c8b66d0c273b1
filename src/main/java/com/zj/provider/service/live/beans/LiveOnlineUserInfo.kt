/*
 * One watcher entry in LiveOnlineUserInfoObj.watchers, where spark is non-null and hotDegree may
 * be null.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveOnlineUserInfo:Serializable {
        var avatar:String? = null
        var name:String? = null
        var userId: Int? = null
        var spark: Long = 0
        var hotDegree: Long? = 0
}
