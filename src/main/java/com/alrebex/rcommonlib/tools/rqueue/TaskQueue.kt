package com.alrebex.rcommonlib.tools.rqueue

import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * Named delayed tasks on the main thread; clear (or reset, flush) drops the ones still waiting.
 */
class TaskQueue private constructor(val name: String) {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = mutableSetOf<Runnable>()

    @Volatile
    private var destroyed = false

    /** The queue's default task, for callers that post through "scheduler". */
    val scheduler: Task get() = Task()

    inner class Task {
        fun post(action: (TaskQueue, Bundle) -> Unit) = postDelayed(0L, action)

        fun postDelayed(delayMillis: Long, action: (TaskQueue, Bundle) -> Unit) {
            if (destroyed) return
            lateinit var runnable: Runnable
            runnable = Runnable {
                synchronized(pending) { pending.remove(runnable) }
                action(this@TaskQueue, Bundle())
            }
            synchronized(pending) { pending.add(runnable) }
            handler.postDelayed(runnable, delayMillis)
        }

        fun enqueue(delayMillis: Long, action: (TaskQueue, Bundle) -> Unit) = postDelayed(delayMillis, action)
    }

    fun task() = Task()

    fun clear() {
        synchronized(pending) {
            pending.forEach { handler.removeCallbacks(it) }
            pending.clear()
        }
    }

    fun reset() = clear()

    fun flush() = clear()

    fun destroy() {
        destroyed = true
        clear()
    }

    companion object {
        @JvmStatic
        fun queue(name: String) = TaskQueue(name)
    }
}
