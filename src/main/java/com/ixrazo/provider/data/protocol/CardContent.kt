package com.ixrazo.provider.data.protocol

import java.io.Serializable

/**
{
"uscid":1,  //id
"pics":["","","",""],      //image
"quantity_type":1,         //数量类型 1：元，2：克,3：gas
"quantity":1.0,            //数量
"obtain_date":1556729306000
"default_reward_type":1,              //数量类型
"default_reward":10                          //集5可兑换
}
 */

data class CardContent(
    val obtain_date: Long,
    val pics: List<String>,
    val quantity: Double,
    val quantity_type: Int,
    val uscid: Int,
    val default_reward: Double,
    val default_reward_type: Int
) : Serializable
