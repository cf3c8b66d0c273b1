/*
 * Adds a user name to the inherited userId for a follow event.
 */
package com.zj.provider.service.live.beans.im

import java.io.Serializable

class LiveUserFollowMessageInfo : LiveUserMessageInfo(), Serializable {
    var userName: String = ""
}
