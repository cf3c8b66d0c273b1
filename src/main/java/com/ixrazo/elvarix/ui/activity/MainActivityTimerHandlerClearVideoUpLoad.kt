/*
 * When invoked, passes an empty string to LoginUtils.setVideoUpLoadJson; it takes no arguments.
 */
package com.ixrazo.elvarix.ui.activity

import com.ixrazo.baselibrary.utils.LoginUtils

internal object MainActivityTimerHandlerClearVideoUpLoad : (()-> Unit) {
    override fun invoke() {
        LoginUtils.setVideoUpLoadJson("")
    }
}
