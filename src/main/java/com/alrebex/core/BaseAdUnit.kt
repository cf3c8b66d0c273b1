/*
 * Keeps ad state and a delayed task queue for each unit in process-wide maps keyed by unitId, so
 * every instance sharing an id sees the same state and queue. The constructor seeds state 0 for a
 * non-empty id. enqueueDelayed resets the unit's queue and schedules resetState after the delay.
 * flushQueue resets and flushes that queue. Subclasses write and read state through setState and
 * getState.
 */
package com.alrebex.core

import android.text.TextUtils
import com.alrebex.constants.StateConstants
import com.alrebex.rcommonlib.tools.rqueue.TaskQueue
import java.util.concurrent.ConcurrentHashMap

abstract class BaseAdUnit(private val unitId: String) {

    companion object {

        private val stateByUnit = ConcurrentHashMap<String, Int>()

        private val initByUnit = ConcurrentHashMap<String, Int>()

        private val queueByUnit = ConcurrentHashMap<String, TaskQueue>()

    }

    init {
        if (!TextUtils.isEmpty(unitId)) {
            if (!stateByUnit.containsKey(unitId)) {
                stateByUnit[unitId] = 0
            }
        }

        if (!TextUtils.isEmpty(unitId)) {
            if (!initByUnit.containsKey(unitId)) {
                initByUnit[unitId] = 0
            }
        }
    }

    protected fun setState(@StateConstants.AdState state: Int) {
        stateByUnit[unitId] = state
    }

    protected fun enqueueDelayed(delayed: Long) {
        if (!TextUtils.isEmpty(unitId)) {
            if (!queueByUnit.containsKey(unitId)) {
                queueByUnit[unitId] = TaskQueue.queue(unitId)
            }
        }

        // With an empty unitId no queue is ever created, so this returns without scheduling
        // anything.
        val delayedQueue = queueByUnit[unitId] ?: return
        delayedQueue.reset()
        delayedQueue.scheduler.enqueue(delayed) { _, _ ->
            resetState()
        }
    }

    /**
     * The default reset writes state 2, the same value getState reports for an empty unitId;
     * subclasses can override to reset more.
     */
    protected open fun resetState() {
        setState(2)
    }

    @StateConstants.AdState
    protected fun getState(): Int {
        var currentState = 2
        if (!TextUtils.isEmpty(unitId)) {
            // For a non-empty unitId the init block has already stored a value, so the !! holds;
            // an empty id skips the map and yields 2.
            currentState = stateByUnit[unitId]!!
        }
        return currentState
    }

    protected fun flushQueue() {
        if (!TextUtils.isEmpty(unitId)) {
            if (!queueByUnit.containsKey(unitId)) {
                queueByUnit[unitId] = TaskQueue.queue(unitId)
            }
        }

        val delayedQueue = queueByUnit[unitId]
        delayedQueue?.let {
            it.reset()
            it.flush()
        }
    }

}
