/*
 * Buffers time-stamped barrage items for a playing source and hands them out one at a time as
 * playback advances. Callers drive everything through pollBarrage with the current timeline and
 * source token. A token change swaps the queue to the initial items and loads a fresh page. A
 * small timeline change may prefetch the next page, and a jump larger than SEEK_SLOP schedules a
 * debounced reload on the main looper. Network results are merged into the shared queue on a
 * background coroutine under barrageQueueLock, and release cancels all pending work and resets the
 * state.
 */
package com.zj.rebuild.barrage.factory

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.api.base.BaseRetrofit
import com.zj.provider.service.barrage.api.BarrageApi
import com.zj.provider.service.barrage.beans.Barrage
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock

object BarrageRepository : CoroutineScope {
    private const val LOAD_REQUEST_WAIT_TIME = 1000L

    private const val WHAT_LOAD_BARRAGE_BY_SEEK = 0

    private val TAG = BarrageRepository::class.java.simpleName

    private const val STOP_TOKEN = "--stopped"

    private const val SEEK_SLOP = 5

    private const val PREFETCH_THRESHOLD = SEEK_SLOP

    /**
     * With the current constants this is 30 timeline units per request.
     */
    private const val PAGE_SIZE = PREFETCH_THRESHOLD * 6

    private var curRequest: BaseRetrofit.RequestCompo? = null

    private var isLoading = false

    //release时取消并重建，用来中断尚未完成的弹幕入队
    private var cycleComputeJob: CompletableJob = Job()
    private val mBarrageQueue = LinkedList<Barrage>()
    private val mInitialBarrageQueue = LinkedList<Barrage>()
    private var mToken: String = ""
    private var mTimeLine: Int = 0
    private var mCachedTimeStart = 0
    private var mCachedTimeEnd = 0

    /**
     * modified after post requiring timeline request
     */
    private var mTargetTimeStart = -1
    /**
     * Stays at -1 until the first request, so the first non-seek poll prefetches at once because
     * any timeline is at or above -6.
     */
    private var mTargetTimeEnd = -1

    private val barrageQueueLock = ReentrantLock()

    /**
     * 优先获取关键弹幕(priority 2)，否则尝试对齐timeline，已过期的弹幕直接丢弃
     */
    private fun checkTimeline(): Barrage? {
        // Callers hold barrageQueueLock while calling this. Priority 2 items skip both the loading
        // check and the timeline check.
        val barrage = mBarrageQueue.peek() ?: return null
        if (barrage.priority == 2) {
            mBarrageQueue.poll()
            return barrage
        }
        if (isLoading) return null
        // Both checks reduce to timeLine > mTimeLine + 1, so the head is kept for later. With
        // mTimeLine 10, a head at 12 waits, a head at 11 or 10 is returned, and a head at 9 is
        // removed and null is returned.
        if (barrage.timeLine >= mTimeLine && barrage.timeLine > mTimeLine + 1) {
            return null
        }
        val polled = mBarrageQueue.poll()
        return if (barrage.timeLine >= mTimeLine) polled else null
    }

    private fun loadBarrage(token: String, start: Int, end: Int, isSeek: Boolean = false) {
        // A call made while a request is in flight only cancels that request. The caller's range
        // is not loaded on this call.
        if (isLoading) {
            curRequest?.cancel()
            isLoading = false
        } else {
            mTargetTimeStart = start
            mTargetTimeEnd = end
            mToken = token
            isLoading = true
            // Only a seek empties the queue before the request, so the stale page stops being
            // served at once. Otherwise the old page keeps playing until the reply arrives.
            if (isSeek) {
                barrageQueueLock.lock()
                try {
                    mBarrageQueue.clear()
                } finally {
                    barrageQueueLock.unlock()
                }
            }
            Log.e(TAG, "loadBarrage: $mTargetTimeStart")

            curRequest =
                BarrageApi.getBarrageByTimeRange(start, end, token) { isSuccess, response, throwable ->
                    isLoading = false
                    if (!isSuccess || response == null) return@getBarrageByTimeRange
                    // The merge runs on Dispatchers.Default within cycleComputeJob, so release can
                    // cancel a merge that has not yet run.
                    launch {
                        try {
                            barrageQueueLock.lock()
                            // A non-seek reply replaces the whole queue with the new page instead
                            // of appending to it.
                            if (!isSeek) {
                                mBarrageQueue.clear()
                            }
                            response.videoBarrageList?.forEach {
                                if (it.sourceId.isEmpty()) {
                                    // Items without a source take the token current at merge time,
                                    // which may differ from the token that made the request.
                                    it.sourceId = mToken
                                }
                            }
                            response.videoBarrageList?.apply {
                                mBarrageQueue.addAll(this)
                            }
                            mCachedTimeStart = start
                            mCachedTimeEnd = end

                            isLoading = false
                        } finally {
                            barrageQueueLock.unlock()
                        }

                    }
                }
        }
    }

    private val loadHandler = Handler(
        Looper.getMainLooper()
    ) {
        if (it.obj !is LoadParam) return@Handler false
        val param = it.obj as LoadParam
        // Seek loads always fetch one page starting at the timeline captured when the message was
        // posted.
        loadBarrage(param.token, param.timeLine, param.timeLine + PAGE_SIZE, param.isSeek)
        false
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class LoadParam(val token: String, val timeLine: Int, val isSeek: Boolean)

    private fun loadBarrageIfNeed(token: String, seek: Boolean) {
        if (!isLoading) {
            if (seek) {
                loadHandler.removeMessages(WHAT_LOAD_BARRAGE_BY_SEEK)
                val loadMsg = Message.obtain(loadHandler, WHAT_LOAD_BARRAGE_BY_SEEK)
                val param = LoadParam(token, mTimeLine, true)
                loadMsg.obj = param
                // Each new seek removes the previous pending message, so rapid seeks send only one
                // request, made 1000 ms after the last one.
                loadHandler.sendMessageDelayed(loadMsg, LOAD_REQUEST_WAIT_TIME)
            } else {
                val hasLatest = loadHandler.hasMessages(WHAT_LOAD_BARRAGE_BY_SEEK)
                //这时虽然seek到了还在范围里，或者播放的时候
                if (mTimeLine >= mTargetTimeEnd - PREFETCH_THRESHOLD && !hasLatest) {
                    loadBarrage(token, mTimeLine, mTimeLine + PAGE_SIZE)
                }
            }
        }
    }

    fun pollBarrage(timeLine: Int, token: String): Barrage? {
        if (token == STOP_TOKEN) return null
        /**
         * -1表示 初始化结束后没set
         */
        if (timeLine < 0) return null
        if (token != mToken) { // token不同，就认为是源变了
            barrageQueueLock.lock()
            try {
                mBarrageQueue.clear()
                // mInitialBarrageQueue was built with addFirst, so adding each item to the front
                // here restores the order passed to setInitialBarrages.
                mInitialBarrageQueue.forEach {
                    mBarrageQueue.addFirst(it)
                }
            } finally {
                barrageQueueLock.unlock()
            }
            mInitialBarrageQueue.clear()
            curRequest?.cancel()
            // The first poll for a new source only starts loading and returns nothing. mTimeLine
            // is not updated on this path.
            loadBarrage(token, timeLine, timeLine + PAGE_SIZE)
            return null
        }
        val isSeeked = abs(timeLine - mTimeLine) > SEEK_SLOP
        mTimeLine = timeLine
        // tryLock lets a poll that meets a background merge return null at once instead of
        // blocking the caller. loadBarrage can lock again inside it because the lock is reentrant.
        return if (barrageQueueLock.tryLock()) {
            try {
                loadBarrageIfNeed(token, isSeeked)
                checkTimeline()
            } finally {
                barrageQueueLock.unlock()
            }
        } else {
            null
        }
    }

    fun commitBarrage(content: String) {
        if (content.isEmpty()) {
            return
        }
        val userId = LoginUtils.getUserId()
        /**
         * 本地弹幕的timeLine为当前时间加1秒的冗余
         */
        val localItemTimeLine = mTimeLine + 1
        val newBarrage = Barrage().apply {
            this.sourceId = mToken
            this.content = content
            this.priority = 1
            this.userId = userId
            this.timeLine = localItemTimeLine
        }
        barrageQueueLock.lock()
        try {
            mBarrageQueue.addFirst(newBarrage)
        } finally {
            barrageQueueLock.unlock()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + cycleComputeJob

    /**
     * 空出priority1 分配给用户自己输入的弹幕
     */
    fun setInitialBarrages(vararg contents: String) {
        mInitialBarrageQueue.clear()
        for (content in contents) {
            val barrage = Barrage()
            barrage.content = content
            // Priority 2 makes checkTimeline return these items ahead of timeline alignment, even
            // during a load.
            barrage.priority = 2
            barrage.userId = 0
            barrage.timeLine = 1
            barrage.isInitBarrage = true
            mInitialBarrageQueue.addFirst(barrage)
        }
    }

    fun getTAG() = TAG

    fun getTimeLine() = mTimeLine

    fun getToken() = mToken

    fun release() {
        curRequest?.cancel()
        loadHandler.removeMessages(WHAT_LOAD_BARRAGE_BY_SEEK)
        // Cancelling the job stops queued merges so they cannot refill the queue after it is
        // cleared below.
        cycleComputeJob.cancel()
        cycleComputeJob = Job()
        barrageQueueLock.lock()
        try {
            mBarrageQueue.clear()
        } finally {
            barrageQueueLock.unlock()
        }
        mToken = ""
        mTimeLine = 0
        isLoading = false
        mCachedTimeStart = 0
        mCachedTimeEnd = 0
        mTargetTimeStart = -1
        mTargetTimeEnd = -1
    }
}
