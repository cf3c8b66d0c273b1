package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

/**
 * Serializable; money fields are whole cents, and card fields may be omitted, then staying null.
 */
data class Detail(
    val type: String, // 账单类型
    val cents: Int, // 支付金额，单位：美分
    val orderId: Int, // 订单编号
    val centsForFee: Int, // 手续费，单位：美分
    val status: Int, // 账单状态
    val failureType: Int, // 失败类型
    val expedited: Int, // 是否加急
    val startTime: Long, // 开始时间
    val expediteUnlockedAt: Long, // 加急解锁时间
    val updateTime: Long, // 时间戳
    val card_name: String? = null, // 卡片名称
    val card_key: String? = null, // 卡密
    val card_secret: String? = null, // 密钥
    val content: String? = null // 卡内容
) : Serializable
