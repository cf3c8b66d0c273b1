package com.ixrazo.messagecenter.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

class AppNotificationManager private constructor(){
    companion object {
        private val lazyInstance: AppNotificationManager by lazy { AppNotificationManager() }
        fun getInstance(): AppNotificationManager {//采取线程安全的懒加载模式
            return lazyInstance
        }
    }

    private val activityStack = Stack<Activity>()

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
     * Finishes every stacked activity in insertion order, then clears the stack so later calls
     * never finish them again.
     */
    fun finishAllActivity() {
        for (activity in activityStack)
            activity.finish()
        activityStack.clear()
    }

}
