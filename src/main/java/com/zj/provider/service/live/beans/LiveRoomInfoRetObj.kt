/*
 * Response of startNewLive, where every field is nullable, even those that default to 0 or false.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveRoomInfoRetObj: Serializable{

    var token : String? = null
    var activeLiveId : Int? = 0
    var activeLiveChannelId : String? = null
    var roomId : Int? = 0
    var liveStatus : Boolean? = false
    var status  :Long? = 0
    var frozenTime  :Long? = 0
    var reasonText  : ArrayList<String>? = null
}
