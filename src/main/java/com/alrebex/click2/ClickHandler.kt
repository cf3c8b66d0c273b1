package com.alrebex.click2

import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.AdInteractionListener
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.click2.scheduler.ClickScheduler

/** The entry of an ad's click: opens where the ad leads and tells the callback. */
class ClickHandler(unitId: String) {

    private val scheduler = ClickScheduler(unitId)

    fun performClick(bean: ClickableBean, callback: ClickJumpCallback?, listener: AdInteractionListener?) {
        scheduler.jumpClick(bean, callback, listener)
    }
}
