/*
 * Keeps a process-wide stack of open share Activities so they can all be closed together.
 */
package com.ixrazo.claptube.sharelibrary.ui

import android.app.Activity
import com.alrebex.RActivityLifecycleWrapper

import java.util.Stack

class ShareActivityManager private constructor() {
    private val activityStack: Stack<Activity> = Stack()

    /**
     * 添加Activity
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
        // Each Activity gets its own lifecycle listener. The listener removes only that instance
        // (matched by identity) once it is destroyed, then unregisters itself.
        activity.application.registerActivityLifecycleCallbacks(object : RActivityLifecycleWrapper() {
            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) {
                    activityStack.remove(activity)
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
        })
    }

    /**
     * 关闭所有[Activity]
     */
    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        // After clearing, later destroy callbacks find nothing left to remove.
        activityStack.clear()
    }

    companion object {
        /**
         * Created on first use and shared by every caller.
         */
        val instance by lazy { ShareActivityManager() }
    }

}
