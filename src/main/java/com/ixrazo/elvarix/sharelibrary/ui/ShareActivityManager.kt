/*
 * Holds the activities opened for sharing in one lazily created singleton, so they can be finished
 * together.
 */
package com.ixrazo.elvarix.sharelibrary.ui

import android.app.Activity

import java.util.Stack

/**
 * 分享专用 ActivityManage
 */
class ShareActivityManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        // Clearing after finishing drops the references to the finished activities.
        activityStack.clear()
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so every thread gets the same instance.
         */
        val instance: ShareActivityManager by lazy { ShareActivityManager() }
    }

}
