/*
 * Open base holding the userId shared by the follow, join and kick-out messages.
 */
package com.zj.provider.service.live.beans.im

import java.io.Serializable

open class LiveUserMessageInfo : Serializable {
    var userId: Int = 0
}
