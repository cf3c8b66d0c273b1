/*
 * Defines the button's four states: idle, recording with elapsed milliseconds, complete, and
 * playing.
 */
package com.zj.rebuild.im.widget

sealed class RecordStatus {
    object Normal : RecordStatus()
    data class Recording(val milliseconds: Int) : RecordStatus()
    object Complete : RecordStatus()
    data class Playing(val seconds: Int) : RecordStatus()
}
