/*
 * Holds one review-feed clip with its two vote counts and a hasNext flag.
 */
package com.ixrazo.browsecenter.data.protocol

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity

data class ReViewBean(
        val content: DailyClipsBeanEntity,
        val funnyCount: Int,//好看人数
        val hasNext: Boolean,
        val notFunnyCount: Int//不好看人数
)
