/*
 * Keeps a status integer and a delayed-reset queue for each unit in companion maps, so every
 * controller built for the same unitId shares them. Subclasses set a status, then call
 * postDelayedStatusUpdate to run resetStatus after a delay, and releaseQueue to stop and free that
 * unit's queue.
 */
package com.alrebex.core

import android.text.TextUtils
import com.alrebex.constants.RStatus
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import java.util.concurrent.ConcurrentHashMap

internal abstract class AdStatusController(private val unitId: String) {

    companion object {
        /**
         * These maps are shared across instances and threads and keyed by unitId; init seeds 0 on
         * first construction so getStatus can unwrap the entry.
         */
        private val statusMap = ConcurrentHashMap<String, Int>()
        private val counterMap = ConcurrentHashMap<String, Int>()
        private val queueMap = ConcurrentHashMap<String, RQueue>()
    }

    init {
        if (!TextUtils.isEmpty(unitId) && !statusMap.containsKey(unitId)) {
            statusMap[unitId] = 0
        }
        if (!TextUtils.isEmpty(unitId) && !counterMap.containsKey(unitId)) {
            counterMap[unitId] = 0
        }
    }

    protected fun postDelayedStatusUpdate(delay: Long) {
        if (!TextUtils.isEmpty(unitId)) {
            if (!queueMap.containsKey(unitId)) {
                queueMap[unitId] = RQueue.queue(unitId)
            }
        }
        queueMap[unitId]!!.let { rQueue ->
            rQueue.off()
            // off() runs before go(), so each call stops the queue before adding a new delayed
            // resetStatus.
            rQueue.go().onDelayed(delay) { _, _ ->
                resetStatus()
            }
        }
    }

    protected fun releaseQueue() {
        if (!TextUtils.isEmpty(unitId)) {
            if (!queueMap.containsKey(unitId)) {
                queueMap[unitId] = RQueue.queue(unitId)
            }
        }
        queueMap[unitId]?.let { rQueue ->
            rQueue.off()
            rQueue.release()
        }
    }

    protected fun setStatus(@RStatus.RStatusInt status: Int) {
        statusMap[unitId] = status
    }

    @RStatus.RStatusInt
    protected fun getStatus(): Int = if (TextUtils.isEmpty(unitId)) {
        // An empty unitId never gets a map entry, so it reports 2, the same value resetStatus
        // writes.
        2
    } else {
        statusMap[unitId]!!
    }

    protected open fun resetStatus() {
        setStatus(2)
    }
}
