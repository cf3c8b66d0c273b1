package com.ixrazo.baselibrary.data.protocol

/**
 * Counters start at zero and day starts as empty text. Config stays null until it is assigned.
 */
class TimerInfoBean {

    var day: String = ""

    //Continuous login
    var activeDay: Int = 0

    //video calculate time
    var videoTime: Int = 0

    //article calculate time
    var articleTime: Int = 0

    var config: Config? = null

}
