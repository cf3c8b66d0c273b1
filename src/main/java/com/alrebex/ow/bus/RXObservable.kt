/*
 * A sticky, versioned observable built on android.database.Observable. Posted values are coalesced
 * and delivered on the main thread, and the last value is kept with a version counter. Registered
 * observers either get that value replayed or are synced to skip it.
 */
package com.alrebex.ow.bus

import android.database.Observable
import com.alrebex.rcommonlib.tools.ThreadUtils

class RXObservable<T : VersionedObserver<V>, V> : Observable<T>() {
    private var latestValue: V? = null
    private var version = 0

    private var pendingValue: V? = null
    private val lock = Any()

    /**
     * A single shared runnable is posted, so at most one dispatch waits at a time.
     */
    private val dispatchRunnable = Runnable {
        dispatchPending()
    }

    private fun dispatchPending() {
        val value: V?
        synchronized(lock) {
            value = pendingValue
            pendingValue = null
        }
        @Suppress("UNCHECKED_CAST")
        dispatchValue(value as V)
    }

    // Stores the value and schedules a main-thread dispatch only if none is pending yet
    fun addObserver(value: V) {
        val needDispatch: Boolean
        synchronized(lock) {
            // A queued dispatch just picks up the newer value: posting a, then b, before the main
            // thread runs delivers only b.
            needDispatch = pendingValue == null
            pendingValue = value
        }
        if (!needDispatch) return
        ThreadUtils.runOnMainThread(dispatchRunnable)
    }

    fun dispatchValue(value: V) {
        synchronized(mObservers) {
            // Version and value change under the observers' lock, and each onChanged runs while it
            // is held.
            version++
            latestValue = value
            for (observer in mObservers) {
                observer.mLastVersion = version
                observer.onChanged(value)
            }
        }
    }

    /**
     * Registers without replay: the observer is set to the current version and sees only later
     * dispatches.
     */
    fun addVersionedObserver(observer: T) {
        super.registerObserver(observer)
        synchronized(mObservers) {
            observer.mLastVersion = version
        }
    }

    /**
     * Replays the latest value once to an observer behind the current version: at version 3, a
     * fresh observer at 0 gets onChanged(latestValue) and moves to 3.
     */
    override fun registerObserver(observer: T) {
        super.registerObserver(observer)
        synchronized(mObservers) {
            if (observer.mLastVersion < version) {
                observer.mLastVersion = version
                observer.onChanged(latestValue)
            }
        }
    }

    companion object {
        private val STATIC_LOCK = Any()
    }

}
