package com.ixrazo.provider.data.protocol

import java.io.Serializable

/**
{
"type":1,                //类型id
 *"name":"马克卡",          //name
"icon":"",               //icon
"box_reward_icon":"",    //图标
"bg":"",                 //bg      多个bg轮换 ，字符串逗号分割
"default_reward":1,     //默认奖励
"default_reward_type":1,         //默认奖励类型
"reward_type":'1,2,3',           //奖励类型，1：默认奖励，2：卡池买中,3:恭喜中奖
"reward_quantity": "1","1"      //奖励数量
"content":[]
}
 */

data class CardListBean(
    val bg: String,
    val content: List<CardContent>,
    val default_reward: Double,
    val default_reward_type: Int,
    val icon: String,
    val box_reward_icon: String,
    val name: String,
    val reward_quantity: String,
    val reward_type: String,
    val type: Int
) : Serializable
