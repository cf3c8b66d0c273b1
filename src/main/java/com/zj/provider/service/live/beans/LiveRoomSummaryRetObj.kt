/*
 * Response of getRoomSummary with one LiveRoomSummaryBean per period, and because any period may
 * be null, each must be checked before it is read.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveRoomSummaryRetObj:Serializable {

    var month:LiveRoomSummaryBean? = null
    var total:LiveRoomSummaryBean? = null
    var week:LiveRoomSummaryBean? = null
    var yesterday:LiveRoomSummaryBean? = null
}
