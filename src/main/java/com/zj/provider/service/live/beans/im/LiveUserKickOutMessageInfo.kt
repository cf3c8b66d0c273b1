/*
 * Adds a kick-out type code and reason text to the inherited userId.
 */
package com.zj.provider.service.live.beans.im

import java.io.Serializable

class LiveUserKickOutMessageInfo : LiveUserMessageInfo(), Serializable {
    var type: Int = 0
    var reasonText: String = ""
}
