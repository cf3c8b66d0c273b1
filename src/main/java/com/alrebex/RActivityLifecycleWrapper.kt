package com.alrebex

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 该类作用：
 * A wrapper class for [Application.ActivityLifecycleCallbacks].Allows clients
 * to only override the methods that they're interested in.
 *
 */
open class RActivityLifecycleWrapper : Application.ActivityLifecycleCallbacks{
    /**
     * Each callback here does nothing, so any event a subclass does not override is ignored.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * outState is left untouched here, so nothing is saved unless a subclass writes it.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
