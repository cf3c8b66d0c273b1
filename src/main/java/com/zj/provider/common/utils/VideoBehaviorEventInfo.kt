/*
 * Holds one video event's source, type, origin and completion flag.
 */
package com.zj.provider.common.utils

data class VideoBehaviorEventInfo(
    val sourceId: String, val eventName: String, var pullFrom: String,
    var completed: Boolean = false
)
