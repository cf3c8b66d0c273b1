/*
 * Holds one interval time, which stays zero until a value is assigned.
 */
package com.ixrazo.baselibrary.data.protocol

class TimerScreen {
    var intervalTime: Int = 0
}
