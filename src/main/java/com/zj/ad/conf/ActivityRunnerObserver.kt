/*
 * Callbacks an observer gets as its tracked activity pauses, resumes or is destroyed.
 */
package com.zj.ad.conf

import android.app.Activity

interface ActivityRunnerObserver {
    fun onDestroyed(activity: Activity?)

    fun onPaused(activity: Activity?)

    fun onResumed(activity: Activity?)
}
