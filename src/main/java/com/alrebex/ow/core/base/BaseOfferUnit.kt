/*
 * Base for offer units that run a load cycle on task queues. render stamps a new requestId, sets
 * state 3, arms a 5 second timeout and requests data. Failures set state 2 and schedule up to
 * three delayed re-renders, and reset returns the unit to state 1 with the retry count cleared.
 * Each instance owns one queue for its timeout. A second queue, kept in a companion map under "r_"
 * plus the unit id, is shared by units with that id and carries retries and the timer tick.
 */
package com.alrebex.ow.core.base

import android.os.Bundle
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWBase
import com.alrebex.rcommonlib.tools.rqueue.TaskQueue
import java.util.concurrent.ConcurrentHashMap

abstract class BaseOfferUnit<T : OfferOWBase>(
    protected var curOffer: T,
    protected val offerCallback: ((T) -> Unit)? = null
) : BaseOWUnit(curOffer.unitId) {

    private val unitKey: String = curOffer.unitId

    companion object {
        /**
         * Shared by every instance, so units with the same unit id reuse one engine queue until
         * release destroys it.
         */
        private val engineQueues: MutableMap<String, TaskQueue> = ConcurrentHashMap()
        val tempMap: Map<String, TaskQueue>
            get() {
                return BaseOfferUnit.engineQueues
            }
    }

    private fun getEngineKey(): String = "r_$unitKey"

    private fun getOrCreateQueue(): TaskQueue {
        val key = getEngineKey()
        if (!engineQueues.containsKey(key)) {
            engineQueues[key] = TaskQueue.queue(key)
        }
        return engineQueues[key]!!
    }

    private val queue = TaskQueue.queue(unitKey)

    protected var requestId = ""
        private set

    private var retryCount = 0

    private val engineName: String by lazy {
        when (getAdType()) {
            14 -> "ow_native_icon"
            15 -> "ow_flowicon"
            16 -> "ow_native"
            else -> "unknown"
        }
    }

    private fun scheduleTimeout() {
        queue.task().postDelayed(5000L, this::onLoadTimeout)
    }

    private fun onLoadTimeout(taskQueue: TaskQueue, bundle: Bundle) {
        // Only states other than 1 (set by reset) and 2 (set by handleError) are failed, for
        // example state 3 set by render.
        if (getState() == 1 || getState() == 2) return
        this.handleError(RXError.AD_LOAD_TIMEOUT)
    }

    private fun onRetryTimer(taskQueue: TaskQueue, bundle: Bundle) {
        render()
    }

    private fun onQueueTick(taskQueue: TaskQueue, bundle: Bundle) {
        render()
    }

    protected fun reset() {
        queue.clear()
        setState(1)
        retryCount = 0
    }

    fun startTimer() {
        stopTimer()
        getOrCreateQueue().task().post(this::onQueueTick)
    }

    fun stopTimer() {
        getOrCreateQueue().clear()
    }

    override fun render() {
        // Clearing first drops any pending timeout from an earlier render, so only one timeout is
        // armed at a time.
        queue.clear()
        scheduleTimeout()
        // 设置requestId
        requestId = generateRequestId()
        setState(3)
        requestFromServer()
    }

    open fun release() {
        queue.clear()
        val key = getEngineKey()
        if (engineQueues.containsKey(key)) {
            engineQueues[key]!!.destroy()
            engineQueues.remove(key)
        }
    }

    override fun onError(what: String, error: RXError) {
        handleError(error)
    }

    protected fun handleError(error: RXError) {
        queue.clear()
        setState(2)
        // retry up to three times, waiting one second longer each time
        if (retryCount < 3) {
            // With retryCount 0, 1 and 2 the delays are 1000, 2000 and 3000 ms. At 3 nothing more
            // is scheduled until reset clears the count, because render does not clear it.
            getOrCreateQueue().task().postDelayed((retryCount + 1) * 1000L, this::onRetryTimer)
            retryCount++
        }
    }

    override fun onReady() {}
}
