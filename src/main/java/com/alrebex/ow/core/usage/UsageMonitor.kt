/*
 * Binds to UsageObserverService and forwards usage-tracking calls to its binder, which is held
 * through a weak reference. startUsageService binds only once the SDK is initialised and a user id
 * is set, and retries on a 3-second delay otherwise. On connection it registers two step reporters
 * with the service: one shows a task-finished notice and one posts the bean to the bus. Below
 * Android 5.1, or until the binder is connected, the forwarding methods do nothing and
 * getPackageUsageBean returns null.
 */
package com.alrebex.ow.core.usage

import com.alrebex.ow.bus.VersionedObserver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.alrebex.AppLifecycleManager
import com.alrebex.RXSDK
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.bus.RXBus
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.manager.TaskFinishedNotifier
import com.alrebex.ow.core.pack.listener.StepChangedListener
import com.alrebex.ow.core.usage.service.UsageObserverService
import com.alrebex.ow.mvp.model.entity.TaskEvent
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.alrebex.rcommonlib.utils.RXLogUtil
import java.lang.ref.WeakReference

/**
 * 应用使用情况缓存
 */
object UsageMonitor {
    /**
     * Held weakly, so once the binder is gone, get() yields null and the forwarding calls below do
     * nothing.
     */
    private var serviceRef: WeakReference<UsageObserverService.UsageObserverBinder>? = null

    /**
     * Set before bindService and never cleared in this object, so after one bind every later call
     * returns at once.
     */
    @Volatile
    private var scanStarted = false

    /**
     * Raised only after the retry's own startUsageService call has checked it. Counts 0 to 4 each
     * schedule another try and 5 stops, which gives six delayed retries after one failing call.
     */
    private var scanAttempts = 0

    class UsageServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service != null) {
                // The cast requires the service to hand back its UsageObserverBinder. A null
                // binder leaves serviceRef and the reporters untouched.
                serviceRef = WeakReference(service as UsageObserverService.UsageObserverBinder)
                addBusReporter()
                addStepReporter()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    private fun retryStart() {
        startUsageService()
        scanAttempts++
    }

    fun startUsageService() {
        if (scanStarted) return
        // Returns without setting scanStarted or scheduling a retry.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            RXLogUtil.d("android version is lower than 5.1, can not start service!!")
            return
        }
        if (RXSDK.isInitialized && RXWallImpl.instance.userId.isNotEmpty()) {
            scanStarted = true
            val intent = Intent(
                AppLifecycleManager.getInstance().context,
                UsageObserverService::class.java
            )
            AppLifecycleManager.getInstance().context.bindService(
                intent, UsageServiceConnection(), Context.BIND_AUTO_CREATE
            )
        } else if (scanAttempts < 5) {
            RXLogUtil.d("rsdk has not been inited or user id has not been set, try start scan 3s later.")
            ThreadUtils.postDelayed({ retryStart() }, 3000)
        }
    }

    class TaskStepReporter : StepChangedListener {
        override fun onStepChanged(bean: UsageBean, offerStatus: Int, isNew: Boolean) {
            // Only beans with taskType 1 show a notice, built from the task that matches
            // finishedStep. If no task matches that step, nothing is shown.
            if (bean.taskType == 1) {
                val task = bean.getTaskBeanByStep(bean.finishedStep)
                if (task != null) {
                    val rSetting = RXWallImpl.instance.oWSetting
                    val context = AppLifecycleManager.getInstance().context
                    TaskFinishedNotifier.showTaskFinished(
                        context, offerStatus, task.reward.toString(),
                        rSetting?.vcName, bean.iconUrl, bean.finishedStep
                    )
                }
            }
        }
    }

    /**
     * 使用RxBus进行页面通知
     */
    class BusStepReporter : StepChangedListener {
        override fun onStepChanged(bean: UsageBean, offerStatus: Int, isNew: Boolean) {
            // Beans with taskType 1 go to the "ma_rlt" channel, and all others go to "ma_rlet".
            if (bean.taskType == 1)
                RXBus.with<VersionedObserver<Any?>, Any?>("ma_rlt").addObserver(bean)
            else
                RXBus.with<VersionedObserver<Any?>, Any?>("ma_rlet").addObserver(bean)
        }
    }

    private fun addStepReporter() {
        bindTaskReportListener(TaskStepReporter())
    }

    private fun addBusReporter() {
        bindTaskReportListener(BusStepReporter())
    }

    fun addUsageObservation(
        offerId: Int,
        packageName: String,
        icon: String,
        taskList: List<TaskItem>,
        eventTaskList: List<TaskEvent>,
        myReward: Int,
        taskAvailableTime: Long,
        taskId: Int,
        taskType: Int,
        offerType: Int
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            RXLogUtil.d("android version is lower than 5.1!!")
            return
        }
        // The JSON argument comes from taskList when taskType is 1 and from eventTaskList
        // otherwise, and the other list is ignored. Nothing is recorded while the binder is
        // unavailable.
        serviceRef?.get()?.addNewObservedUsage(
            UsageBean(
                packageName, icon, 0L, offerId, 0,
                if(taskType == 1)
                    UsageBean.taskListToJson(taskList) else UsageBean.eventTaskListToJson(eventTaskList),
                myReward, taskAvailableTime, taskId, taskType, offerType
            )
        )
    }

    fun getPackageUsageBean(packageName: String): UsageBean? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            RXLogUtil.d("android version is lower than 5.1!!")
            return null
        }
        return serviceRef?.get()?.getPackageUsageBean(packageName)
    }

    fun checkUsageCache(list: List<UsageBean>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            RXLogUtil.d("android version is lower than 5.1!!")
            return
        }
        serviceRef?.get()?.checkIfUsageCacheValid(list)
    }

    fun bindTaskReportListener(listener: StepChangedListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            RXLogUtil.d("android version is lower than 5.1!!")
            return
        }
        serviceRef?.get()?.bindTaskReportListener(listener)
    }
}
