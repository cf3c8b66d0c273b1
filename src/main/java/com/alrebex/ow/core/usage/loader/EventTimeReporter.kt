package com.alrebex.ow.core.usage.loader

import android.os.Build
import androidx.annotation.RequiresApi
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.repository.UsageRepository
import com.alrebex.ow.core.manager.RiskStateManager
import com.alrebex.ow.core.usage.scanner.UsageScanner

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
internal class EventTimeReporter(
    private val usageLoader: UsageLoader,
    private val usageScanner: UsageScanner
) {

    /**
     * If the offer is limited, only this scan's time is taken back off usageTime and saved, so
     * usage does not build up toward the event threshold.
     */
    fun reportEventTime(usageBean: UsageBean, reportBlock: (UsageBean, Int) -> Unit) {
        if (RiskStateManager.isOfferLimited(usageBean.offerId, usageBean.offerType)) {
            usageBean.usageTime -= usageBean.currScanUsageTime
            UsageRepository.saveUsageBean(usageBean)
            return
        }

        val sdkTaskItem = usageBean.currentEventTimeTaskItem
        if (sdkTaskItem != null) {
            // sdkEventValue is in minutes and usageTime in milliseconds. For example, 5 minutes
            // needs 300000 ms.
            if (!sdkTaskItem.isSdkStatusDone() &&
                usageBean.usageTime >= sdkTaskItem.sdkEventValue * 60 * 1000
            ) {
                usageLoader.loadTaskEvent(usageBean, sdkTaskItem,
                    object : UsageLoader.ReportCallback {
                        override fun onReportSuccess(bean: UsageBean, offerStatus: Int) {
                            // Passing true keeps the reported bean's reduced usageTime instead of
                            // copying the scanner's live values over it.
                            usageScanner.updateReportedBean(bean, true)
                            reportBlock(bean, offerStatus)
                        }
                    })
            }
        } else {
            // 没有当前事件时长任务项
            usageScanner.removeUsageBean(usageBean)
        }
    }
}
