/*
 * One page of clapteam notifications with its lastId cursor.
 */
package com.ixrazo.messagecenter.data.protocol

data class CCNewNotificationClapTeam(
    val content: List<CCNewNotificationContent>,
    val lastId: Int,
    val page: Int,
    val size: Int
)
