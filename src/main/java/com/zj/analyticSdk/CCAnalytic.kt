package com.zj.analyticSdk

import android.os.SystemClock
import android.util.Log
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Event tracking that stays on the device: each event becomes one log line. Pages are kept on a
 * short stack (so the last one can be restored), timers measure a span between start and finish,
 * and intermittent events gather their latest properties until flushed.
 */
class CCAnalytic private constructor() {

    companion object {
        private const val TAG = "CCAnalytic"
        private const val MAX_PAGES = 20
        private val instance by lazy { CCAnalytic() }

        @JvmStatic
        fun get(): CCAnalytic? = instance
    }

    /** A started span of time. */
    class EventTimer internal constructor(private val startMillis: Long) {
        private var endMillis = -1L

        internal fun finish() = apply { if (endMillis < 0) endMillis = SystemClock.elapsedRealtime() }

        fun duration(unit: TimeUnit): Long {
            val end = if (endMillis < 0) SystemClock.elapsedRealtime() else endMillis
            return unit.convert(end - startMillis, TimeUnit.MILLISECONDS)
        }
    }

    private val pages = ArrayList<Pair<String, JSONObject>>()
    private val timers = HashMap<String, EventTimer>()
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

    @Synchronized
    fun startTimer(name: String) {
        timers[name] = EventTimer(SystemClock.elapsedRealtime())
    }

    /** Ends and returns the span started under name, or null when none was started. */
    @Synchronized
    fun finishTimer(name: String): EventTimer? = timers.remove(name)?.finish()

    private fun record(eventName: String, properties: JSONObject) {
        Log.d(TAG, "$eventName $properties")
    }
}
