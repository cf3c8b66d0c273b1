/*
 * Adds a user name to the inherited userId for a join event.
 */
package com.zj.provider.service.live.beans.im

import java.io.Serializable

class LiveUserJoinMessageInfo : LiveUserMessageInfo(), Serializable {
    var userName: String = ""
}
