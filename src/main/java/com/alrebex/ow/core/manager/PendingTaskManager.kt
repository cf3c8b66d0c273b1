/*
 * Rechecks tasks that were clicked but not yet resolved, at most once per minute.
 * checkPendingTasks loads the effective tasks and runs them through a filter chain that fills a
 * package list. For each task it then either asks the server for status at once or registers a
 * package-added listener and records it in pendingTasks. A reply with code 1 resets and saves the
 * task and drops its entry. It then starts usage observation or posts a refresh, and publishes the
 * task on the bus.
 */
package com.alrebex.ow.core.manager

import com.alrebex.ow.bus.VersionedObserver
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.bus.RXBus
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.bean.eventTaskHasTimeTaskType
import com.alrebex.ow.core.cache.repository.UnActionTaskRepository
import com.alrebex.ow.core.manager.interceptor.PackageFilterChain
import com.alrebex.ow.core.manager.interceptor.RecentUsageInterceptor
import com.alrebex.ow.core.manager.interceptor.UninstalledPackageInterceptor
import com.alrebex.ow.core.pack.PackageMonitor
import com.alrebex.ow.core.usage.UsageMonitor
import com.alrebex.ow.mvp.model.entity.TaskEvent
import com.alrebex.ow.rest.Interceptor2

/**
 * Manages tasks that require periodic status checking after conditional installation.
 */
object PendingTaskManager {
    private const val THROTTLE_MS = 60_000L
    /**
     * Ten minutes in milliseconds, the time a package stays observed; it is an Int and widens when
     * added to the Long clock.
     */
    private const val PACK_WAIT_MS = 10 * 60_000

    private var lastCheckTime = 0L // Last checked time

    class PackageAddedListener(private val unActionTask: UnActionTask) : com.alrebex.ow.core.pack.listener.PackageAddedListener {
        override fun onPackageAdded(packageName: String) {
            // Status is fetched only while the added package still has an entry, so a task whose
            // entry a finish method already removed is not reported again.
            if (pendingTasks.containsKey(packageName)) {
                fetchTaskStatus(unActionTask)
            }
        }
    }

    // Pending task listeners keyed by package name
    private val pendingTasks: MutableMap<String, PackageAddedListener?> = mutableMapOf()

    /**
     * Checks the status of tasks that haven't been acted upon with a throttling mechanism.
     */
    fun checkPendingTasks() {
        val currentTime = System.currentTimeMillis()
        // The stamp is set before the repository is read, so even a run that finds no tasks blocks
        // the next minute: after a run at 0 ms, a call at 59,999 ms returns here and one at 60,000
        // ms proceeds.
        if (currentTime - lastCheckTime < THROTTLE_MS) {
            return
        }
        lastCheckTime = currentTime
        val unActionTasks = UnActionTaskRepository.getEffectiveUnActionTasks()
        if (unActionTasks.isEmpty()) return
        val installedPackages = mutableListOf<String>()
        val filterInterceptor: MutableList<Interceptor2> = createInterceptors(unActionTasks)
        // installedPackages is handed to the chain and read right after, so whatever the
        // interceptors put into it decides which branch each task takes below.
        PackageFilterChain(installedPackages, filterInterceptor).proceed()
        unActionTasks.forEach { task ->
            if (!installedPackages.contains(task.packageName)) {
                fetchTaskStatus(task)
            } else {
                val listener = PackageAddedListener(task)
                // Watch for the package being added during the next 10 minutes.
                PackageMonitor.observePackage(task.packageName, System.currentTimeMillis() + PACK_WAIT_MS, listener)
                // A later task with the same package name replaces the earlier listener; the map
                // is locked because the finish methods remove entries from result callbacks.
                synchronized(pendingTasks) { pendingTasks[task.packageName] = listener }
            }
        }
    }

    private fun createInterceptors(unActionTasks: List<UnActionTask>): MutableList<Interceptor2> {
        val interceptors = mutableListOf<Interceptor2>()
        interceptors.add(UninstalledPackageInterceptor(unActionTasks))
        interceptors.add(RecentUsageInterceptor())
        return interceptors
    }

    private fun fetchTaskStatus(unActionTask: UnActionTask) {
        // taskType 1 uses the step report with step 0, every other type asks for the task's event
        // list. Any code other than 1 leaves the task and its pendingTasks entry unchanged, so it
        // is tried again later.
        if (unActionTask.taskType == 1) {
            TaskReportManager.reportStep(
                RXWallImpl.instance.userId,
                unActionTask.campaignId,
                0,
                unActionTask.taskId,
            ) { code, reportStepBean ->
                if (code == 1) {
                    finishTask(unActionTask, unActionTask.packageName, reportStepBean!!)
                }
            }
        } else {
            TaskReportManager.reportTaskEvent(
                unActionTask.unitId,
                RXWallImpl.instance.userId,
                unActionTask.campaignId,
                unActionTask.taskId
            ) { code, eventList ->
                if (code == 1) {
                    finishEventTask(unActionTask, unActionTask.packageName, eventList!!)
                }
            }
        }
    }

    private fun finishEventTask(unActionTask: UnActionTask, packageName: String, eventList: List<TaskEvent>) {
        val unActionTaskRepository = UnActionTaskRepository
        // Resetting clickTime to 0 and saving updates the stored task; removing the entry stops
        // the package listener from fetching it again.
        unActionTask.clickTime = 0
        unActionTaskRepository.saveUnActionTask(unActionTask)
        synchronized(pendingTasks) { pendingTasks.remove(packageName) }
        if (eventList.eventTaskHasTimeTaskType()) {
            // Timed event tasks start usage observation with the reply's event list, a reward of 0
            // and an available time of 1.
            UsageMonitor.addUsageObservation(
                unActionTask.campaignId.toInt(),
                unActionTask.packageName,
                unActionTask.iconUrl,
                unActionTask.taskJsonToList(),
                eventList,
                0,
                1,
                unActionTask.taskId,
                unActionTask.taskType,
                unActionTask.offerType
            )
        } else {
            // No timed event task: post a refresh event instead
            RXBus.with<VersionedObserver<Any?>, Any?>("ma_rle").addObserver(true)
        }
        RXBus.with<VersionedObserver<Any?>, Any?>("bc_ri").addObserver(unActionTask)
    }

    /**
     * Handles the logic after a pending task is completed.
     */
    private fun finishTask(unActionTask: UnActionTask, packageName: String, reportStepBean: ReportStepBean) {
        val unActionTaskRepository = UnActionTaskRepository
        unActionTask.clickTime = 0
        unActionTaskRepository.saveUnActionTask(unActionTask)
        synchronized(pendingTasks) { pendingTasks.remove(packageName) }
        // Unlike finishEventTask, the event list comes from the saved task, while reward and
        // available time come from the server's step bean.
        UsageMonitor.addUsageObservation(
            unActionTask.campaignId.toInt(),
            unActionTask.packageName,
            unActionTask.iconUrl,
            unActionTask.taskJsonToList(),
            unActionTask.eventTaskJsonToList(),
            reportStepBean.myReward,
            reportStepBean.taskAvailableTime,
            unActionTask.taskId,
            unActionTask.taskType,
            unActionTask.offerType
        )
        RXBus.with<VersionedObserver<Any?>, Any?>("bc_ri").addObserver(unActionTask)
    }
}
