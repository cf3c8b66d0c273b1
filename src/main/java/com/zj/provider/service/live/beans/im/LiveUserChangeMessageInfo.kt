/*
 * Reports a room's user count plus its top watchers as LiveInfoRetObj.WatcherUser entries.
 */
package com.zj.provider.service.live.beans.im

import com.zj.provider.service.live.beans.LiveInfoRetObj
import java.io.Serializable

class LiveUserChangeMessageInfo : Serializable {
    var userCount: Int = 0
    var topUsers: List<LiveInfoRetObj.WatcherUser>? = null
}
