package com.zj.analyticSdk

import android.util.Log
import org.json.JSONObject

/**
 * Event tracking that stays on the device: each event becomes one log line. Pages are kept on a
 * short stack (so the last one can be restored), and intermittent events gather their latest properties until flushed.
 */
class CCAnalytic private constructor() {

    companion object {
        private const val TAG = "CCAnalytic"
        private const val MAX_PAGES = 20
        private val instance by lazy { CCAnalytic() }

        @JvmStatic
        fun get(): CCAnalytic? = instance
    }

    private val pages = ArrayList<Pair<String, JSONObject>>()
    private val intermittent = LinkedHashMap<String, JSONObject>()

    fun trackEvent(eventName: String, vararg properties: Pair<String, Any?>) {
        val jo = JSONObject()
        properties.forEach { (k, v) -> jo.put(k, v ?: JSONObject.NULL) }
        record(eventName, jo)
    }

    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        trackEvent(eventName, *properties.toList().toTypedArray())
    }

    /**
     * Records the event now, or, when intermittent, keeps its latest properties until it is flushed.
     */
    @Synchronized
    fun trackEvent(eventName: String, properties: JSONObject?, withData: Any? = null, intermittent: Boolean = false) {
        val jo = properties ?: JSONObject()
        if (withData != null) jo.put("with_data", withData.toString())
        if (intermittent) this.intermittent[eventName] = jo else record(eventName, jo)
    }

    @Synchronized
    fun trackPageStart(pageName: String, followedInfo: Any?, properties: JSONObject?) {
        val jo = properties ?: JSONObject()
        jo.put("page_name", pageName)
        pages.lastOrNull()?.let { jo.put("refer_page", it.first) }
        if (followedInfo != null) jo.put("followed_info", followedInfo.toString())
        pages.add(pageName to jo)
        if (pages.size > MAX_PAGES) pages.removeAt(0)
        record("page_start", jo)
    }

    /**
     * Leaves the current page and records the one before it as started again; withOldRefer keeps
     * that page's own referrer, otherwise the page left becomes its referrer.
     */
    @Synchronized
    fun restoreToLastPage(withOldRefer: Boolean, prop: JSONObject?) {
        if (pages.size < 2) return
        val left = pages.removeAt(pages.size - 1)
        val (name, old) = pages.last()
        val jo = prop ?: JSONObject()
        jo.put("page_name", name)
        jo.put("refer_page", if (withOldRefer) old.optString("refer_page") else left.first)
        record("page_start", jo)
    }

    @Synchronized
    fun flushIntermittentInfo(eventName: String) {
        intermittent.remove(eventName)?.let { record(eventName, it) }
    }

    @Synchronized
    fun flushAllIntermittentInfo() {
        val all = intermittent.toList()
        intermittent.clear()
        all.forEach { (name, jo) -> record(name, jo) }
    }

    private fun record(eventName: String, properties: JSONObject) {
        Log.d(TAG, "$eventName $properties")
    }
}
