package com.zj.provider.service.live.beans.im

import java.io.Serializable

class LiveStatusChangMessageInfo : Serializable {
    /**
     *  "status": 0  // 正常
     *  "status": -1 // 封房
     */


    var status: Int = 1

    companion object {
        /**
         * These two are Long, matching LiveRoomWarningMessageInfo.status; the three below are Int.
         */
        const val LIVE_STATUS_NORMAL = 0L // 正常 释放
        const val LIVE_STATUS_FREEZE = -1L // 冻结

        const val LIVE_STATUS_LIVING = 1 // 正在直播
        const val LIVE_STATUS_END = 2 // 下播
        const val LIVE_STATUS_LEAVE = 3 // 状态改为离开

    }
}
