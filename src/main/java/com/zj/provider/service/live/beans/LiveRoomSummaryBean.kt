/*
 * Figures for one period within LiveRoomSummaryRetObj, where duration is a Long and the other
 * counters are Ints.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveRoomSummaryBean:Serializable {
    var duration:Long? = 0 //合计直播时长

    var follow:Int? = 0
    var gift:Int? = 0
    var giftUser: Int? = 0
    var share:Int? = 0
    var spark: Int? = 0
    var time:Int? = 0
    var view:Int? = 0

}
