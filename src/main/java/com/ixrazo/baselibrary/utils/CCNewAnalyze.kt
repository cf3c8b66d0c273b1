package com.ixrazo.baselibrary.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends analytics events to Firebase Analytics and, for selected events, to Adjust. init must run
 * first, because every method reaches the lateinit Firebase instance. openPage and clickBtn build
 * event names with fixed prefixes, and clickBtn forwards to event, which turns its parameters into
 * a Bundle that holds only strings.
 */
object CCNewAnalyze {
    private lateinit var firebaseAnalytics : FirebaseAnalytics
    /**
     * Adjust event tokens keyed by event id; event looks its id up here when isAdjust is true, and
     * an id missing from the map gives a null token.
     */
    private val adjustTokenMap = mutableMapOf(
        "day_one_open" to "oygrin",
        "day_seven_open" to "vj513z"
    )


    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * 设置用户的userId, 用户登录后的标志
     * @param id 用户的id
     */
    fun setUserId(id: String) {
        // This call is not wrapped in try, so calling it before init throws.
        firebaseAnalytics.setUserId(id)
    }

    /**
     * 打开页面事件
     * @param pageName 页面名称；EX：页面名为XXX,代码中标记id为ll_xxx,名称为xxx
     */
    fun openPage(
        pageName: String,
        params: Map<String, Any>? = null
    ) {
        Log.e("Analyze", "openPageEvent:" + pageName)
        // The Firebase event name is op_ plus the page name, so "home" becomes op_home.
        val eventName = "op_" + pageName
        val pageEnterTime = System.currentTimeMillis()
        val bundle = Bundle()
        bundle.putString("page_name", pageName)
        // The enter time is sent as a string of epoch milliseconds.
        bundle.putString("enter_page_time", pageEnterTime.toString())
        val eventProperties = LinkedHashMap<String, Any>()
        eventProperties["page_name"] = pageName
        eventProperties["enter_page_time"] = pageEnterTime
        if (params != null) {
            for ((k, v) in params) {
                eventProperties[k] = v.toString()
                // Extra params are turned into strings and replace page_name or enter_page_time if
                // a key matches.
                bundle.putString(k, v.toString())
            }
        }

        // Failures from Firebase, including a missing init, are only logged.
        try {
            firebaseAnalytics.logEvent(eventName, bundle)
        } catch (e: Exception) {
            Log.e("Analyze", "log firebase Event error:$e")
        }
    }

    fun clickBtn(
        btnName: String,
        pageName: String,
        params: Map<String, Any>? = null
    ) {
        Log.e("Analyze", "btnClickEvent:${btnName} pageName:${pageName}")
        // Button events are named cb_ plus the button name; button_name and page_name travel as
        // parameters.
        val eventName = "cb_" + btnName
        val eventProperties = HashMap<String, String>()
        eventProperties["button_name"] = btnName
        eventProperties["page_name"] = pageName//页面name
        if (params != null) {
            for ((k, v) in params) {
                // Extra params are added after the fixed keys, so a matching key replaces
                // button_name or page_name.
                eventProperties[k] = v.toString()
            }
        }
        event(eventName, eventProperties)
    }

    /**
     * 打点事件
     * @param eventId 事件id
     * @param params 事件参数
     * @param isAdjust: 是否是投放埋点
     */
    fun event(eventId: String, params: Map<String, Any>? = null, isAdjust: Boolean = false) {
        val bundle = Bundle()
        if (params != null) {
            for ((k, v) in params) {
                // Every value goes into the bundle as a string.
                bundle.putString(k, v?.toString() ?: "")
            }
        }

        if (isAdjust) {
            val adjustEvent = AdjustEvent(eventId)
            // Adjust receives the event only when isAdjust is true, with the token mapped to
            // eventId.
            adjustEvent.eventToken = adjustTokenMap[eventId]
            Adjust.trackEvent(adjustEvent)
        }

        try {
            // Firebase logs the event whether or not it also went to Adjust.
            firebaseAnalytics.logEvent(eventId, bundle)
        } catch (e: Exception) {
            Log.e("Analyze", "log firebase Event error:$e")
        }
        Log.e("Analyze", eventId + "  " + params + " " )
    }

    /**
     * 输入邀请码的userId
     * @param userId: 输入邀请码的userId(user_code)
     */
    fun eventProperties(userId: String) {
        val params = Bundle()
        try {
            // Stores the code as a user property and also logs an event of the same name with an
            // empty bundle.
            firebaseAnalytics.setUserProperty(
                "recommend_user_code",
                userId
            )
            firebaseAnalytics.logEvent(
                "recommend_user_code",
                params
            )
        } catch (e: Exception) {
            Log.e("Analyze", "log firebase Event error:$e")
        }
        Log.e("Analyze", "userId  " + userId + " ")
    }

}
