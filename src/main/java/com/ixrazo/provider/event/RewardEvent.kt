/*
 * Same two fields as ReViewRewardEvent: a videoFrom string, a flag.
 */
package com.ixrazo.provider.event

class RewardEvent(val videoFrom: String, val isReward: Boolean)
