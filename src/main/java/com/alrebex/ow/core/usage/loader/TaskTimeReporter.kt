package com.alrebex.ow.core.usage.loader

import android.os.Build
import androidx.annotation.RequiresApi
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.repository.UsageRepository
import com.alrebex.ow.core.manager.RiskStateManager
import com.alrebex.ow.core.usage.scanner.UsageScanner
import com.alrebex.ow.track.EventTracker

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
internal class TaskTimeReporter(
    private val usageLoader: UsageLoader,
    private val usageScanner: UsageScanner
) {

    fun reportTaskTime(usageBean: UsageBean, reportBlock: (UsageBean, Int) -> Unit) {
        // Tracked on every call, before the limit and lock checks.
        EventTracker.trackEvent("ow_app_open", null, null, mutableMapOf("offer_id" to usageBean.offerId))

        // When limited or locked, this scan's time is rolled back, so repeated scans never reach
        // the task threshold.
        if (RiskStateManager.isOfferLimited(usageBean.offerId, usageBean.offerType)
            || usageBean.isGlobalTimeLock || usageBean.isTaskTimeLock
        ) {
            usageBean.usageTime -= usageBean.currScanUsageTime
            UsageRepository.saveUsageBean(usageBean)
            return
        }

        val taskBean = usageBean.currentTaskItem
        // process is in minutes. For example, process 3 needs usageTime of at least 180000 ms.
        if (taskBean != null &&
            usageBean.usageTime >= taskBean.process * 60 * 1000
        ) {
            usageLoader.loadTask(usageBean, taskBean,
                object : UsageLoader.ReportCallback {
                    override fun onReportSuccess(bean: UsageBean, offerStatus: Int) {
                        // The stored bean is replaced only when the merge sees a new step or a new
                        // available time.
                        usageScanner.mergeUsageBean(bean)
                        reportBlock(bean, offerStatus)
                    }
                })
        }
    }
}
