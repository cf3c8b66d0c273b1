/*
 * Holds one notification message: its text, optional extension and navigation targets, and reward
 * counts.
 */
package com.ixrazo.provider.data.protocol

/**
 * Only silence has a default, false.
 */
data class NotificationContent(
    val content :String,
    val ext :NotificationExt ?,
    val clickBarToJumpPage :String ?,
    val jumpPage :String ?,
    val image :String ?,
    val messageId :Int,
    val messageType :String ?,
    val sendTime :Long,
    val title :String ?,
    val pid :Int,
    val rewardId :Int,
    val coins :Int,
    val silence :Boolean = false,
)
