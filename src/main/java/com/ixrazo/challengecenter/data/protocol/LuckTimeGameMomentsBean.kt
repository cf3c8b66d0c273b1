package com.ixrazo.challengecenter.data.protocol

/**
 * One scrolling message entry; gameId is numeric while userId is a String.
 */
data class LuckTimeGameMomentsBean(
    // 游戏id
    val gameId: Int,
    // 消息内容
    val info: String,
    // 时间戳
    val time: Long,
    // 用户id
    val userId: String,
)
