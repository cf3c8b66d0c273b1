/*
 * Pairs a videoFrom string with a boolean reward flag, both immutable.
 */
package com.ixrazo.provider.event

class ReViewRewardEvent(val videoFrom: String, val isReward: Boolean)
