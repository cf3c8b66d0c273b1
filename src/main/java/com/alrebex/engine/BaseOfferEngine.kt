/*
 * Drives an automatic reload cycle for one offer's ad unit. load schedules a 5-second timeout on
 * the per-instance queue, marks the state as 3, calls handleResponse and tracks an event.
 * onLoadSuccess and onLoadFailed cancel that timeout and set the state to 1 or 2. A failure
 * schedules a retry with a growing delay on a second queue, which the companion map shares by unit
 * id. The click and auto-show paths clear that shared queue and then post a single delayed reload.
 * release quits the shared queue and removes it from the map.
 */
package com.alrebex.engine

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.repository.OfferResourceRepository
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.core.BiddingAdUnit
import com.alrebex.rcommonlib.tools.rqueue.TaskQueue
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.EventAgent
import java.util.concurrent.ConcurrentHashMap

abstract class BaseOfferEngine<T : OfferBase>(
    curOffer: T
) : BiddingAdUnit(curOffer.unitId, 0.0) {
    protected var offer = curOffer
    private val unitId4 = curOffer.unitId
    /**
     * Holds only the load-timeout task. load, onLoadSuccess and onLoadFailed each clear it, so at
     * most one timeout is pending.
     */
    private var queue = TaskQueue.queue(unitId4)
    protected var requestId = ""
        private set
    /**
     * Counts consecutive failures. It is reset to 0 on success and sent as retry_times in the load
     * event.
     */
    private var retryCount = 0
    var isLoaded = false
    var showListener: ((T) -> Unit)? = null

    /**
     * Resolved once from adType and used to build event names; for example, adType 94 gives
     * "rx_rv_auto_load".
     */
    private val adTypeName: String by lazy {
        when (adType) {
            42 -> "native"
            94 -> "rv"
            287 -> "inter"
            2 -> "banner"
            3 -> "splash"
            4 -> "native_icon"
            5 -> "flow_icon"
            else -> "unknown"
        }
    }

    /**
     * An arEnable value from 0 to 3 disables click and auto-show reloads. Because arEnable is also
     * the auto-show delay in seconds, an enabled delay is at least 4 seconds.
     */
    private val isArDisabled: Boolean
        get() = setting.arEnable < 4

    /**
     * Creates the queue for the key "r_" plus the unit id on first access, so every engine with
     * the same unit id posts to one queue.
     */
    private val engineQueue: TaskQueue
        get() {
            val key = buildEngineKey()
            if (!engineQueues.containsKey(key)) {
                engineQueues[key] = TaskQueue.queue(key)
            }
            return engineQueues[key]!!
        }

    override fun load() {
        super.load()
        // Drops any timeout left from an earlier load before the new one is scheduled.
        queue.clear()

        // 启动加载超时定时任务：
        // 在队列 queue 中创建一个延迟任务，延迟时间为 5000 毫秒（5秒）。
        // 如果超时后当前状态既不是加载成功（常量值1）也不是加载失败（常量值2），
        // 则触发加载超时失败，调用 onLoadFailed(RXError.AD_LOAD_TIMEOUT) 表示广告加载失败。
        scheduleLoadTimeout()

        requestId = generateRequestId()
        // State 3 means in progress. The timeout fails the load only if the state has not become 1
        // or 2 by then.
        state = 3

        handleResponse()

        RXLogUtil.d("$adTypeName refresh engine load")

        val event = String.format("rx_%s_auto_load", adTypeName)
        val params = mutableMapOf<String, Any>().apply { put("retry_times", retryCount) }
        EventAgent.track(
            event,
            unitId4,
            offer.templateId,
            offer.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(unitId4),
            params
        )
    }

    protected fun onLoadSuccess() {
        // Clearing the queue here stops the pending timeout from calling onLoadFailed after a
        // success.
        queue.clear()
        state = 1
        retryCount = 0
        isLoaded = true

        val event = String.format("rx_%s_auto_load_success", adTypeName)
        EventAgent.track(
            event,
            unitId4,
            offer.templateId,
            offer.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(unitId4)
        )
    }

    protected fun onLoadFailed(error: RXError) {
        queue.clear()
        state = 2

        RXLogUtil.d("on refresh engine request fail $error")
        RXLogUtil.d("retry times is $retryCount")

        // Retry trace: with retryCount 0 the reload waits 1 s, with 1 it waits 2 s and with 2 it
        // waits 3 s. A fourth failure in a row, with retryCount 3, stops the retries until a
        // success resets the count.
        if (retryCount < 3) {
            RXLogUtil.d("delay ${retryCount + 1}s to reload")
            // The retry is posted on the shared queue, so cancelTimers, handleClick,
            // scheduleAutoShow or release also discard it.
            engineQueue.newTask().postDelayed((retryCount + 1) * 1000L) { _, _ ->
                RXLogUtil.d("now to reload")
                load()
            }
            retryCount++
        } else {
            RXLogUtil.d("greater than max retry times, cancel")
        }

        val event = String.format("rx_%s_auto_load_fail", adTypeName)
        EventAgent.track(
            event,
            unitId4,
            offer.templateId,
            offer.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(unitId4),
            error.msg
        )
    }

    fun handleClick() {
        if (isArDisabled) {
            RXLogUtil.d("click start disable")
            return
        }
        // Clearing first leaves only one reload pending on the shared queue, even after repeated
        // clicks.
        cancelTimers()
        engineQueue.newTask().postDelayed(1000L) { _, _ ->
            load()
        }
    }

    override fun onRequestError(what: String, error: RXError) {
        this.onLoadFailed(error)
    }

    fun scheduleAutoShow() {
        if (isArDisabled) {
            RXLogUtil.d("show start disable")
            return
        }
        cancelTimers()
        // The delay is arEnable seconds; for example, arEnable 10 posts the reload after 10000 ms.
        engineQueue.newTask().postDelayed(setting.arEnable * 1000L) { _, _ ->
            load()
        }
    }

    fun scheduleAutoShowFor(offer: OfferBase) {
        if (isArDisabled) {
            RXLogUtil.d("notify auto show disable")
            return
        }
        RXLogUtil.d("on auto show")
        this.isLoaded = false
        scheduleAutoShow()
        // Updates the resource for the offer passed in, while the event below uses this engine's
        // own offer ids.
        OfferResourceRepository.instance.updateResource(offer)

        val event = String.format("rx_%s_auto_show", adTypeName)
        EventAgent.track(
            event,
            unitId4,
            this.offer.templateId,
            this.offer.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(unitId4)
        )
    }

    fun cancelTimers() {
        engineQueue.clear()
    }

    /**
     * Other engines with the same unit id lose this queue too. The next engineQueue access creates
     * a new one.
     */
    open fun release() {
        val engineKey = buildEngineKey()
        if (engineQueues.containsKey(engineKey)) {
            engineQueues[engineKey]!!.quit()
            engineQueues.remove(engineKey)
        }
    }

    private fun buildEngineKey(): String {
        return "r_$unitId4"
    }

    private fun scheduleLoadTimeout() {
        queue.newTask().postDelayed(5000L) { _, _ ->
            if (this.state != 1 && state != 2) {  // 检查当前状态不为加载成功或加载失败
                this.onLoadFailed(RXError.AD_LOAD_TIMEOUT)
            }
        }
    }

    companion object {
        // 使用 ConcurrentHashMap 来存储 TaskQueue 对象，key 为 "r_" 加 unitId，确保线程安全
        private val engineQueues = ConcurrentHashMap<String, TaskQueue>()

        /**
         * Exposes the same map read-only through the Map type.
         */
        val tempMap: Map<String, TaskQueue>
            get() = engineQueues
    }
}
