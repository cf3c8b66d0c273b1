/*
 * Pairs a fixed user id with a message string that can be reassigned.
 */
package com.ixrazo.baselibrary.data.protocol

data class UserNotificationStatisticsBean (
    val userId: Int,
    var msgStr: String
)
