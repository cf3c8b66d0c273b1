/*
 * Keeps one process-wide stack of added activities so they can all be finished together, and each
 * added activity removes itself from the stack once the application reports that it has been
 * destroyed.
 */
package com.ixrazo.messagecenter.utils

import android.app.Activity
import com.alrebex.RActivityLifecycleWrapper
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
        // Each activity gets its own callback, which unregisters itself after its own activity is
        // destroyed, so callbacks do not pile up on the application.
        activity.application.registerActivityLifecycleCallbacks(object : RActivityLifecycleWrapper() {
            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) {
                    activityStack.remove(activity)
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
        })
    }

    fun finishAllActivity() {
        for (activity in activityStack)
            activity.finish()
        activityStack.clear()
    }

}
