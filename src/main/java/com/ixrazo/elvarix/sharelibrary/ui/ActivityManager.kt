/*
 * Tracks open activities in a stack shared through the lazily created singleton instance; callers
 * push with addActivity, and finishActivity, finishAllActivity and exitApp finish activities and
 * drop them from that stack.
 */
package com.ixrazo.elvarix.sharelibrary.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import java.util.Stack

/**
 * 功能： activity 管理
 */
class ActivityManager private constructor() {
    private val activityStack: Stack<Activity>

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun currentActivity(): Activity {
        // Returns the most recently added activity; on an empty stack lastElement throws
        // NoSuchElementException.
        return activityStack.lastElement()
    }

    @SuppressLint("MissingPermission")
    fun exitApp(context: Context) {
        // Finishes every tracked activity before killing this package's background processes and
        // ending the process with status 0.
        finishAllActivity()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        activityManager.killBackgroundProcesses(context.packageName)
        System.exit(0)
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
        activityStack.remove(activity)
    }

    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    companion object {
        val instance: ActivityManager by lazy { ActivityManager() }
    }

    init {
        activityStack = Stack()
    }
}
