/*
 * Tracks the current activity through application lifecycle callbacks and passes resume, pause and
 * destroy events to observers grouped by activity class name. init stores the activity and
 * registers the callbacks. withCurrent then attaches an observer to whichever activity is current
 * and runs work against it. Observers leave their group when an activity of that class is
 * destroyed, or through removeObserver.
 */
package com.zj.ad.conf

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object BaseAdConfig : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so a finished activity can still be collected; set to null once the current
     * activity is destroyed.
     */
    private var curContext: WeakReference<Activity>? = null
    /**
     * Keyed by activity class name, so all instances of one class share a single observer list.
     */
    private var triggerAdsLifecycle: MutableMap<String, MutableList<ActivityRunnerObserver>>? = null

    fun init(context: Activity) {
        curContext = WeakReference(context)
        if (triggerAdsLifecycle == null) {
            triggerAdsLifecycle = LinkedHashMap()
        }
        // Unregistering first keeps repeated init calls from registering these callbacks twice.
        context.application.unregisterActivityLifecycleCallbacks(this)
        context.application.registerActivityLifecycleCallbacks(this)
    }

    private fun getSimpleName(act: Activity): String {
        return act.componentName.className
    }

    val activity: Activity? get() {
        return curContext?.get()
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (curContext?.get() !== activity) {
            curContext = WeakReference(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        if (curContext?.get() !== activity) {
            curContext = WeakReference(activity)
        }
        triggerAdsLifecycle?.get(getSimpleName(activity))?.let {
            for (observer in it) {
                observer.onResumed(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        triggerAdsLifecycle?.get(getSimpleName(activity))
            ?.let {
                for (observer in it) {
                    observer.onPaused(activity)
                }
            }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only when the destroyed activity is the current one, so a newer
        // activity that is already current stays current.
        if (curContext?.get() === activity) {
            curContext = null
        }
        // Observers are copied out and the list is cleared before they are notified, so a callback
        // that calls removeObserver does not disturb this loop. Destroying any instance drops
        // every observer filed under its class name.
        val needRemove: MutableList<ActivityRunnerObserver> = ArrayList()
        if (null != triggerAdsLifecycle) {
            val removes = triggerAdsLifecycle!![getSimpleName(activity)]
            if (!removes.isNullOrEmpty()) {
                needRemove.addAll(removes)
                removes.clear()
            }
        }
        for (obs in needRemove) {
            obs.onDestroyed(activity)
        }
    }

    fun removeObserver(obs: ActivityRunnerObserver) {
        if (null != triggerAdsLifecycle) {
            for (list in triggerAdsLifecycle!!.values) {
                val itr = list.iterator()
                if (!itr.hasNext()) {
                    continue
                }
                while (itr.hasNext()) {
                    if (itr.next() == obs) {
                        itr.remove()
                    }
                }
            }
        }
    }

    /**
     * Returns null without running func when no activity is current. If registration or func
     * throws, the observer is told its activity was destroyed and null is returned.
     */
    internal fun <T : ActivityRunnerObserver, R> withCurrent(
        observer: T,
        func: (T, Activity) -> R
    ): R? {
        synchronized(this) {
            val activity = activity ?: return null
            return try {
                val simpleName = getSimpleName(activity)
                var list = triggerAdsLifecycle?.get(simpleName)
                if (list == null || list.isEmpty()) {
                    list = ArrayList()
                    triggerAdsLifecycle?.put(simpleName, list)
                }
                // Duplicates are skipped, so each observer gets each event once.
                if (!list.contains(observer)) {
                    list.add(observer)
                }
                func(observer, activity)
            } catch (ex: Exception) {
                ex.printStackTrace()
                observer.onDestroyed(activity)
                null
            }
        }
    }
}
