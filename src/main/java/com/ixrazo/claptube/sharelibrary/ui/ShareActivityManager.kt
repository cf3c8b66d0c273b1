package com.ixrazo.claptube.sharelibrary.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.Stack

class ShareActivityManager private constructor() {
    private val activityStack: Stack<Activity> = Stack()

    /**
     * 添加Activity
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) {
                    activityStack.remove(activity)
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        })
    }

    /**
     * 关闭所有[Activity]
     */
    fun finishAllActivity() {
        // finish does not remove entries here, so the stack is cleared after the loop.
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    companion object {
        /**
         * Lazy creation gives one shared instance that holds references until cleared.
         */
        val instance by lazy { ShareActivityManager() }
    }

}
