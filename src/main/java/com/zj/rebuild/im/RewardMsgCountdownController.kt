/*
 * Passes one shared TimerManager tick on to three countdown and send-time utilities. On
 * construction it registers itself with 60000L under its class simple name as the key. Each
 * received Long goes, in order, to the reward countdown, then the message send time, then the
 * reply send time. remove must be called to unregister it and clear those utilities' observers.
 */
package com.zj.rebuild.im

import androidx.lifecycle.Observer
import com.zj.imUi.utils.MessageReplySendTimeUtils
import com.zj.imUi.utils.MessageSendTimeUtils
import com.zj.imUi.utils.RewardTimeCountdownUtils
import com.zj.timer.TimerManager

/**
 * 动态倒计时控制
 */
class RewardMsgCountdownController : Observer<Long> {

    private val observerKey = RewardMsgCountdownController::class.java.simpleName

    init {
        TimerManager.addObserverForever(60000L, observerKey, this)
    }

    fun remove() {
        TimerManager.removeObserver(observerKey, this)
        RewardTimeCountdownUtils.clearAllCountdownObservers()
        MessageSendTimeUtils.clearAllSendTimeObservers()
        MessageReplySendTimeUtils.clearAllSendTimeObservers()
    }

    override fun onChanged(t: Long) {
        //打赏倒计时
        RewardTimeCountdownUtils.onCountDown(t)
        //聊天时间
        MessageSendTimeUtils.onSendTime(t)
        //打赏回复聊天时间
        MessageReplySendTimeUtils.onReplySendTime(t)
    }

}
