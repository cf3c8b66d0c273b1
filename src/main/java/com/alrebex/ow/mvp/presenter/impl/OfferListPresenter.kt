/*
 * Presenter for an offer list screen. It loads offers page by page through the discovery model and
 * keeps them in a cache shared by every instance. It hands them to the view in batches of up to
 * ten, records tracking events for item actions and opens click URLs. onPause starts a full reload
 * once the refresh interval has passed: it resets the offset and cache, then loadPage calls
 * fetchPage repeatedly until enough filtered offers are collected, shows the first batch and calls
 * refresh. onResume serves the next batch from the cache, or fetches one more page when the cache
 * is empty. handleJump resolves or opens a click URL and reports 1 or 2 back on the main thread.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.content.Context
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.manager.FlagStore
import com.alrebex.ow.core.manager.PendingTaskManager
import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.DiscoveryModel
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.impl.DiscoveryModelImpl
import com.alrebex.ow.mvp.presenter.DiscoveryPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.track.EventTracker
import com.alrebex.ow.track.TrackManager
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.alrebex.tools.UrlJumper
import com.alrebex.utils.UrlRedirectResolver
import java.lang.ref.WeakReference

/**
 * The view is held through a WeakReference, so the presenter does not keep it alive; once it is
 * collected, every view call here is silently skipped.
 */
class OfferListPresenter(view: DiscoveryView, private val owConfig: OWConfig) :
    DiscoveryPresenter<DiscoveryView> {

    companion object {
        /**
         * Lives in the companion object, so one list is shared by all presenter instances in the
         * process; filled by the load callbacks and drained only by takeNextBatch.
         */
        private val cachedOffers = ArrayList<DiscoveryItem>()
        /**
         * Milliseconds, compared against currentTimeMillis differences; used whenever setting or
         * its refreshInternal is null, giving five minutes.
         */
        private const val DEFAULT_REFRESH_INTERVAL = 300000
    }

    private val viewRef = WeakReference(view)
    /**
     * Number of unfiltered offers requested so far, advanced in fetchPage and reset to 0 by
     * onPause, so the next request continues after everything already seen.
     */
    private var offset = 0
    /**
     * Start time of the last full reload in onPause; throttles further reloads.
     */
    private var lastLoadTime = 0L
    /**
     * Time of the last tracked impression; throttles refresh independently of reloads.
     */
    private var lastImpressionTime = 0L
    /**
     * Set from the outcome of the last onPause load: true when any offers came back, false when
     * none did. Read by refresh and reportNoImpression.
     */
    private var permissionGranted = false
    private val model: DiscoveryModel = DiscoveryModelImpl()

    override fun onItemExposure(discoveryItem: DiscoveryItem) {
        model.reportClick(discoveryItem, owConfig)
        PendingTaskManager.checkPendingTasks()
    }

    override fun onItemDelete(position: Int, discoveryItem: DiscoveryItem) {
        val unitId = owConfig.unitId
        val resourceId = owConfig.resourceId
        val map = mutableMapOf<String, Any>()
        map["task_id"] = discoveryItem.taskId
        map["offer_id"] = discoveryItem.campaignId
        // card_id is 1-based, so the item at position 0 is reported as card 1.
        map["card_id"] = position + 1
        map["limittime_type"] = 1
        EventTracker.trackEvent("ow_hp_total_time_ppwindow_impression",unitId,resourceId,map)

    }

    override fun onItemClick(position: Int, discoveryItem: DiscoveryItem) {
        val unitId = owConfig.unitId
        val resourceId = owConfig.resourceId
        val map = mutableMapOf<String, Any>()
        map["task_id"] = discoveryItem.taskId
        map["offer_id"] = discoveryItem.campaignId
        map["card_id"] = position + 1
        map["limittime_type"] = 1

        EventTracker.trackEvent("ow_hp_total_time_ppwindow_confirm_click",unitId,resourceId,map)
    }

    override fun onItemDownload(position: Int, discoveryItem: DiscoveryItem) {
        val unitId = owConfig.unitId
        val resourceId = owConfig.resourceId

        val map = mutableMapOf<String, Any>()
        map["task_id"] = discoveryItem.taskId
        map["offer_id"] = discoveryItem.campaignId
        map["card_id"] = position + 1
        map["tasktype"] = discoveryItem.taskType

        EventTracker.trackEvent("ow_hp_task_impression" , unitId, resourceId,map)
        TrackManager.instance.trackImpression(position, discoveryItem.impressionUrl)
    }

    override fun onItemInstall(position: Int, discoveryItem: DiscoveryItem) {
        val unitId = owConfig.unitId
        val resourceId = owConfig.resourceId
        val map = mutableMapOf<String, Any>()
        map["task_id"] = discoveryItem.taskId
        map["offer_id"] = discoveryItem.campaignId
        map["card_id"] = position + 1
        map["tasktype"] = discoveryItem.taskType

        EventTracker.trackEvent("ow_hp_task_dt_impression",unitId,resourceId,map)
    }

    override fun onItemOpen(position: Int, discoveryItem: DiscoveryItem) {
        val unitId = owConfig.unitId
        val resourceId = owConfig.resourceId

        // limittime_type is 1 when no play time is left and 0 otherwise.
        val isLimitTime = if (!PlayTimeManager.hasAvailableTime()) 1 else 0
        val map = mutableMapOf<String, Any>()
        map["task_id"] = discoveryItem.taskId
        map["offer_id"] = discoveryItem.campaignId
        map["card_id"] = position + 1
        map["limittime_type"] = isLimitTime
        map["tasktype"] = discoveryItem.taskType

        EventTracker.trackEvent("ow_hp_task_botton_click",unitId,resourceId,map)

    }

    /**
     * Results 1 and 2 send their own fixed events; any other value sends the back event with task
     * 1 if the last load produced offers and 2 if not.
     */
    override fun reportNoImpression(noImpressionResult: Int) {
        if (noImpressionResult == 1) {
            EventTracker.trackEvent("ow_risk_back_botton_click",owConfig.unitId,owConfig.resourceId)
        } else if (noImpressionResult == 2) {
            EventTracker.trackEvent("ow_auth_back_botton_click",owConfig.unitId,owConfig.resourceId)
        } else {
            val unitId = owConfig.unitId
            val resourceId = owConfig.resourceId
            val map = mutableMapOf<String, Any>()
            map["permission"] = 1
            map["task"] = if (!permissionGranted) 2 else 1
            EventTracker.trackEvent("ow_hp_back_botton_click",unitId,resourceId,map)
        }
    }

    /**
     * Tasks whose type is not 1 always go to handlePlayNow, whatever the remaining time.
     */
    override fun jumpToDetail(context: Context, from: Int, posi: Int, item: DiscoveryItem) {
        // type 1 tasks without available time show the time limit dialog instead of playing
        if (item.taskType != 1 || PlayTimeManager.hasAvailableTime()) {
            viewRef.get()?.handlePlayNow(from, posi, item)
        } else {
            viewRef.get()?.showTimeLimitDialog(context, from, posi, item)
        }
    }

    /**
     * Removes only the first offer whose packageName matches the task. If nothing matches, the
     * view is not touched. Example: [A, B] with task package B shows [A]; [A] with task package A
     * calls noData.
     */
    override fun loadData(listData: MutableList<DiscoveryItem>, unActionTask: UnActionTask) {
        var targetOffer: DiscoveryItem? = null
        var targetIndex = 0
        for (offer in listData) {
            if (offer.packageName == unActionTask.packageName) {
                targetOffer = offer
                targetIndex = listData.indexOf(offer)
                break
            }
        }
        if (targetOffer != null) {
            listData.removeAt(targetIndex)
            if (listData.isEmpty()) {
                // no more offer
                viewRef.get()?.noData()
                return
            }
            viewRef.get()?.setOfferList(listData)
        }
    }


    /**
     * Synchronized so that the interval check and the update of lastImpressionTime happen as one
     * step. Since lastImpressionTime starts at 0, the first call normally passes. With the default
     * interval, a call 200000 ms after the last impression returns without tracking.
     */
    @Synchronized
    override fun refresh() {
        // task is 1 when the last load produced offers, 2 otherwise.
        val permission = if (permissionGranted) 1 else 2
        val currentTime = System.currentTimeMillis()
        val interval = currentTime - lastImpressionTime
        if (interval < (owConfig.setting?.refreshInternal ?: DEFAULT_REFRESH_INTERVAL)) {
            return
        }
        lastImpressionTime = currentTime
        val unitId = owConfig.unitId
        val resourceId = owConfig.resourceId
        val map = mutableMapOf<String, Any>()
        map["permission"] = FlagStore.enabled
        map["task"] = permission

        EventTracker.trackEvent("ow_hp_impression",unitId,resourceId,map)
        TrackManager.instance.reportPermission(FlagStore.enabled, permissionGranted)
    }


    override fun onResume(context: Context) {

        // Cached offers are served first; the network is used only once the cache is empty.
        if (cachedOffers.isNotEmpty()) {
            viewRef.get()?.addMoreOfferList(takeNextBatch())
            return
        }
        // request for offer list
        fetchPage(context, offset, { filterOffers, originOffers ->
            // add the filtered offer list to cached offers
            cachedOffers.addAll(filterOffers)
            // Only filtered offers enter the cache; the raw page only moves the offset. On error,
            // noMoreData is shown and the cache stays empty.
            viewRef.get()?.addMoreOfferList(takeNextBatch())
        }, { errorCode, originOffers ->
            viewRef.get()?.noMoreData()
        })
    }

    /**
     * 加载一页数据
     * 如果数量不够则继续请求下一页，直到达到默认加载数量
     */
    private fun loadPage(
        context: Context,
        dataContainer: MutableList<DiscoveryItem>,
        success: (List<DiscoveryItem>) -> Unit,
        error: (String, List<DiscoveryItem>) -> Unit
    ) {
        // Each call fetches at the current offset and appends to the same container, so recursion
        // continues where the previous page ended.
        fetchPage(context, offset, { filterOffers, originOffers ->
            if (filterOffers.isNotEmpty()) {
                dataContainer.addAll(filterOffers)
                // 当 originOffers 大于等于每页数量，且过滤后的 dataContainer 数据不足，则继续请求
                if (originOffers.size >= 10 &&
                    dataContainer.size < 10
                ) {
                    loadPage(context, dataContainer, success, error)
                } else {
                    // 返回 data 列表
                    success(dataContainer)
                }
            } else {
                // A page with no filtered offers ends loading here even if the raw page was full.
                success(dataContainer)
            }
        }, { code, originOffers ->
            if (code == 30002) {
                if (dataContainer.size < 10) {
                    // 判断已经加载的数据是否足够，不够则继续加载
                    val filterMax = 30
                    if (originOffers.size >= filterMax) {
                        loadPage(context, dataContainer, success, error)
                        return@fetchPage
                    }
                }
            }
            error(code.toString(), dataContainer)
        })
    }


    /**
     * 获取当前页数据
     */
    private fun fetchPage(
        context: Context,
        offset: Int,
        success: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit,
        error: (code: Int, originOffers: List<DiscoveryItem>) -> Unit
    ) {
        // Both callbacks advance offset by the raw page size before calling back, so offers
        // dropped by the filter are still skipped next time. Example: offset 0 and 10 raw offers
        // gives 10.
        model.loadDiscoveryList(
            context,
            owConfig,
            RXWallImpl.instance.userId,
            this.offset,
            FlagStore.enabled,
            { filterOffers, originOffers ->
                this.offset += originOffers.size
                success(filterOffers, originOffers)
            },
            { code, originOffers ->
                originOffers?.let {
                    this.offset += it.size
                }
                error(code, originOffers ?: arrayListOf())
            }
        )
    }

    /**
     * A full reload happens only after the refresh interval has passed since the last one; earlier
     * calls just tell the view noNeedRefresh.
     */
    override fun onPause(context: Context) {
        val currentTime = System.currentTimeMillis()
        val curPassTime = currentTime - lastLoadTime
        if (curPassTime < (owConfig.setting?.refreshInternal ?: DEFAULT_REFRESH_INTERVAL)) {
            viewRef.get()?.noNeedRefresh()
            return
        }
        // reset the offset
        offset = 0
        cachedOffers.clear()
        // Set before the request starts, so a second call within the interval is turned away while
        // this load is still running.
        lastLoadTime = System.currentTimeMillis()
        // Success marks permissionGranted true even for an empty container. Errors that still
        // collected offers are shown like a success. refresh runs on every outcome, subject to its
        // own throttle.
        loadPage(context, mutableListOf(), { page ->
            permissionGranted = true
            cachedOffers.addAll(page)
            viewRef.get()?.setOfferList(takeNextBatch())
            refresh()
        }, { code, page ->
            if (page.isNotEmpty()) {
                permissionGranted = true
                cachedOffers.addAll(page)
                viewRef.get()?.setOfferList(takeNextBatch())
                refresh()
            } else {
                permissionGranted = false
                viewRef.get()?.noData()
                refresh()
            }
        })
    }


    /**
     * 从缓存中一次截取 10 个数据
     */
    private fun takeNextBatch(): MutableList<DiscoveryItem> {
        val offerList = mutableListOf<DiscoveryItem>()
        if (cachedOffers.size >= 10) {
            // Copied out because subList is a view of cachedOffers, and removing from the cache
            // would invalidate it.
            offerList.addAll(cachedOffers.subList(0, 10))
        } else {
            offerList.addAll(cachedOffers)
        }
        cachedOffers.removeAll(offerList)
        return offerList
    }

    private fun startClickJump(
        context: Context,
        clickUrl: String,
        item: DiscoveryItem,
        position: Int,
        jumpResult: (Int) -> Unit,
    ) {
        // Redirect resolution runs on a background thread. jumpResult is always delivered on the
        // main thread, either here or through openUrlWithFallback.
        ThreadUtils.runOnBackground {
            UrlRedirectResolver.resolveFinalUrl(
                context,
                clickUrl
            ) { code, finalUrl ->
                if (code == 1) {
                    val unitId = owConfig.unitId
                    val resourceId = owConfig.resourceId
                    val map = mutableMapOf<String, Any>()
                    map["task_id"] = item.taskId
                    map["offer_id"] = item.campaignId
                    map["card_id"] = position + 1
                    map["tasktype"] = item.taskType
                    EventTracker.trackEvent("task_jump_success" ,unitId,resourceId,map)
                    // On code 1 the resolved URL is opened; any other code records task_jump_fail
                    // and falls back to opening the unresolved click URL.
                    UrlJumper.jump(context, finalUrl)
                    ThreadUtils.runOnMainThread {
                        jumpResult(code)
                    }
                } else {
                    val unitId = owConfig.unitId
                    val resourceId = owConfig.resourceId

                    val map = mutableMapOf<String, Any>()
                    map["task_id"] = item.taskId
                    map["offer_id"] = item.campaignId
                    map["card_id"] = position + 1
                    map["tasktype"] = item.taskType

                    EventTracker.trackEvent("task_jump_fail",unitId,resourceId,map)
                    openUrlWithFallback(context, clickUrl, jumpResult)
                }
            }
        }
    }

    private fun openUrlWithFallback(
        context: Context,
        clickUrl: String,
        jumpResult: (Int) -> Unit
    ) {
        // Maps the jump outcome to 1 for success and 2 for failure on the main thread; onStart
        // reports nothing.
        UrlJumper.jump(context, clickUrl, object : UrlJumper.JumpCallback {
            override fun onStart() {
            }

            override fun onFailed(error: String) {
                ThreadUtils.runOnMainThread {
                    jumpResult(2)
                }
            }

            override fun onSucceed() {
                ThreadUtils.runOnMainThread {
                    jumpResult(1)
                }
            }
        })
    }

    override fun handleJump(
        context: Context,
        jumpType: Int,
        item: DiscoveryItem,
        position: Int,
        jumpResult: (Int) -> Unit
    ) {
        // The click URL is built by TrackManager from the position and the item's URL. jumpType 1
        // resolves redirects first; any other value opens the URL directly.
        val clickUrl = TrackManager.instance.buildClickUrl(position, item.clickUrl)
        if (jumpType == 1) {
            startClickJump(context, clickUrl, item, position, jumpResult)
        } else {
            openUrlWithFallback(context, clickUrl, jumpResult)
        }
    }
}
