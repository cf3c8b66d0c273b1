package com.ixrazo.challengecenter.data.protocol

import java.io.Serializable

/**
 *
    {
    "helpItem": {
    "avatar": "头像地址",   // blueHelp 帮助着 头像
    "nickname": "名字啊",   // blueHelp 名字
    "cents": 123,          // blueHelp 帮助能量
    "timeMills": "323234"  // blueHelp 时间
    },
    "helpReward": {   // blueHelp 礼物信息
    "quantity": 4, // 数量
    "type": "应该之类的"   // 礼物优惠券 类型
    }
    }
 */
data class OpenActivityBlueChestBean(
    val helpItem: HelpItem,
    val helpReward: HelpReward
) : Serializable {

}
