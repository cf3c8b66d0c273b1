/*
 * Starts multipart video uploads through the gotev upload service and passes each status change to
 * named listeners on the main thread. upload() stores an UploadCache for the upload id and starts
 * the request. The service's delegate callbacks call postStatus, which queues a handler message,
 * and the handler calls onUpdateStatus. That method updates the cache and calls the listener of
 * each bound observer that matches. Observers unbind when their LifecycleOwner pauses and rebind
 * on resume, replaying the last cached status. On success, the server response and the cached info
 * are merged into a VideoSource, which is saved through UploadCacheUtils.
 */
package com.zj.provider.common.utils.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.R
import com.zj.provider.service.home.feed.beans.VideoSource
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.gotev.uploadservice.MultipartUploadRequest
import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo
import net.gotev.uploadservice.UploadNotificationConfig
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadStatusDelegate

@SuppressLint("StaticFieldLeak")
object VideoUpLoadUtils : UploadStatusDelegate {
    /**
     * Only observers present in this map receive callbacks. Each entry is removed when its
     * observer is invalidated, on pause or on a terminal status.
     */
    private val uploadingObservers = ConcurrentHashMap<String/*currently bind for life period*/, Pair<String/*uploadId*/, VideoUpLoadUtils.UploadVideoObserver>>()
    /**
     * An entry is created by upload() and removed after error or cancel, or after success once at
     * least one observer has been notified.
     */
    private val uploadingData = ConcurrentHashMap<String /*uploadId*/, VideoUpLoadUtils.UploadCache>()
    /**
     * These status codes serve as both Message.what and arg1, so they only need to be distinct
     * from one another.
     */
    private const val STATUS_PROGRESS = 272327
    private const val STATUS_ERROR = 321451
    private const val STATUS_CANCEL = 513563
    private const val STATUS_SUCCESS = 1011461
    private const val STATUS_START = 1091846
    /**
     * Set from the first upload's context. Until then, canUpload shows no toast, retry reports an
     * error and listeners receive a null context.
     */
    private var app: Application? = null
    /**
     * Upload service callbacks are funnelled through this main-looper handler, so every listener
     * runs on the main thread. The status travels in arg1, the upload id in the "id" bundle
     * entry and the payload in the "obj" bundle entry.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            STATUS_PROGRESS, STATUS_ERROR, STATUS_CANCEL, STATUS_SUCCESS, STATUS_START -> {
                val uploadId = it.data["id"]?.toString() ?: ""
                onUpdateStatus(uploadId, it.arg1, false, it.data["obj"])
                true
            }
            else -> false
        }
    }

    /**
     * Parses the response twice: Gson for the raw "id", and fastjson for the VideoSource body.
     * Local cache data and the current login then fill the fields the server does not return.
     */
    private fun buildLocalData(uploadId: String, response: String): VideoSource {

        val uploadInfo = getUploadInfoById(uploadId)
        val uploadVideoBean = uploadInfo?.data
        val id = (Gson().fromJson(response, Map::class.java))["id"]
        val videoSource = JSON.parseObject(response, VideoSource::class.java)
        // Gson reads JSON numbers in a Map as Double, so an id of 123 arrives as 123.0 and becomes
        // "123". A missing id becomes the text "null".
        videoSource.sourceId = if (id is Number) id.toLong().toString() else id.toString()
        videoSource.type = "video"
        // originPath is non-nullable, so it wins, even when empty, whenever a cache entry exists.
        // The fallbacks apply only when there is no entry, which gives "". The same path fills
        // both the preview URL and the video URL.
        val imgAndVideoRemoteStorageUrl = uploadVideoBean?.originPath ?: uploadVideoBean?.videoPath
        ?: ""
        videoSource.duration = (uploadVideoBean?.videoDuration ?: 0).toDouble()
        videoSource.imgPreviewRemoteStorageUrl = imgAndVideoRemoteStorageUrl
        videoSource.videoRemoteStorageUrl = imgAndVideoRemoteStorageUrl
        var w = 0
        var h = 0

        // Expects "WIDTHxHEIGHT": "1920x1080" gives w=1920 and h=1080. A malformed value keeps
        // whatever was parsed before the failure, so "1920" sets w and leaves h at 0.
        uploadVideoBean?.videoPixel?.takeIf { it.isNotEmpty() }?.let {
            try {
                val spl = it.split("x")
                w = spl[0].toInt()
                h = spl[1].toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Takes the larger of the parsed size and the server size, with 1 when the server gives
        // none. For example, parsed 0 and server null gives 1.
        videoSource.width =
            w.coerceAtLeast(videoSource.width?.toInt() ?: 1)
        videoSource.height =
            h.coerceAtLeast(videoSource.height?.toInt() ?: 1)
        videoSource.authorClapCode = LoginUtils.getUserId().toString()
        val nickname = LoginUtils.getNickname()
        videoSource.authorName =
            if (TextUtils.isEmpty(nickname)) (LoginUtils.getUsername()) else nickname
        videoSource.authorAvatar = (LoginUtils.getHeadpic())
        videoSource.createTime =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        return videoSource
    }

    /**
     * A null or empty id stops every upload and notifies every bound observer. The cancel is
     * reported at once rather than through the handler, and an exception only changes the log
     * text. The service's own onCancelled can later post a second cancel.
     */
    private fun cancelTask(uploadId: String?): Boolean {
        var logStr = "upload canceled by user"
        try {
            if (uploadId.isNullOrEmpty()) {
                UploadService.stopAllUploads()
            } else {
                UploadService.stopUpload(uploadId)
            }
        } catch (e: Exception) {
            logStr = "upload canceled by user with Error - ${e.message}"
        }
        onUpdateStatus(uploadId ?: "", STATUS_CANCEL, uploadId.isNullOrEmpty(), logStr)
        return true
    }

    /**
     * Called from the handler on the main thread, and directly from cancelTask, upload and
     * observer registration on the caller's thread. The cache entry, when present, records the
     * latest status and payload so a later register() can replay them.
     */
    private fun onUpdateStatus(uploadId: String, status: Int, inAll: Boolean, obj: Any?) {
        var callId = ""
        uploadingData[uploadId]?.let {
            it.UploadingStatus = status
            it.obj = obj
            callId = it.callId
        }
        // filterValues builds a separate map, so invalidating observers inside the loop below does
        // not disturb the iteration. inAll selects every observer; otherwise only observers bound
        // to this upload id are selected.
        val t = uploadingObservers.filterValues { (task, _) -> inAll || task == uploadId }
        // A success result is built and saved once, whether or not any observer is bound; with none
        // bound, the entry stays for the replay on resume.
        val source = if (status == STATUS_SUCCESS) buildLocalData(uploadId, (obj?.toString() ?: "")) else null
        source?.let { UploadCacheUtils.saveUploadCacheData(it) }

        t.forEach { (name, pair) ->
            when (status) {
                STATUS_START -> {
                    refreshCurStatus(name) {
                        it.onStart(app, pair.first, callId, obj as? VideoUpLoadUtils.UpLoadVideoInfo)
                    }
                }
                STATUS_PROGRESS -> {
                    // Progress arrives as an Int percent taken from the message bundle.
                    val percent = (obj as? Int) ?: 0
                    refreshCurStatus(name) {
                        when {
                            // Once the cache entry is gone, after error, cancel or a delivered
                            // success, a late progress message is reported as a cancelled
                            // completion instead.
                            getUploadInfoById(uploadId) == null -> {
                                it.onCompleted(app, pair.first, callId, true)
                            }
                            else -> {
                                it.onProgressUpdate(app, pair.first, callId, percent)
                            }
                        }
                    }
                }
                STATUS_ERROR -> {
                    refreshCurStatus(name) {
                        it.onError(app, pair.first, callId, (obj as? String) ?: "")
                    }
                    refreshCurStatus(name) {
                        it.onCompleted(app, pair.first, callId, false)
                    }
                    // Unbinds the observer, so it hears nothing more until it registers again or
                    // its owner resumes.
                    pair.second.invalidate()
                    removeUploadInfo(uploadId)
                }
                STATUS_CANCEL -> {
                    refreshCurStatus(name) {
                        it.onCompleted(app, pair.first, callId, true)
                    }
                    pair.second.invalidate()
                    removeUploadInfo(uploadId)
                }
                STATUS_SUCCESS -> {
                    refreshCurStatus(name) {
                        if (source != null) it.onSuccess(app, pair.first, callId, source)
                    }

                    refreshCurStatus(name) {
                        // pair.first equals uploadId here, because success is never dispatched
                        // with inAll.
                        it.onCompleted(app, uploadId, callId, false)
                    }

                    pair.second.invalidate()
                }
                else -> {
                    // None of the statuses posted in this object reach this branch.
                    throw NullPointerException("no such type paired!")
                }
            }
        }
        // With no observer bound, the entry stays so that a later register() can replay the
        // success to it.
        if (source != null && t.isNotEmpty()) removeUploadInfo(uploadId)
    }

    /**
     * Delays progress messages by 16 ms and every other status by 100 ms. Handler.removeMessages
     * compares obj by identity; interning makes equal id strings the same object, so the removal
     * matches earlier messages for that id.
     */
    private fun postStatus(uploadId: String, status: Int, obj: Any?) {
        if (status != STATUS_PROGRESS) {
            // A newer non-progress status drops any still-pending message of the same status
            // for the same upload id. Progress messages always queue up.
            handler.removeMessages(status, uploadId.intern())
        }
        val msg = Message.obtain()
        msg.what = status
        msg.arg1 = status
        msg.obj = uploadId.intern()
        val bundle = Bundle()
        bundle.putString("id", uploadId)
        // Strings and Integers survive here; a payload that is not Serializable becomes null.
        bundle.putSerializable("obj", obj as? Serializable)
        msg.data = bundle
        handler.sendMessageDelayed(msg, if (status == STATUS_PROGRESS) 16 else 100)
    }

    /**
     * Looks the observer up by name at call time, so nothing runs if that name was unbound in the
     * meantime.
     */
    private fun refreshCurStatus(name: String, l: (UploadVideoListener) -> Unit) {
        uploadingObservers[name]?.second?.run {
            listener?.apply { l(this) }
        }
    }

    /** Records a video of at most 30 s with the camera; the pick comes back to [activity] under CHOOSE_REQUEST. */
    fun recordVideo(activity: Activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo()).recordVideoSecond(30).forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Returns false only when a cache entry exists with the progress status. upload() stores that
     * status before starting, so a second upload with the same id is refused while the first is
     * still active.
     */
    fun canUpload(uploadId: String, showToast: Boolean = false): Boolean {
        val last = uploadingData[uploadId]
        val result = last == null || last.UploadingStatus != STATUS_PROGRESS
        app?.let { nApp ->
            if (showToast && !result) {
                ToastUtils.showAccountToast(nApp, nApp.getString(R.string.You_have_a_video_uploading_now))
            }
        }
        return result
    }

    fun cancel(uploadId: String): Boolean {
        return cancelTask(uploadId)
    }

    fun cancelAll(): Boolean {
        return cancelTask(null)
    }

    fun getUploadInfoById(uploadId: String): UploadCache? = uploadingData[uploadId]

    /**
     * Each service callback only posts a status and records a statistics event; delivery happens
     * on the main thread through the handler.
     */
    override fun onCancelled(context: Context?, uploadInfo: UploadInfo?) {
        //delete when task cancel
        postStatus(uploadInfo?.uploadId ?: "", STATUS_CANCEL, null)
        NewVersionStatisticsUtils.video_uploading_cancel()
    }

    override fun onCompleted(context: Context?, uploadInfo: UploadInfo?, serverResponse: ServerResponse?) {
        // The raw response body becomes the success payload that buildLocalData parses.
        postStatus(uploadInfo?.uploadId ?: "", STATUS_SUCCESS, serverResponse?.bodyAsString)
        NewVersionStatisticsUtils.videoupload_success()
    }

    override fun onError(context: Context?, uploadInfo: UploadInfo?, serverResponse: ServerResponse?, exception: Exception?) {
        // With no response body, the payload is null and listeners receive "" from onError.
        postStatus(uploadInfo?.uploadId ?: "", STATUS_ERROR, serverResponse?.bodyAsString)
        NewVersionStatisticsUtils.videoupload_fail()
    }

    override fun onProgress(context: Context?, uploadInfo: UploadInfo?) {
        postStatus(uploadInfo?.uploadId ?: "", STATUS_PROGRESS, uploadInfo?.progressPercent)
    }

    /**
     * If the name is already bound, the observer is updated in place and moved to the new
     * lifecycle. That update replays nothing unless the new owner's catch-up events include
     * ON_RESUME. Otherwise, the new UploadVideoObserver binds itself from its init block.
     */
    fun <T : UploadVideoListener> registerUploadVideoListener(
            name: String,
            uploadId: String,
            lo: LifecycleOwner?,
            observer: T
    ) {
        uploadingObservers[name]?.apply {
            this.second.apply {
                if (this.uploadId != uploadId) {
                    this.uploadId = uploadId
                }
                if (this.listener != observer) {
                    this.listener = observer
                }
                if (this.owner != lo) {
                    this.owner?.lifecycle?.removeObserver(this)
                    this.owner = lo
                    lo?.lifecycle?.addObserver(this)
                }
            }
        } ?: UploadVideoObserver(name, uploadId, lo, observer)
    }

    fun removeUploadInfo(uploadId: String): VideoUpLoadUtils.UploadCache? {
        return uploadingData.remove(uploadId)
    }

    /**
     * Reuses the cached request parameters. upload() still checks canUpload, so the retry proceeds
     * only when the cached status is not progress.
     */
    fun retry(uploadId: String) {
        val pair = getUploadInfoById(uploadId)
        if (pair != null && app != null) {
            upload(uploadId, pair.deleteCompressFile, app!!, pair.data, pair.callId)
        } else {
            postStatus(uploadId, STATUS_ERROR, "the retry upload id or context is invalid！")
        }
    }

    /**
     * Order matters. The cache entry is stored before startUpload so that callbacks find its
     * callId and canUpload refuses duplicates, and START is delivered last, on the caller's
     * thread, carrying the upload info.
     */
    fun upload(
            uploadId: String,
            deleteCompressFile: Boolean,
            context: Context,
            upLoadVideoBean: UpLoadVideoInfo,
            callId: String
    ) {
        // This runs on every call; a repeated call only updates the existing binding. The bound id
        // means this listener hears only that id, or calls made with inAll.
        registerUploadVideoListener("UploadStateUtil.listen", "cc_video_upload_id", null, UploadStateUtil)
        if (uploadId.isEmpty()) {
            throw NullPointerException("created tasks with a none upload-id !")
        }
        if (!canUpload(uploadId, true)) {
            return
        }
        if (app == null) {
            app = context.applicationContext as? Application
        }
        val uploadRequest = MultipartUploadRequest(app, uploadId, ElvaRixConstant.getUgcDownUrlAddress + "/video/upload")
                .setMethod("post")
        uploadRequest
                .addHeader("userId", LoginUtils.getUserId().toString())
                .addHeader("token", LoginUtils.getToken())
                .addParameter("videoTitle", upLoadVideoBean.videoTitle)
                .addParameter("isOriginalStr", upLoadVideoBean.isOriginal.toString())

        // groupInfoId is sent only when non-empty; the remaining fields are always added.
        if (upLoadVideoBean.groupInfoId.isNotEmpty()) {
            uploadRequest.addParameter("groupInfoId", upLoadVideoBean.groupInfoId)
        }

        uploadRequest.addParameter("channelId", upLoadVideoBean.channelId)
                .addParameter("partitionId", upLoadVideoBean.partitionId)
                .addParameter("tags", JSON.toJSONString(upLoadVideoBean.tags))

        uploadingData[uploadId] = VideoUpLoadUtils.UploadCache(
                deleteCompressFile, uploadId, callId, upLoadVideoBean, STATUS_PROGRESS
        )
        uploadRequest.addFileToUpload(
                upLoadVideoBean.videoPath,
                "file",
                "",
                "mutipart/form-data"
        )
        uploadRequest.setUtf8Charset()
        // The service deletes the uploaded file only after a successful upload, and only when the
        // flag is set.
        uploadRequest.setAutoDeleteFilesAfterSuccessfulUpload(deleteCompressFile)

        val config = UploadNotificationConfig()
        // Each upload gets a fresh random notification channel id.
        config.setNotificationChannelId(UUID.randomUUID().toString())
        uploadRequest.setNotificationConfig(config)

        NewVersionStatisticsUtils.video_uploading_start()
        uploadRequest.setDelegate(this@VideoUpLoadUtils).startUpload()
        onUpdateStatus(uploadId, STATUS_START, false, upLoadVideoBean)
    }

    /**
     * Holds an upload's request data and its last status and payload, which register() replays on
     * resume.
     */
    data class UploadCache(
            val deleteCompressFile: Boolean,
            val uploadId: String,
            val callId: String,
            val data: VideoUpLoadUtils.UpLoadVideoInfo,
            internal var UploadingStatus: Int,
            var obj: Any? = null
    )

    data class UpLoadVideoInfo(
            val videoPath: String,
            val videoTitle: String,
            val videoPixel: String,
            val videoDuration: Long,
            val originPath: String,
            val groupInfoId: String,
            val isOriginal: Boolean,
            val partitionId: String,
            val tags: MutableList<String>,
            val channelId: String?
    )

    /**
     * The init block registers the observer, so constructing one binds it at once. ON_PAUSE
     * unbinds it and ON_RESUME rebinds it and replays the cached status. With a null owner, it
     * stays bound until a terminal status invalidates it.
     */
    private class UploadVideoObserver(
            val name: String,
            var uploadId: String,
            var owner: LifecycleOwner?,
            var listener: UploadVideoListener?
    ) : LifecycleObserver {
        init {
            register()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun invalidate() {
            uploadingObservers.remove(name)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun register() {
            // LifecycleRegistry ignores adding an observer that is already registered, so calling
            // this again on resume is harmless.
            owner?.lifecycle?.also {
                it.addObserver(this)
            }
            uploadingObservers[name] = Pair(uploadId, this)
            //refresh the newest state
            uploadingData[uploadId]?.also {
                onUpdateStatus(uploadId, it.UploadingStatus, false, it.obj)
            }
        }
    }

    /**
     * onCompleted follows each error, success and cancel. Its flag is true for a cancel and for a
     * progress update that arrives after the cache entry is gone.
     */
    interface UploadVideoListener {
        fun onStart(context: Context?, uploadId: String, callId: String, upLoadVideoBean: VideoUpLoadUtils.UpLoadVideoInfo?)

        fun onProgressUpdate(context: Context?, uploadId: String, callId: String, progressPercent: Int)

        fun onError(context: Context?, uploadId: String, callId: String, response: String)

        fun onSuccess(context: Context?, uploadId: String, callId: String, data: VideoSource)

        fun onCompleted(context: Context?, uploadId: String, callId: String, canceled: Boolean)
    }


}
