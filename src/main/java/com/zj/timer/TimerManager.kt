package com.zj.timer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Named timers on the main thread. Each tag ticks every interval milliseconds and hands its
 * observers the time since the last tick (the interval; paused time not counted). Observers bound to a lifecycle
 * hear ticks while it is started and go when it is destroyed; a tag stops when no observer is
 * left. pause/resume stop and restart one tag; while the app is in the background every tag waits.
 */
object TimerManager {

    private val handler = Handler(Looper.getMainLooper())
    private val tasks = HashMap<String, Task>()
    private var inBackground = false

    private class Task(val tag: String, val interval: Long) : Runnable {
        val liveData = MutableLiveData<Long>()
        var paused = false
        private var running = false

        fun sync() {
            val shouldRun = !paused && !inBackground && liveData.hasObservers()
            if (shouldRun && !running) {
                running = true
                handler.postDelayed(this, interval)
            } else if (!shouldRun && running) {
                running = false
                handler.removeCallbacks(this)
            }
        }

        override fun run() {
            if (!running) return
            // Lifecycle-bound observers leave by themselves when their owner is destroyed.
            if (!liveData.hasObservers()) {
                stop()
                tasks.remove(tag)
                return
            }
            liveData.value = interval
            if (running) handler.postDelayed(this, interval)
        }

        fun stop() {
            running = false
            handler.removeCallbacks(this)
        }
    }

    private fun task(tag: String, interval: Long): Task =
        tasks.getOrPut(tag) { Task(tag, interval.coerceAtLeast(1L)) }

    fun addObserver(lifecycleOwner: LifecycleOwner, interval: Long, timerTag: String, observer: Observer<in Long>) {
        val t = task(timerTag, interval)
        t.liveData.observe(lifecycleOwner, observer)
        t.sync()
    }

    fun addObserverForever(interval: Long, timerTag: String, observer: Observer<in Long>) {
        val t = task(timerTag, interval)
        t.liveData.observeForever(observer)
        t.sync()
    }

    /** Removes every observer that lifecycleOwner added under taskKey. */
    fun removeObserver(lifecycleOwner: LifecycleOwner, taskKey: String) {
        tasks[taskKey]?.let {
            it.liveData.removeObservers(lifecycleOwner)
            dropIfUnused(it)
        }
    }

    fun removeObserver(taskKey: String, observer: Observer<in Long>) {
        tasks[taskKey]?.let {
            it.liveData.removeObserver(observer)
            dropIfUnused(it)
        }
    }

    /** Removes observer from every tag. */
    fun removeObserver(observer: Observer<in Long>) {
        tasks.values.toList().forEach { removeObserver(it.tag, observer) }
    }

    fun pause(taskKey: String) {
        tasks[taskKey]?.let {
            it.paused = true
            it.sync()
        }
    }

    fun resume(taskKey: String) {
        tasks[taskKey]?.let {
            it.paused = false
            it.sync()
        }
    }

    fun onAppStateChanged(inBackground: Boolean) {
        this.inBackground = inBackground
        tasks.values.forEach { it.sync() }
    }

    private fun dropIfUnused(t: Task) {
        if (t.liveData.hasObservers()) return
        t.stop()
        tasks.remove(t.tag)
    }
}
