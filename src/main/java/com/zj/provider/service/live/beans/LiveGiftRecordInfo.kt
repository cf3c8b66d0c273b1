/*
 * Element of the list returned by getGiftRecordList, made Serializable so it can be written with
 * Java serialization.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveGiftRecordInfo:Serializable {
        var avatar:String? = null
        var first:Boolean? = null
        var fromUser:Int? = null
        var income: Int = 0
        var nickname:String? = null
}
