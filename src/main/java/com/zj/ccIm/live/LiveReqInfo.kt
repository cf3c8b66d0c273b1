/*
 * Holds the room, live and user ids plus the liver flag for a live request.
 */
package com.zj.ccIm.live

/**
 * description ： 直播请求需要的参数
 */
data class LiveReqInfo(val roomId: Int, val liveId: Long, val isLiver: Boolean, val userId: Int){

    /**
     * Each read builds a new, equal instance rather than returning this one.
     */
    internal val copyData get() = LiveReqInfo(roomId, liveId, isLiver, userId)

}
