package com.zj.provider.service.im

/**
 * The chat server's answer to a paid question: the question as sent (its ids, time, whether it is
 * public and when it expires), or why it was turned down (the user blocked or muted, msgStatus).
 */
class RewardMsgSendResult(
    val clientMsgId: String,
    val msgId: Long,
    val ownerId: Int?,
    val sendTime: Long,
    val published: Boolean?,
    val expireTime: Long?,
    val black: Boolean = false,
    val forbiddenSpeak: Boolean = false,
    val msgStatus: Int = 0
)
