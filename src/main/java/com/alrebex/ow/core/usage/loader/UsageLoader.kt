package com.alrebex.ow.core.usage.loader

import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.ow.core.bean.SdkEventReportBean
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.manager.TaskReportManager
import com.alrebex.ow.mvp.model.entity.TaskEvent
import com.alrebex.ow.mvp.model.entity.TaskItem

internal class UsageLoader {

    /**
     * The callback runs only when isSuccess is 1. On any other result nothing is called and
     * usageBean is left untouched.
     */
    fun loadTask(usageBean: UsageBean, taskBean: TaskItem, callBack: ReportCallback) {
        TaskReportManager.reportStep(RXWallImpl.instance.userId, usageBean.offerId.toString(),
            taskBean.step, usageBean.taskId
        ) { isSuccess: Int, data: ReportStepBean? ->
            if (isSuccess == 1) {
                // Changes go to the result of clone(), so usageBean itself is not edited here.
                val newUsageBean = usageBean.clone()
                // Only the task's minutes are used up, and the rest carries over. For example, 25
                // minutes used against a 20-minute step leaves 300000 ms.
                newUsageBean.usageTime -= taskBean.process * 60 * 1000
                // Success with null data throws here.
                newUsageBean.taskListString = data!!.taskListString
                newUsageBean.finishedStep = data.finishStep
                newUsageBean.myReward = data.myReward
                newUsageBean.taskAvailableTime = data.taskAvailableTime
                callBack.onReportSuccess(newUsageBean, data.offerStatus)
            }
        }
    }

    fun loadTaskEvent(usageBean: UsageBean, taskEventBean: TaskEvent, callBack: ReportCallback) {
        TaskReportManager.reportEventTime(RXWallImpl.instance.userId, usageBean.offerId.toString(),
            usageBean.taskId
        ) { isSuccess: Int, data: SdkEventReportBean? ->
            if (isSuccess == 1) {
                val newUsageBean = usageBean.clone()
                newUsageBean.usageTime -= taskEventBean.sdkEventValue * 60 * 1000
                newUsageBean.taskListString = data!!.taskListJson
                // Only offerStatus 2 sets myReward to eventTaskTotalReward.
                if (data.offerStatus == 2) {
                    newUsageBean.myReward = newUsageBean.eventTaskTotalReward
                }
                callBack.onReportSuccess(newUsageBean, data.offerStatus)
            }
        }
    }

    interface ReportCallback {
        fun onReportSuccess(bean: UsageBean, offerStatus: Int)
    }
}
