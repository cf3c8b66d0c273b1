/*
 * Carries a room warning status code and its list of reason texts.
 */
package com.zj.provider.service.live.beans.im

import java.io.Serializable

class LiveRoomWarningMessageInfo : Serializable {
    var status: Long? = 0
    var reasonText: ArrayList<String>? = null
}
