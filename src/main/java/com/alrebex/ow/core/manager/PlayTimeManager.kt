/*
 * Caches the user's play-time limits, a countdown value and a global available time, each in a
 * field backed by preferences. requestPlayTime fetches both from the server and writes them
 * through the setters. It then hands a TimeLimitBean with per-offer times to the callback.
 * hasAvailableTime reads the cached global time. Callback codes are 1 for success and 2 for
 * failure.
 */
package com.alrebex.ow.core.manager

import com.alrebex.AppLifecycleManager
import com.alrebex.http.HttpClient
import com.alrebex.ow.core.bean.TaskAvailableTimeBean
import com.alrebex.ow.core.bean.TimeLimitBean
import com.alrebex.ow.tools.RequestParams
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.utils.SpUtils
import org.json.JSONObject

object PlayTimeManager {

    /**
     * With nothing stored the getter falls back to 1, so this is true until a value of 0 or less
     * has been saved.
     */
    fun hasAvailableTime(): Boolean {
        // 是否有可用时长
        return globalAvailableTime > 0
    }

    private const val COUNTDOWN_KEY = "ow_countdown"
    // Global available time
    private const val AVAILABLE_TIME_KEY = "ow_global_available_time"

    // Countdown state
    var countdown: Long = 0
        get() {
            // A positive value stays cached; zero or less makes every read go back to preferences,
            // so a saved value is picked up after a restart.
            if (field <= 0) {
                field = SpUtils.get(AppLifecycleManager.getInstance().context, "ow_pref", COUNTDOWN_KEY, 0L) as Long
            }
            return field
        }
        set(value) {
            // Preferences are written before the field, so stored and cached values match after
            // each set.
            SpUtils.put(AppLifecycleManager.getInstance().context, "ow_pref", COUNTDOWN_KEY, value)
            field = value
        }

    // Global available time
    var globalAvailableTime: Long = 1
        get() {
            // 1 doubles as the unset marker, so a real value of 1 is reread on each get, as is 0
            // or less: with 0 stored, every read returns 0 and hasAvailableTime is false.
            if (field <= 0 || field == 1L) {
                field = SpUtils.get(AppLifecycleManager.getInstance().context, "ow_pref", AVAILABLE_TIME_KEY, 1L) as Long
            }
            return field
        }
        set(value) {
            SpUtils.put(AppLifecycleManager.getInstance().context, "ow_pref", AVAILABLE_TIME_KEY, value)
            field = value
        }

    fun requestPlayTime(userId: String, resultBlock: ((Int, TimeLimitBean?) -> Unit)?) {
        HttpClient.request(
            AreaDomainManager.fixDomainUrl("https://api.example/v2/my_play_time"),
            RequestParams.basicParams(userId),
            object : RCustomResponseListener<String>() {
                override fun onCodeError(what: Int, response: com.alrebex.rcommonlib.nohttp.rest.Response<String>?) {
                    resultBlock?.invoke(2, null)
                }
                override fun onRequestFailed(what: Int, response: com.alrebex.rcommonlib.nohttp.rest.Response<String>?) {
                    resultBlock?.invoke(2, null)
                }
                override fun onRequestSucceed(what: Int, response: com.alrebex.rcommonlib.nohttp.rest.Response<String>?) {
                    // A null response calls nothing back.
                    response?.also {
                        val responseData = it.get()
                        try {
                            val jsonObject = JSONObject(responseData)
                            // A missing status reads as 2 and goes to the failure branch.
                            val status = jsonObject.optInt("status", 2)
                            if (status == 1) {
                                val dataObject = jsonObject.optJSONObject("data")
                                // With status 1 but no data object, neither the fields nor the
                                // callback are touched.
                                if (dataObject != null) {
                                    // The result of this response contains the following parameters:
                                    // day_end_time: long; total_play_time: long; offer_id: int; task_play_time: long;
                                    val dayEndTime = dataObject.optLong("day_end_time")
                                    // Missing keys give day_end_time 0 and total_play_time 1; the
                                    // latter equals the getter's unset marker.
                                    val totalPlayTime = dataObject.optLong("total_play_time", 1)
                                    val listArray = dataObject.optJSONArray("list")

                                    // Both values are saved even when no callback was passed.
                                    countdown = dayEndTime
                                    globalAvailableTime = totalPlayTime

                                    resultBlock?.let { block ->
                                        val list = mutableListOf<TaskAvailableTimeBean>()

                                        listArray?.let { listArray ->
                                            val size = listArray.length()
                                            for (i in 0 until size) {
                                                val item = listArray.optJSONObject(i)
                                                // Entries that are not objects are skipped and a
                                                // missing task_play_time defaults to 1; an empty or
                                                // absent list still yields code 1 with an empty
                                                // list.
                                                item?.let { jsonItem ->
                                                    val task = TaskAvailableTimeBean(
                                                        offerId = jsonItem.optInt("offer_id"),
                                                        taskAvailableTime = jsonItem.optLong("task_play_time", 1)
                                                    )
                                                    list.add(task)
                                                }
                                            }
                                        }

                                        val timeInfo = TimeLimitBean(totalPlayTime, dayEndTime, list)
                                        block.invoke(1, timeInfo)

                                    }
                                }
                            } else {
                                resultBlock?.invoke(2, null)
                            }
                        } catch (e: Exception) {
                            // Malformed JSON lands here and is reported as failure code 2.
                            e.printStackTrace()
                            resultBlock?.invoke(2, null)
                        }
                    }
                }
            }
        )
    }
}
