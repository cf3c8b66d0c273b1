package com.ixrazo.elvarix.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells whether one of the app's activities is in the foreground: registered by MainApplication,
 * it counts the activities that resumed and have not paused since.
 */
object MyLifecycleHandler : Application.ActivityLifecycleCallbacks {

    private var resumed = 0

    fun isApplicationInForeground(): Boolean = resumed > 0

    override fun onActivityResumed(activity: Activity) {
        resumed++
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed > 0) resumed--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
