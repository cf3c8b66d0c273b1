/*
 * One page of other notifications, with an unclaimed count and a lastId.
 */
package com.ixrazo.messagecenter.data.protocol

data class CCNewNotificationOthers(
    val content: List<CCNewNotificationContent>,
    val lastId: Int,
    val page: Int,
    val unclaimedNum: Int,
    val size: Int
)
