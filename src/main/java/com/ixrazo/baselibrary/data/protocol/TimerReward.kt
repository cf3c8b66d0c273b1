/*
 * Mutable record whose fields start empty, zero or false until assigned.
 */
package com.ixrazo.baselibrary.data.protocol

class TimerReward {
    var rewardType: String = ""
    var time: Int = 0
    var specific: Boolean = false
    var position: Int = 0
}
