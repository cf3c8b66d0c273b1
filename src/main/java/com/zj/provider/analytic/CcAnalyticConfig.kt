/*
 * Supplies the analytics SDK's settings and hooks: fixed upload, cache and logging values, the
 * shared identity fields the SDK asks for, and a pre-send hook. The hook cleans page keys, copies
 * the event to Firebase Analytics and then hands back the SDK's default result. beforeEvent reads
 * BaseApplication.context, so the application must be set up before any event is sent.
 */
package com.zj.provider.analytic

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.analyticSdk.CAConfigs

import java.util.HashMap

import org.json.JSONObject

//埋点基础配置
object CcAnalyticConfig : CAConfigs {

    /**
     * Held as lambdas, so callers must invoke them; getServerUrl reads isDebugEnabled this way.
     */
    override val isLogEnabled = { true }

    override val isDebugEnabled = { false }

    // 目前不拦截任何事件，始终返回 false
    private fun onGameTaskEvent(eventName: String, properties: JSONObject): Boolean {
        if (properties.has("_pageAlias")) {
            properties["_pageAlias"] == "game"
        }
        return false
    }

    /**
     * Writes five fields into baseProperties in place and returns that same object; put replaces
     * any value already stored under the same key.
     */
    override fun addDefaultParam(eventName: String, withData: Any?, baseProperties: JSONObject): JSONObject {
        baseProperties.put("device_id", BaseApplication.ccDeviceToken)
        baseProperties.put("clapcode", LoginUtils.getCode())
        baseProperties.put("uid", LoginUtils.getUserId())
        baseProperties.put("country", LoginUtils.getRegCountry())
        baseProperties.put("language", RequestHeaderInfoUtils.getAppSystemLocale())
        return baseProperties
    }

    @SuppressLint("MissingPermission")
    override fun beforeEvent(eventName: String, properties: JSONObject): JSONObject? {
        // A page alias without a _start key means the field named by the builder's page-name event
        // is removed before anything is sent.
        if (properties.has("_pageAlias") && !properties.has("_start")) {
            properties.remove(getEventNameBuilder().pageNameEvent())
        }

        // When this returns true, null is returned before Firebase or the SDK default sees the
        // event.
        if (onGameTaskEvent(eventName, properties)) {
            return null
        }

        // The alias is stripped before both the Firebase copy and the SDK default receive the
        // properties.
        properties.remove("_pageAlias")

        val bundle = Bundle()
        val userProperties: MutableMap<String, Any> = HashMap()
        val keys = properties.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = properties[key]
            // Every value goes in as text: 3 becomes "3", a JSON null becomes "null" and a nested
            // object becomes its JSON string.
            bundle.putString(key, value.toString()) // 将每个键值对放入 Bundle
            userProperties[key] = value // 将每个键值对放入 Map
        }

        // Sent before super.beforeEvent, so Firebase gets the event whatever the SDK then does
        // with it.
        FirebaseAnalytics.getInstance(BaseApplication.context).logEvent(eventName, bundle)//记录google体系的埋点

        Log.e("on-cc analytic --- ", properties.toString())
        return super.beforeEvent(eventName, properties)
    }

    override fun getServerUrl(): String {
        // isDebugEnabled yields false, so the non-dev endpoint is returned.
        return if (isDebugEnabled.invoke()) {
            "https://data.dev.tracking.example/track_new?access_token=YOUR_ACCESS_TOKEN"
        } else {
            "https://data.tracking.example/track_new?access_token=YOUR_ACCESS_TOKEN"
        }
    }

    override fun logFrequency(): Int {
        return 1
    }

    override fun onMergeProperties(eventName: String, source: JSONObject, dest: JSONObject): JSONObject {
        // Nests source whole under the "private" key of dest instead of merging its keys; an
        // existing "private" value is replaced.
        dest.put("private", source)
        return dest
    }

    override fun getMaxCacheSize(): Long {
        // 10 × 1024 × 1024 = 10,485,760 bytes.
        return 10 * 1024 * 1024L
    }

    override fun getUploadInterval(): Long {
        // 30 × 1000 = 30,000 ms.
        return 30 * 1000L                                                                                                                                                                                                                                                                                                                                                                                    //30s
    }

    override fun getUploadMaxSize(): Int {
        return 100
    }

}
