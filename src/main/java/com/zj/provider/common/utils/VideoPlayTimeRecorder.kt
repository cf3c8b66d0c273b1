/*
 * Accumulates video watch time per module, plus a combined total, and uploads the totals on a ten
 * second timer. startRecordPlaying, recordCurrent and stopRecordPlaying fold elapsed time into the
 * RecordBean counters and restart the ones that should keep running; recordCurrent and
 * stopRecordPlaying also queue a timestamp. UploadTask polls one queued timestamp, drains all
 * three counters and hands them to UploadScheduler. If an upload fails, the amounts are added back
 * and the timestamp is requeued. Upload results and medal state reach observers through
 * userUpgradeInfo.
 */
package com.zj.provider.common.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zj.log.LogCollectionUtils
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.UploadVideoPlayTimeBean
import com.zj.provider.service.common.bean.VideoPlayTimeParamsBean
import com.zj.provider.service.user_level.api.UserMedalLevelApi
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

object VideoPlayTimeRecorder {

    const val FEED_RECORD = "feedWatchDuration"
    const val VOTE_RECORD = "voteWatchDuration"
    const val ALL_RECORD = "watchDuration"

    /**间隔时间10s*/
    private const val period = 10000L

    /**非法值*/
    private const val RECORD_NONE = "none"

    private var timer: Timer? = null
    /**
     * Module whose counter restarts alongside ALL_RECORD in recordCurrent; stopRecordPlaying sets
     * RECORD_NONE, so later recordCurrent calls restart only ALL_RECORD.
     */
    private var lastRecordModule = RECORD_NONE

    private val logUtils = object : LogCollectionUtils.Config() {
        override val fileName: () -> String = { "video_viewing_duration" }

        override val subPath: () -> String = { "recorder" }
    }

    /**
     * Set by refreshUserMedalState and by successful uploads.
     */
    internal val userUpgradeInfo = MutableLiveData<UploadVideoPlayTimeBean>()

    data class RecordBean(val module: String) {
        private var startTime = -1L
        private var recordTime = 0L

        /** 获取结果并清空计时器 */
        @Synchronized
        fun getRecordTime(): Long {
            recordTime.also {
                recordTime = 0
                return it
            }
        }

        @Synchronized
        fun peekRecordTime() = recordTime

        @Synchronized
        fun reset() {
            // -1 marks a stopped counter, so a second reset adds nothing; for example, start at
            // 1000 and reset at 4000 adds 3000 ms.
            if (startTime != -1L)
                recordTime += System.currentTimeMillis() - startTime
            startTime = -1
        }

        @Synchronized
        fun start() {
            startTime = System.currentTimeMillis()
        }

        @Synchronized
        fun updateIncrement(increment: Long) {
            recordTime += increment
        }
    }


    /**
     * Holds the three fixed counters; startRecordPlaying adds counters for other modules on
     * demand.
     */
    private val playCordList: ConcurrentHashMap<String, RecordBean> =
        ConcurrentHashMap<String, RecordBean>().apply {
            put(ALL_RECORD, RecordBean(ALL_RECORD))
            put(VOTE_RECORD, RecordBean(VOTE_RECORD))
            put(FEED_RECORD, RecordBean(FEED_RECORD))
        }

    /**
     * Each upload consumes one timestamp, which is sent as the upload's ts.
     */
    private val playCordQueue = ConcurrentLinkedQueue<Long>()

    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
            timer?.schedule(
                UploadTask(),
                period,
                period
            )
        }
    }

    fun initLogs(context: Context) {
        logUtils.init(
            context.applicationContext,
            "viewing_logs",
            true,
            { true },
            3 * 24 * 3600 * 1000L
        )
    }

    /** 重新开始当前模块的计时，并记录一个时间 */
    fun recordCurrent() {
        playCordList.forEach {
            it.value.reset()
            // Credits running time to every counter, then restarts the total and the current
            // module's counter.
            if (lastRecordModule == it.value.module || it.value.module == ALL_RECORD)
                it.value.start()
        }
        playCordQueue.offer(System.currentTimeMillis())
    }

    fun refreshUserMedalState() {
        UserMedalLevelApi.queryUserUpdateState { isSuccess, success, errorMsg ->
            if (!isSuccess) return@queryUserUpdateState
            if(userUpgradeInfo.value == null) {
                userUpgradeInfo.value = UploadVideoPlayTimeBean().apply {
                    enableUpgrade = success
                }
            } else {
                userUpgradeInfo.value?.enableUpgrade = success
                // Reassigning the same object notifies observers, which the in-place change above
                // does not.
                userUpgradeInfo.value = userUpgradeInfo.value
            }
        }
    }

    fun registerUserUpgradeObserver(lifecycleOwner: LifecycleOwner,observable: androidx.lifecycle.Observer<UploadVideoPlayTimeBean>) {
        userUpgradeInfo.observe(lifecycleOwner,observable)
        refreshUserMedalState()
    }

    /** 开始记录  */
    fun startRecordPlaying(module: String) {
        if (module == RECORD_NONE) return

        if (playCordList[module] == null)
            playCordList[module] = RecordBean(module)

        // Resetting every counter first credits time to the previous module before only the new
        // module and the total restart.
        playCordList.forEach {
            it.value.reset()
            if (module == it.value.module || it.value.module == ALL_RECORD)
                it.value.start()
        }

        lastRecordModule = module

        startTimer()
    }

    /** 停止记录 */
    fun stopRecordPlaying() {
        var isNotEmpty = false
        playCordList.forEach {
            it.value.reset()
            // A timestamp is queued only when some counter holds time, so an idle stop triggers no
            // upload.
            if(!isNotEmpty && it.value.peekRecordTime() > 0) {
                isNotEmpty = true
            }
        }
        if(isNotEmpty)
            playCordQueue.offer(System.currentTimeMillis())
        lastRecordModule = RECORD_NONE
    }

    private class UploadTask : TimerTask() {
        override fun run() {
            val allRecord = playCordList[ALL_RECORD]
            // Runs on the Timer thread and proceeds only if there is unsent total time or a
            // pending timestamp.
            if ((allRecord?.peekRecordTime() ?: 0) > 0
                || !playCordQueue.isEmpty()
            ) {
                playCordQueue.poll()?.let { ts ->
                    val allRecordTime =
                        (playCordList[ALL_RECORD]?.getRecordTime() ?: 0).coerceAtLeast(0)
                    val voteRecordTime =
                        (playCordList[VOTE_RECORD]?.getRecordTime() ?: 0).coerceAtLeast(0)
                    val feedRecordTime =
                        (playCordList[FEED_RECORD]?.getRecordTime() ?: 0).coerceAtLeast(0)

                    if (allRecordTime > 0) {
                        UploadScheduler(allRecordTime, voteRecordTime, feedRecordTime, ts)
                    }
                } ?: playCordQueue.offer(System.currentTimeMillis())
            }
        }
    }

    fun updateRecordTime(module: String, increment: Long) {
        playCordList[module]?.updateIncrement(increment)
    }

    private class UploadScheduler(
        private val all: Long,
        private val vote: Long,
        private val feed: Long,
        private val ts: Long
    ) {
        /**
         * The request is sent as soon as the object is constructed.
         */
        init {
            CommonApi.uploadVideoPlayTime(VideoPlayTimeParamsBean(
                all,
                vote,
                feed,
                ts
            )) { success, data ->
                if (success == true && data != null) {
                    userUpgradeInfo.value = data
                } else {
                    // A failed upload returns its amounts to the counters so the next one resends
                    // them, and the timestamp is requeued only if none is pending, to avoid a
                    // duplicate.
                    updateRecordTime(ALL_RECORD, all)
                    updateRecordTime(VOTE_RECORD, vote)
                    updateRecordTime(FEED_RECORD, feed)
                    if (playCordQueue.isEmpty())
                        playCordQueue.offer(ts)
                }
            }
        }
    }

}
