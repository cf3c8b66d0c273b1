package com.zj.ccIm.live

import com.zj.ccIm.core.IMHelper
import com.zj.im.chat.enums.ConnectionState

/**
 * A live room's channel on the chat server: joining it (as the anchor or a viewer) brings the
 * room's pushes (LiveInfoEn: warnings, status and viewer changes...) to the observers of
 * LiveInfoEn until the room is left.
 */
object LiveIMHelper {

    fun joinToLiveRoom(info: LiveReqInfo) {
        IMHelper.sendToServer("liveJoin", info.copyData)
    }

    fun leaveLiveRoom(info: LiveReqInfo) {
        IMHelper.sendToServer("liveLeave", info.copyData)
    }

    /** listener hears the chat server's connection state now and at each change. */
    fun setLiveConnectionListener(listener: (ConnectionState) -> Unit) {
        IMHelper.getIMInterface().registerConnectionStateChangeListener("live", listener)
    }
}
