package com.alrebex.ow.core.usage.scanner

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.RequiresApi
import com.alrebex.AppLifecycleManager
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.bean.UsageStatus
import com.alrebex.ow.core.cache.repository.UsageRepository

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
internal class UsageScanner(private var onScanResultListener: ((List<UsageBean>) -> Unit)? = null) {
    private val tag = UsageScanner::class.java.name

    private val scanIntervalMillis: Long = 60 * 1000
    private var scanRunnable: Runnable? = null
    /**
     * Keyed by packageName, so each package holds at most one bean.
     */
    private val scannableUsageBeanMap: HashMap<String, UsageBean> = hashMapOf()
    private lateinit var handler: Handler
    private val handlerThread = HandlerThread(tag)
    @Volatile
    private var started = false

    private val lock = Any()

    /**
     * Loads the stored beans and starts the thread. Scans begin only after startScanning.
     */
    init {
        val scannableUsageBeanList = UsageRepository.getAllUsageBeans()
        scannableUsageBeanList.forEach { scannableUsageBeanMap[it.packageName] = it }

        startHandlerThread()
    }

    private fun startHandlerThread() {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    private fun queryUsageStatsService(): UsageStatsManager? {
        val context = AppLifecycleManager.getInstance().context
        return context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
    }

    private val usageStatsManagerLazy = lazy { queryUsageStatsService() }
    private val usageStatsManager: UsageStatsManager? by usageStatsManagerLazy

    private fun scanUsageEvents() {
        synchronized(lock = lock) {
            usageStatsManager?.let { manager ->
                val currentTime = System.currentTimeMillis()
                val endTime = currentTime
                // The query window equals the scan interval, so each scan looks at the last 60 s.
                val startTime = endTime - scanIntervalMillis
                val usageEvents = manager.queryEvents(startTime, endTime)
                val usageEvent = UsageEvents.Event()
                val packageSet = HashSet<String>()
                val changedUsageBeanList = arrayListOf<UsageBean>()
                // Reset first, so that after the scan currScanUsageTime holds only this scan's
                // time, which the reporters subtract when rolling back.
                scannableUsageBeanMap.values.forEach { bean -> bean.currScanUsageTime = 0L }

                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(usageEvent)
                    // Events for packages that are not tracked are ignored.
                    if (!scannableUsageBeanMap.containsKey(usageEvent.packageName)) continue

                    if (usageEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                        // 更新当前应用的状态和时间
                        val currUsageBean = scannableUsageBeanMap[usageEvent.packageName]!!
                        currUsageBean.usageStatus = UsageStatus.FOREGROUND
                        currUsageBean.timeStamp = usageEvent.timeStamp
                    }

                    if (usageEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                        // 将时间累计到上一次应用
                        val usageBean = scannableUsageBeanMap[usageEvent.packageName]!!
                        usageBean.usageStatus = UsageStatus.BACKGROUND
                        // 上一次应用的使用时间
                        usageBean.currScanUsageTime += (usageEvent.timeStamp - usageBean.timeStamp)
                        // 用时累加
                        usageBean.usageTime += usageBean.currScanUsageTime
                        // 更新时间戳
                        usageBean.timeStamp = usageEvent.timeStamp

                        packageSet.add(usageBean.packageName)
                    }
                }

                // 计算当前位于前台的bean时间
                scannableUsageBeanMap.values.forEach { bean ->
                    if (bean.usageStatus == UsageStatus.FOREGROUND) {
                        bean.currScanUsageTime += (currentTime - bean.timeStamp)
                        bean.usageTime += bean.currScanUsageTime
                        bean.timeStamp = currentTime
                        packageSet.add(bean.packageName)
                    }
                }

                // The set makes each changed bean appear once, even with several pause events.
                packageSet.forEach {
                    changedUsageBeanList.add(scannableUsageBeanMap[it]!!)
                }
                saveChangedBeans(changedUsageBeanList)
                // The listener runs on the handler thread while the lock is held.
                onScanResultListener?.invoke(changedUsageBeanList)
            }
        }
    }

    fun startScanning() {
        if (started) {
            // 已经运行中
            return
        }
        started = true
        scheduleNextScan()
    }

    private fun scheduleNextScan() {
        // Each run schedules the next one, so the first scan happens one interval after
        // startScanning.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Keeps the latest Runnable so stopScanning can remove the pending run.
                scanRunnable = this // 保存 Runnable 以便后续移除
                scanUsageEvents()
                scheduleNextScan()
            }
        }, scanIntervalMillis)
    }

    /**
     * Replaces the in-memory bean and persists it. Every caller here already holds the lock.
     */
    private fun saveUsageBean(bean: UsageBean) {
        scannableUsageBeanMap[bean.packageName] = bean
        UsageRepository.saveUsageBean(bean)
    }

    fun addUsageBean(usageBean: UsageBean, addSuccessCallback: (UsageBean) -> Unit) {
        synchronized(lock = lock) {
            scannableUsageBeanMap[usageBean.packageName] = usageBean
            // Store changes immediately on addition
            UsageRepository.saveUsageBean(usageBean)
            addSuccessCallback(usageBean)
        }
    }

    /**
     * Has no lock of its own. Inside updateReportedBean it runs under the lock.
     */
    fun removeUsageBean(bean: UsageBean) {
        scannableUsageBeanMap.remove(bean.packageName)
        UsageRepository.deleteUsageBean(bean)
    }

    private fun saveChangedBeans(changedUsageBeanList: List<UsageBean>) {
        for (bean in changedUsageBeanList) {
            // Store changes immediately on scan
            UsageRepository.saveUsageBean(bean)
        }
    }

    fun getUsageBean(packageName: String): UsageBean? {
        return scannableUsageBeanMap[packageName]
    }

    fun stopScanning() {
        // 在不需要时停止定时任务
        scanRunnable?.let { handler.removeCallbacks(it) }
        handlerThread.quit()
    }

    /**
     * A bean not yet tracked is added. A tracked bean is replaced only when finishedStep grew or
     * taskAvailableTime changed. Otherwise the existing bean keeps its scan state.
     */
    fun mergeUsageBean(bean: UsageBean) {
        synchronized(lock = lock) {
            if (scannableUsageBeanMap.containsKey(bean.packageName)) {
                val existingBean = scannableUsageBeanMap[bean.packageName]
                existingBean?.let {
                    if (it.finishedStep < bean.finishedStep
                        || it.taskAvailableTime != bean.taskAvailableTime ) {
                        saveUsageBean(bean = bean)
                    }
                }
            } else {
                // not in container yet
                saveUsageBean(bean)
            }
        }
    }

    /**
     * A bean without a current event-time task item is removed. A new one is saved as given.
     */
    fun updateReportedBean(
        bean: UsageBean,
        isReportTimeFinished: Boolean = false // 是否上报时间完成
    ) {
        synchronized(lock = lock) {
            var isHandled = false
            if (bean.currentEventTimeTaskItem != null) {
                if (!scannableUsageBeanMap.containsKey(bean.packageName)) {
                    saveUsageBean(bean)
                    isHandled = true
                } else {
                    val existingBean = scannableUsageBeanMap[bean.packageName]
                    if (bean.currentEventTimeTaskItem != null) {
                        // True keeps the bean's own usage after a report. False copies the live
                        // usageTime, timeStamp and status from the tracked bean so refreshed data
                        // does not drop time that was tracked locally.
                        if (isReportTimeFinished) {
                            saveUsageBean(bean)
                        } else {
                            bean.usageTime = existingBean!!.usageTime
                            bean.timeStamp = existingBean.timeStamp
                            bean.usageStatus = existingBean.usageStatus
                            saveUsageBean(bean)
                        }
                        isHandled = true
                    }
                }
            }

            if (!isHandled) {
                removeUsageBean(bean = bean)
            }
        }
    }

    /**
     * taskType 1 goes through the merge. Every other type uses updateReportedBean with
     * isReportTimeFinished false.
     */
    fun processUsageList(usageList: List<UsageBean>) {
        for (bean in usageList) {
            if (bean.taskType == 1) {
                mergeUsageBean(bean = bean)
            } else {
                updateReportedBean(bean)
            }
        }
    }
}
