/*
 * Holds integer timings and a version, all zero by default, plus nullable TimerReward and
 * TimerScreen lists.
 */
package com.ixrazo.baselibrary.data.protocol

class Config {
    var pausedTime: Int = 0
    var stoppedTime: Int = 0
    var version: Int = 0
    var timerReward: List<TimerReward>?=null
    var timerScreen: List<TimerScreen>?=null
}
