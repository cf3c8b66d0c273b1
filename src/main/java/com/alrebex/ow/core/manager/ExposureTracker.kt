/*
 * Tracks exposure of rows in a RecyclerView laid out by a LinearLayoutManager. On every
 * checkExposure pass, each attached visible row is reported to the listener. Rows at least 90%
 * visible also get a TimerTask on one shared Timer, which fires after 3 seconds unless cancelled
 * first. A fired task posts a Message to a main-looper Handler, which marks the position completed
 * and reports the complete exposure. cancelPending and reset drop scheduled tasks so rows can be
 * scheduled again, while stop also cancels the Timer.
 */
package com.alrebex.ow.core.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.rcommonlib.utils.ViewVisibilityChecker
import java.util.Timer
import java.util.TimerTask

class ExposureTracker<T> {

    private val pendingTasks: MutableList<ExposureTask<T>> = mutableListOf()
    /**
     * Once stop has cancelled this Timer, any later scheduleExposure throws IllegalStateException,
     * so the tracker cannot be reused after stop.
     */
    private val timer: Timer = Timer()

    private var onlyOnceExposure = true
    private var listener: ExposureListener<T>? = null
    private val completedPositions: MutableSet<Int> = LinkedHashSet()
    /**
     * Positions with a task already scheduled. Together with completedPositions, this keeps a row
     * from being scheduled twice while onlyOnceExposure is true.
     */
    private val scheduledPositions: MutableSet<Int> = LinkedHashSet()

    /**
     * Runs on the main thread. A fired task stays in pendingTasks, and its position in
     * scheduledPositions, until cancelPending, reset or stop clears them.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) {
        val position = it.arg1
        val item = it.obj as T
        completedPositions.add(position)

        listener?.onItemCompleteExposure(position, item)

        true
    }

    @Synchronized
    fun stop() {
        pendingTasks.forEach { it.cancel() }
        timer.cancel()

        completedPositions.clear()
        pendingTasks.clear()
        scheduledPositions.clear()
    }

    @Synchronized
    fun reset() {
        // Unlike stop, the Timer stays alive, so later scheduling still works.
        cancelPending()
        completedPositions.clear()
    }

    fun setOnlyOnceExposureCompleted(onlyOnceExposureCompleted: Boolean) {
        onlyOnceExposure = onlyOnceExposureCompleted
    }

    fun setExposureListener(listener: ExposureListener<T>) {
        this.listener = listener
    }

    fun checkExposure(recyclerView: RecyclerView, pDataList: List<T>) {
        // The cast throws ClassCastException when the RecyclerView uses any other layout manager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        for (i in firstPosition..lastPosition) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            val view = holder?.itemView
            if (view != null) {
                if (pDataList.size > i) {
                    val item = pDataList[i]
                    // Called on every pass for every attached row in range, with no deduplication.
                    listener?.onItemExposure(i, item)
                    // When onlyOnceExposure is false, a row is rescheduled on every pass, so
                    // repeated checks can stack several tasks for one position.
                    if (!onlyOnceExposure || (!completedPositions.contains(i) && !scheduledPositions.contains(i))) {
                        if (ViewVisibilityChecker.isVisibleByPercent(view, 0.9f)) {
                            scheduleExposure(handler, item, i)
                        }
                    }
                }
            }
        }
    }

    // The item counts as completely exposed once it stays visible for 3 seconds
    @Synchronized
    fun scheduleExposure(handler: Handler, dataItem: T, position: Int) {
        val task = ExposureTask(handler, dataItem, position)
        pendingTasks.add(task)
        // Runs under the same lock as cancelPending and stop, so the task list and position set
        // change together. The message goes to the handler argument, not necessarily the field.
        scheduledPositions.add(position)
        timer.schedule(task, 3000)
    }

    @Synchronized
    fun cancelPending() {
        pendingTasks.forEach { it.cancel() }
        pendingTasks.clear()
        scheduledPositions.clear()
    }

    class ExposureTask<T>(
        private val handler: Handler,
        private val item: T,
        private val position: Int
    ) : TimerTask() {
        /**
         * Runs on the Timer's background thread, so it only hands item and position to the Handler
         * instead of touching the tracker's sets.
         */
        override fun run() {
            val msg = Message.obtain()
            msg.obj = item
            msg.arg1 = position
            handler.sendMessage(msg)
        }
    }

    interface ExposureListener<T> {
        fun onItemExposure(position: Int, item: T)
        fun onItemCompleteExposure(position: Int, item: T)
    }

}
