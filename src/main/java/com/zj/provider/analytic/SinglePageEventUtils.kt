/*
 * Ties a page's analytics to a shared timer. onPageStart records the page; for a non-empty event
 * it also opens an intermittent track and subscribes to TimerManager. Each tick then refreshes the
 * track through onChangeEvent until endIntermittentRecord stops it.
 */
package com.zj.provider.analytic

import androidx.lifecycle.Observer

import com.zj.timer.TimerManager

import org.json.JSONObject

/**
 * 页面开始时记录页面，并按固定间隔持续更新间隔事件，直到调用 endIntermittentRecord
 */
abstract class SinglePageEventUtils: Observer<Long> {
    open val interval = 3000L
    private var event = ""
    /**
     * Set by endIntermittentRecord, so a tick that still arrives unsubscribes instead of updating.
     */
    private var onFinished = false

    abstract fun getFollowedInfo(): Any?
    abstract fun onStartEvent(jo: JSONObject)
    abstract fun onChangeEvent(jo: JSONObject)

    fun endIntermittentRecord() {
        onFinished = true
        TimerManager.removeObserver(event, this)
        CAUtl.stopAndFlushIntermittentTrack(event)
    }

    /**
     * An empty event only records the page: no timer or track starts, and any earlier event name
     * is kept.
     */
    fun onPageStart(event: String, pageName: String) {
        CAUtl.startPage(pageName, getFollowedInfo())
        if (event.isNotEmpty()) {
            this.event = event
            onFinished = false
            val jo = JSONObject()
            onStartEvent(jo)
            TimerManager.addObserverForever(interval, event, this)
            CAUtl.startOrUpdateIntermittentTrack(event, jo)
        }
    }

    fun updatePlayTime() {
        // Nothing to update before a non-empty onPageStart.
        if (event.isEmpty()) { return }
        val jo = JSONObject()
        onChangeEvent(jo)
        CAUtl.startOrUpdateIntermittentTrack(event, jo)
    }

    override fun onChanged(t: Long?) {
        if (onFinished) {
            TimerManager.removeObserver(event, this)
        } else {
            if (event.isEmpty()) { return }
            updatePlayTime()
        }
    }
}
