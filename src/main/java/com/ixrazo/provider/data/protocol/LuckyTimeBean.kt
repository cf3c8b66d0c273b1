package com.ixrazo.provider.data.protocol

import java.io.Serializable

/**
{
"raffle_records":1000001,              //幸运币数量
"raffle_list":[{
"id":1,                             //抽奖ID
"type":1,                           //0:未抽奖;1:免费抽奖;2:幸运币抽奖
"raffle_draw":1                     //消耗数量

}]
}
 */

data class LuckyTimeBean(
    val raffle_list: List<Raffle>,
    val raffle_records: Int
) : Serializable
