package com.ixrazo.provider.data.protocol

import java.io.Serializable

/**
{
  "period": 457738,         //期数
  "quantity_type": 4,           //数量类型
  "quantity": 70,         //数量
  "userid": 0,            //用户用户id
  "username": "",          //用户用户名
  "headpic": "",     //用户头像
  "lottery_time": 1579245737000,          //开奖时间
  "words": ""     //开奖消息
}
 */

data class MessageData(
    val period: Int,
    val quantity_type: Int,
    val quantity: Int,
    val userid: Int,
    val username: String,
    val headpic: String,
    val lottery_time: Long,
    val words: String
) : Serializable
