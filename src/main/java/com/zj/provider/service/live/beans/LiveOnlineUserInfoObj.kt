/*
 * Response of getLiverWatcher and getWatchWatcherList, holding one page of watchers plus a
 * separate total count.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveOnlineUserInfoObj : Serializable{
        var total:Int = 0
        var watchers:ArrayList<LiveOnlineUserInfo>? = null
}
