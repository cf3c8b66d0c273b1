/*
 * Sends a bus event with false so the dollar tips are hidden.
 */
package com.zj.rebuild.reward.fragment

import com.eightbitlab.rxbus.Bus
import com.zj.browse.busEvent.TipsForUSDollarsEvent

object TipsHiddenAction : (() ->Unit){
    override fun invoke() {
        Bus.send(TipsForUSDollarsEvent(false))
    }
}
