package com.ixrazo.challengecenter.data.protocol

import java.io.Serializable

/**
     "helpReward": {   // blueHelp 礼物信息
        "quantity": 4, // 数量
        "type": "应该之类的"   // 礼物优惠券 类型
    }

 */
data class HelpReward(
    val quantity:Int,val type:String
):Serializable {
}
