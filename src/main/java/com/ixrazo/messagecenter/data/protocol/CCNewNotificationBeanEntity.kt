/*
 * Pairs the clapteam and others notification sections in one response.
 */
package com.ixrazo.messagecenter.data.protocol

data class CCNewNotificationBeanEntity(
    val clapteam: CCNewNotificationClapTeam,
    val others: CCNewNotificationOthers
)
