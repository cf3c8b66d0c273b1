/*
 * Sends task progress reports to the offerwall server and turns each JSON reply into a callback of
 * (1, result) on success or (2, null) on failure. Each report method builds its parameters through
 * RequestParams, routes the URL through AreaDomainManager and attaches a listener holding the
 * caller's resultBlock. ReportStepListener also tracks success and failure events, pushes returned
 * play times into PlayTimeManager and keeps the latest ReportStepBean in lastReportStep. The other
 * two listeners only parse and forward. A null resultBlock is allowed, but then ReportStepListener
 * stops before building the bean, so no shared state is updated.
 */
package com.alrebex.ow.core.manager

import com.alrebex.http.HttpClient
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.ow.core.bean.SdkEventReportBean
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.mvp.model.entity.TaskEvent
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.alrebex.ow.tools.RequestParams
import com.alrebex.ow.track.EventTracker
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

object TaskReportManager {

    /**
     * Set only by ReportStepListener after a successful parse with a non-null resultBlock; it
     * stays null until then and keeps its previous value on failures.
     */
    var lastReportStep: ReportStepBean? = null
        private set

    /**
     * The listener receives userId, offerId and step only for its tracked events; the request
     * parameters come from RequestParams.stepParams.
     */
    fun reportStep(
        userId: String,
        offerId: String,
        step: Int,
        taskId: Int,
        resultBlock: ((Int, ReportStepBean?) -> Unit)?
    ) {
        HttpClient.request(
            AreaDomainManager.fixDomainUrl("https://api.offerwall.example/v2/report_task_step"),
            RequestParams.stepParams(userId, offerId, step, taskId),
            ReportStepListener(
                resultBlock,
                userId,
                offerId,
                step
            )
        )
    }


    /**
     * Sends unitId along with the user, offer and task ids; the reply is delivered as a list of
     * TaskEvent.
     */
    fun reportTaskEvent(
        unitId: String,
        userId: String,
        offerId: String,
        taskId: Int,
        resultBlock: ((Int, MutableList<TaskEvent>?) -> Unit)?
    ) {
        HttpClient.request(
            AreaDomainManager.fixDomainUrl("https://api.offerwall.example/sdk/report_task_event"),
            RequestParams.unitOfferTaskParams(unitId, userId, offerId, taskId),
            TaskEventListener(resultBlock)
        )
    }

    /**
     * Unlike the other reports, this one also sends headers computed by RequestParams.signParams
     * from the same params object that is sent.
     */
    fun reportEventTime(
        userId: String,
        offerId: String,
        taskId: Int,
        resultBlock: ((Int, SdkEventReportBean?) -> Unit)?
    ) {
        val params = RequestParams.offerTaskParams(userId, offerId, taskId)
        val signHeaders = RequestParams.signParams(params)
        HttpClient.request(
            AreaDomainManager.fixDomainUrl("https://api.offerwall.example/sdk/event_time"),
            params,
            signHeaders,
            EventTimeListener(resultBlock)
        )
    }


    /**
     * Holds the caller's callback plus the ids used in tracked events; one instance serves one
     * request.
     */
    class ReportStepListener(
        private val resultBlock: ((Int, ReportStepBean?) -> Unit)?,
        private val userId: String,
        private val offerId: String,
        private val step: Int,
    ) : RCustomResponseListener<String>() {

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            response?.let { resp ->
                var delivered = false
                val body = resp.get()
                try {
                    val jsonObject = JSONObject(body)
                    // A missing status defaults to 2, so a reply without one counts as an error.
                    // The tracked reason reads it again with -1, so an absent field shows as -1
                    // there.
                    val status = jsonObject.optInt("status", 2)
                    if (status != 1) { // error
                        val msg = jsonObject.optString("msg", "")
                        EventTracker.trackEvent(
                            "ow_report_step_fail", null, null, mapOf(
                                "user_id" to userId,
                                "offer_id" to offerId,
                                "step" to step,
                                "reason" to "status: ${jsonObject.optInt("status", -1)}, msg: $msg"
                            )
                        )
                        resultBlock?.invoke(2, null)
                        return@let
                    }
                    // A success status without a data object still counts as failure, and no
                    // success event is tracked for it.
                    val dataObj = jsonObject.optJSONObject("data") ?: run {
                        resultBlock?.invoke(2, null)
                        return@let
                    }
                    EventTracker.trackEvent(
                        "ow_report_step_success", null, null, mapOf(
                            "offer_id" to offerId,
                            "step" to step,
                            "user_id" to userId
                        )
                    )
                    val taskList = mutableListOf<TaskItem>()
                    val taskAwardJsonArray = dataObj.optJSONArray("task_award")
                    // Entries that TaskItem.parseFromJson turns into null are skipped rather than
                    // failing the whole step.
                    taskAwardJsonArray?.let { taskAwardArray ->
                        for (i in 0 until taskAwardArray.length()) {
                            TaskItem.parseFromJson(taskAwardArray.optJSONObject(i))?.let { task ->
                                taskList.add(task)
                            }
                        }
                    }
                    // Without a callback the step is still tracked as successful, but the bean is
                    // not built, so PlayTimeManager and lastReportStep keep their old values.
                    if (resultBlock == null) return@let
                    // Missing task_play_time and total_play_time default to 1, while the other
                    // missing numbers default to 0.
                    val reportStep = ReportStepBean(
                        offerId,
                        dataObj.optInt("finish_step"),
                        dataObj.optLong("start_time"),
                        dataObj.optInt("offer_status"),
                        UsageBean.taskListToJson(taskList),
                        dataObj.optInt("my_reward"),
                        dataObj.optLong("task_play_time", 1),
                        dataObj.optLong("day_end_time"),
                        dataObj.optLong("total_play_time", 1)
                    )

                    // PlayTimeManager is updated before the callback runs, so the callback already
                    // sees the new times.
                    PlayTimeManager.countdown = reportStep.countdown
                    PlayTimeManager.globalAvailableTime = reportStep.globalAvailableTime

                    lastReportStep = reportStep

                    delivered = true
                    resultBlock.invoke(1, reportStep)

                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception raised after delivered is set comes from the callback itself.
                    // It is only printed, since the caller has already received 1 and must not get
                    // a second call with 2.
                    if (delivered) return@let
                    EventTracker.trackEvent(
                        "ow_report_step_fail", null, null, mapOf(
                            "offer_id" to offerId,
                            "step" to step,
                            "reason" to e.toString(),
                            "user_id" to userId
                        )
                    )
                    resultBlock?.invoke(2, null)
                }
            }
        }

        /**
         * Transport failures and non-success HTTP codes are each tracked with their own reason and
         * reported to the caller as 2.
         */
        override fun onRequestFailed(what: Int, response: Response<String>?) {
            EventTracker.trackEvent(
                "ow_report_step_fail", null, null, mapOf(
                    "offer_id" to offerId,
                    "step" to step,
                    "reason" to "request failed",
                    "user_id" to userId
                )
            )
            resultBlock?.invoke(2, null)
        }

        override fun onCodeError(what: Int, response: Response<String>?) {
            EventTracker.trackEvent(
                "ow_report_step_fail", null, null, mapOf(
                    "offer_id" to offerId,
                    "step" to step,
                    "reason" to "code error, code: ${response?.responseCode()}",
                    "user_id" to userId
                )
            )
            resultBlock?.invoke(2, null)
        }
    }

    class TaskEventListener(
        private val resultBlock: ((Int, MutableList<TaskEvent>?) -> Unit)?,
    ) : RCustomResponseListener<String>() {

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            response?.let { resp ->
                val body = resp.get()
                try {
                    val jsonObject = JSONObject(body)
                    val status = jsonObject.optInt("status", 2)
                    if (status != 1) { // error
                        resultBlock?.invoke(2, null)
                        return@let
                    }

                    // A reply with status 1 succeeds even without data or list, yielding an empty
                    // list; entries that parse to null are dropped.
                    val taskEventList = mutableListOf<TaskEvent>()

                    val dataObj = jsonObject.optJSONObject("data")
                    dataObj?.let { obj ->
                        val jsonArray = obj.optJSONArray("list")
                        jsonArray?.let { array ->
                            for (i in 0 until array.length()) {
                                TaskEvent.parseFromJson(array.optJSONObject(i))?.let { task ->
                                    taskEventList.add(task)
                                }
                            }
                        }
                    }

                    resultBlock?.invoke(1, taskEventList)

                } catch (e: Exception) {
                    e.printStackTrace()
                    resultBlock?.invoke(2, null)
                }
            }
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            resultBlock?.invoke(2, null)
        }

        override fun onCodeError(what: Int, response: Response<String>?) {
            resultBlock?.invoke(2, null)
        }
    }

    class EventTimeListener(
        private val resultBlock: ((Int, SdkEventReportBean?) -> Unit)?,
    ) : RCustomResponseListener<String>() {

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            response?.let { resp ->
                val body = resp.get()
                try {
                    val jsonObject = JSONObject(body)
                    val status = jsonObject.optInt("status", 2)
                    if (status != 1) { // error
                        resultBlock?.invoke(2, null)
                        return@let
                    }

                    // Unlike TaskEventListener, a missing data object is a failure here. The
                    // parsed events are converted to JSON through UsageBean before being handed
                    // over with offer_status.
                    jsonObject.optJSONObject("data")?.let { obj ->
                        val taskEventList = mutableListOf<TaskEvent>()
                        obj.optJSONArray("list")?.let { array ->
                            for (i in 0 until array.length()) {
                                TaskEvent.parseFromJson(array.optJSONObject(i))?.let { task ->
                                    taskEventList.add(task)
                                }
                            }
                        }

                        resultBlock?.invoke(
                            1, SdkEventReportBean(
                                obj.optInt("offer_status"),
                                UsageBean.eventTaskListToJson(taskEventList)
                            )
                        )
                    } ?: resultBlock?.invoke(2, null)

                } catch (e: Exception) {
                    e.printStackTrace()
                    resultBlock?.invoke(2, null)
                }
            }
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            resultBlock?.invoke(2, null)
        }

        override fun onCodeError(what: Int, response: Response<String>?) {
            resultBlock?.invoke(2, null)
        }
    }
}
