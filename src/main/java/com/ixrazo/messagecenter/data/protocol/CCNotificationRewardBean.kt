/*
 * Holds the list of reward items returned by a claim.
 */
package com.ixrazo.messagecenter.data.protocol

data class CCNotificationRewardBean(
    val items: List<CCNewNotificationContent.RewardBean>
)
