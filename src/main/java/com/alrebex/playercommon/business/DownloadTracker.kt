/*
 * Downloads a video URL in the background and reports through a callback whether enough of it
 * arrived within 20 seconds. startDownload answers cached paths at once. Otherwise it registers a
 * Helper for the Uri in helpers, and that Helper's ProgressiveDownloadHelper prepares the source
 * and then starts RoulaxVideoDownloadService with a download action. Task-state changes received
 * by this listener record the task id and end the request on completion or failure. Meanwhile the
 * helper's CountDownTimer polls the percentage, ending the request early or at timeout. Whichever
 * path removes the Uri's entry cancels the timer where needed and calls the callback.
 */
package com.alrebex.playercommon.business

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.os.HandlerThread
import com.alrebex.playercommon.exoplayer2.offline.DownloadHelper
import com.alrebex.playercommon.exoplayer2.offline.DownloadManager
import com.alrebex.playercommon.exoplayer2.offline.DownloadService
import com.alrebex.playercommon.exoplayer2.offline.ProgressiveDownloadHelper
import com.alrebex.playercommon.exoplayer2.util.Util
import com.alrebex.rcommonlib.utils.RXLogUtil
import java.io.IOException

internal class DownloadTracker : DownloadManager.Listener {

    internal inner class Helper(
        private val context: Context,
        private val uri: Uri,
        val timer: CountDownTimer,
        var callback: (Boolean, String) -> Unit
    ) : DownloadHelper.Callback {

        /**
         * Stays -1 until a queued or started state supplies the id; percentDownloaded treats -1 as
         * not reached.
         */
        var taskId: Int
        /**
         * prepare is called during construction, before startDownload stores this Helper in
         * helpers.
         */
        private val downloadHelper = ProgressiveDownloadHelper(uri).apply {
            prepare(this@Helper)
        }

        private fun startDownload() {
            // The action's data is the uri string as UTF-8 bytes.
            val downloadAction =
                downloadHelper.getDownloadAction(Util.getUtf8Bytes(uri.toString()), emptyList())
            DownloadService.startWithAction(
                context, RoulaxVideoDownloadService::class.java,
                downloadAction
            )
        }

        override fun onPrepareError(helper: DownloadHelper?, e: IOException?) {
            RXLogUtil.d("helper onPrepareError ${e?.message}")
            // Acts only if this Uri's entry is still registered, so an already answered request is
            // not answered again from here.
            helpers.remove(uri)?.run {
                timer.cancel()
                callback(false, "load fail")
            }
        }

        override fun onPrepared(helper: DownloadHelper?) {
            RXLogUtil.d("helper onPrepared")
            startDownload()
        }

        init {
            taskId = -1
        }
    }

    val helpers = HashMap<Uri, Helper>()

    /**
     * True once the task's downloadPercentage is at least percent: 35 against the default 20
     * passes, 15 does not. An unknown task state gives false.
     */
    internal fun percentDownloaded(context: Context, taskId: Int, percent: Int): Boolean {
        if (taskId == -1) {
            return false
        }

        return RoulaxExoManager.getDownloadManager(context).getTaskState(taskId)?.let {
            RXLogUtil.d("check percent ${it.downloadPercentage}")
            if (it.downloadPercentage >= percent) {
                return@let true
            }

            false
        } ?: false
    }

    override fun onIdle(downloadManager: DownloadManager?) {
    }

    override fun onInitialized(downloadManager: DownloadManager?) {
    }

    override fun onTaskStateChanged(
        downloadManager: DownloadManager?,
        taskState: DownloadManager.TaskState?
    ) {
        taskState ?: return
        when (taskState.state) {
            DownloadManager.TaskState.STATE_QUEUED,
            DownloadManager.TaskState.STATE_STARTED -> {
                // Entries are found by the action's uri, the same Uri that startDownload used as
                // the key.
                helpers[taskState.action.uri]?.run {
                    this.taskId = taskState.taskId
                }
            }

            DownloadManager.TaskState.STATE_COMPLETED -> {
                // Completion cancels the pending timer so it cannot report a timeout afterwards.
                helpers.remove(taskState.action.uri)?.run {
                    timer.cancel()
                    callback(true, "")
                }
            }

            DownloadManager.TaskState.STATE_FAILED -> {
                taskState.error.printStackTrace()

                helpers.remove(taskState.action.uri)?.run {
                    timer.cancel()
                    callback(false, "${taskState.error.message}")
                }
            }
        }
    }

    fun startDownload(context: Context, path: String, percent: Int = 20, callback: (Boolean, String) -> Unit) {
        // A cached path succeeds at once, with no helper, timer or thread.
        if (RoulaxExoManager.isCached(context, path)) {
            callback(true, "")
            return
        }

        val uri = Uri.parse(path)
        // A request for a uri still pending joins it: no second download or timer starts, and
        // both callers get the pending request's result, which its timer sends through the entry.
        helpers[uri]?.let { pending ->
            val first = pending.callback
            pending.callback = { isSuccess, fail ->
                first(isSuccess, fail)
                callback(isSuccess, fail)
            }
            return
        }

        // Runs 20 seconds with a check every 500 ms, about 40 checks before onFinish.
        val timer = object : CountDownTimer(20000, 500) {
            override fun onFinish() {
                helpers.remove(uri)?.run {
                    val isSuccess = percentDownloaded(context, taskId, percent)
                    val fail = if (isSuccess) {
                        ""
                    } else {
                        "timeout"
                    }

                    // This goes through the entry's callback field, so any callers that joined the
                    // request are answered as well. If the entry is already gone, only this call's
                    // own callback gets the timeout.
                    this.callback(isSuccess, fail)
                } ?: callback(false, "timeout")
            }

            override fun onTick(millisUntilFinished: Long) {
                RXLogUtil.d("timer on tick")
                helpers[uri]?.run {
                    // Success can come before completion, as soon as the required share is on
                    // disk.
                    if (percentDownloaded(context, taskId, percent)) {
                        helpers.remove(uri)
                        this.callback(true, "")
                        cancel()
                    }
                }
            }
        }

        // The entry is stored before the timer starts, so every tick and state change can find it.
        helpers[uri] = Helper(context, uri, timer, callback)

        // The timer is started from onLooperPrepared, so start() runs on this new thread once its
        // Looper exists. The ticks run on the looper of the thread that built the timer, so this
        // thread then quits.
        object : HandlerThread("RoulaxDownload") {
            override fun onLooperPrepared() {
                super.onLooperPrepared()
                timer.start()
                quit()
            }
        }.run {
            start()
        }
    }

}
