/*
 * Runs as a bound Android service that keeps a UsageScanner running from creation until
 * destruction and relays usage changes to registered StepChangedListener objects. Clients use the
 * binder to register listeners, add usages to observe, hand usage lists to the scanner and look up
 * one usage by package name. The scanner is given processChangedUsages as its callback, which
 * sends each changed usage to a task-time or event-time reporter. All reporters share one
 * UsageLoader and the scanner, and their results reach listeners through dispatchStepChanged with
 * isNew false.
 */
package com.alrebex.ow.core.usage.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.pack.listener.StepChangedListener
import com.alrebex.ow.core.usage.loader.EventTimeReporter
import com.alrebex.ow.core.usage.loader.TaskTimeReporter
import com.alrebex.ow.core.usage.loader.UsageLoader
import com.alrebex.ow.core.usage.scanner.UsageScanner

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
class UsageObserverService : Service() {

    /**
     * The same instance is passed to every reporter that processChangedUsages creates.
     */
    private val usageCachePool = UsageLoader()
    private val usageScanner = UsageScanner(::processChangedUsages)
    /**
     * Nothing in this class removes a listener, so each one added through the binder stays
     * registered for the service's lifetime.
     */
    private val stepChangedListeners = mutableListOf<StepChangedListener>()

    override fun onBind(intent: Intent?): IBinder {
        // Each bind gets a new binder, but as an inner class every binder works on this service's
        // single scanner and listener list.
        return UsageObserverBinder()
    }

    inner class UsageObserverBinder : Binder() {
        fun bindTaskReportListener(listener: StepChangedListener) {
            stepChangedListeners.add(listener)
        }

        fun addNewObservedUsage(usageBean: UsageBean) {
            usageScanner.addUsageBean(usageBean) {
                // a newly observed usage is reported with status 1
                dispatchStepChanged(it, 1, true)
            }
        }

        fun checkIfUsageCacheValid(list: List<UsageBean>) {
            usageScanner.processUsageList(list)
        }

        fun getPackageUsageBean(packageName: String): UsageBean? {
            return usageScanner.getUsageBean(packageName)
        }
    }

    override fun onCreate() {
        super.onCreate()
        usageScanner.startScanning()
    }

    override fun onDestroy() {
        usageScanner.stopScanning()
        super.onDestroy()
    }

    /**
     * Listeners are called in the order they were registered; with no listeners the change goes
     * nowhere.
     */
    private fun dispatchStepChanged(usageBean: UsageBean, offerStatus: Int, isNew: Boolean) {
        stepChangedListeners.forEach {
            it.onStepChanged(usageBean, offerStatus, isNew)
        }
    }

    private fun processChangedUsages(changedUsageBeanList: List<UsageBean>) {
        changedUsageBeanList.forEach {
            // task type 1 is reported by task time, every other type by event time
            if (it.taskType == 1) {
                // A new reporter is built for each usage, and every status it reports is sent on
                // with isNew false.
                TaskTimeReporter(usageCachePool, usageScanner).reportTaskTime(it) {
                    usage, offerStatus ->
                    dispatchStepChanged(usage, offerStatus, false)
                }
            } else {
                EventTimeReporter(usageCachePool, usageScanner).reportEventTime(it) {
                    usage, offerStatus ->
                    dispatchStepChanged(usage, offerStatus, false)
                }
            }
        }
    }
}
