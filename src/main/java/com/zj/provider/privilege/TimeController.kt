/*
 * Wraps TimerManager tasks identified by functionKey. pause and resume forward that key.
 * addTimerObserver registers either a forever observer or a lifecycle-bound one, depending on
 * observerForever. isObserving records that a registration happened, so repeat registrations under
 * the main key and removals when nothing is registered are skipped.
 */
package com.zj.provider.privilege

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zj.timer.TimerManager

abstract class TimeController {

    protected abstract val observerForever: Boolean

    /**
     * 功能的唯一关键字
     */
    protected abstract val functionKey: String
    protected var isObserving = false

    protected fun removeTimeObserver(lw: LifecycleOwner){
        // Nothing to remove if no registration was recorded.
        if (!isObserving) return

        TimerManager.removeObserver(
            lifecycleOwner = lw,
            taskKey = functionKey,
        )

        isObserving = false
    }

    @CallSuper
    open fun pause(){
        TimerManager.pause(taskKey = functionKey)
    }

    @CallSuper
    open fun resume(){
        TimerManager.resume(taskKey = functionKey)
    }

    protected fun addTimerObserver(lw: LifecycleOwner, interval: Long, observer: Observer<Long>, key: String = functionKey){
        // Only registrations under the main key are deduplicated; other keys, such as the pre-stop
        // key, always register.
        if (isObserving && functionKey == key){
            return
        }

        if (observerForever){
            TimerManager.addObserverForever(
                timerTag = key,
                interval = interval,
                observer = observer,
            )
        }else{
            TimerManager.addObserver(
                lifecycleOwner = lw,
                timerTag = key,
                interval = interval,
                observer = observer,
            )
        }

        // Set after any registration, whichever key was used.
        isObserving = true
    }
}
