/*
 * Each time the app returns to the foreground, compares TaskReportManager.lastReportStep with the
 * copy kept from the previous return, then sends an "ow_back_to_the_app" event. A different
 * offerId or finishStep counts as a finished task, and a copy of the new step replaces the stored
 * one. The first return with a non-null last step also counts as finished, because nothing is
 * stored yet. Any exception during this is swallowed.
 */
package com.alrebex.ow.core.manager

import com.alrebex.AppLifecycleManager
import com.alrebex.RAppLifecycleListener
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.track.EventTracker

object ReportStepManager {

    private var reportStep: ReportStepBean? = null

    fun registerLifecycleListener() {
        AppLifecycleManager.getInstance().addLifecycleListener(object : RAppLifecycleListener {
            override fun onForeground() {
                try {
                    val lastReportStepBean = TaskReportManager.lastReportStep
                    var hasTaskFinished = false
                    if (lastReportStepBean != null) {
                        val reportStepBean = reportStep
                        if (reportStepBean == null || reportStepBean.offerId != lastReportStepBean.offerId || reportStepBean.finishStep != lastReportStepBean.finishStep) {
                            hasTaskFinished = true
                            reportStep = lastReportStepBean.copy()
                        }
                    }
                    // Reached only when lastReportStep is null and nothing is stored, so the flag
                    // is already false and the stored copy stays null.
                    if (reportStep == null) {
                        hasTaskFinished = false
                        reportStep = lastReportStepBean?.copy()
                    }
                    EventTracker.getInstance()
                        .trackEvent(
                            "ow_back_to_the_app",
                            LinkedHashMap<String, Any>().apply {
                                // The flag is inverted: 0 means a new step was seen, 1 means none.
                                // offer_id and step are filled in only in the finished case.
                                put("has_task_finished", if (hasTaskFinished) 0 else 1)
                                put("offer_id", if (hasTaskFinished) reportStep?.offerId ?: "" else "")
                                put("step", if (hasTaskFinished) reportStep?.finishStep ?: 0 else 0)
                            }
                        )
                } catch (_: Exception) {
                }
            }

            override fun onBackground() {
            }
        })
    }

}
