/*
 * Bundles six read-only values, five Ints plus one push_type string.
 */
package com.ixrazo.provider.event

class SendCompleteEvent(
    val pid: Int,
    val duration: Int,
    val status: Int,
    val source: Int,
    val feedOrder: Int, // 专门用来标记动态 feed流 的播放索引
    val push_type: String //专门用来标记feed流来源
    )
