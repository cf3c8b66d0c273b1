package com.alrebex.rcommonlib.tools.rqueue

import android.os.Bundle

/**
 * A TaskQueue driven as go().onDelayed(...); off() drops what waits, release() ends the queue.
 */
class RQueue private constructor(name: String) {

    private val queue = TaskQueue.queue(name)

    inner class Go {
        fun onDelayed(delayMillis: Long, action: (RQueue, Bundle) -> Unit) =
            queue.task().postDelayed(delayMillis) { _, bundle -> action(this@RQueue, bundle) }
    }

    fun go() = Go()

    fun off() = queue.clear()

    fun release() = queue.destroy()

    companion object {
        @JvmStatic
        fun queue(name: String) = RQueue(name)
    }
}
