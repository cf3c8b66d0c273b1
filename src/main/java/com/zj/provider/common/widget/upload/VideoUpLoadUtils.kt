/*
 * Runs multipart video uploads through the gotev upload service and relays each upload's status to
 * named listeners on the main thread. upload() stores an UploadCache under the upload id and
 * starts the request with this object as delegate. The delegate callbacks post delayed messages to
 * a main-looper handler, which calls onUpdateStatus to update the cache and notify observers
 * tracking that id. Observers are keyed by name and tied to a LifecycleOwner: they leave the map
 * on pause and rejoin on resume, replaying the cached status. A terminal status drops the matched
 * observers and the cache entry.
 */
package com.zj.provider.common.widget.upload

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.UpLoadVideoBean
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.UploadCacheUtils
import com.zj.provider.service.feed.beans.VideoSource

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

object VideoUpLoadUtils : UploadStatusDelegate {

	/** 进行中 **/
	private const val STATUS_PROGRESS = 272327
	/** 已完成 **/
	private const val STATUS_SUCCESS = 1011461
	/** 已取消 **/
	private const val STATUS_CANCEL = 513563
	/** 已失败 **/
	private const val STATUS_ERROR = 321451

	/**
	 * Observer name to (tracked upload id, observer); several names may follow one upload, and
	 * registering a name that is already present reuses its observer.
	 */
	private val uploadingObservers: ConcurrentHashMap<String, Pair<String, UploadVideoObserver>> = ConcurrentHashMap()
	/**
	 * Upload id to its bean, last status and last payload; replayed when an observer registers,
	 * removed once a terminal status reaches at least one observer.
	 */
	private val uploadingData: ConcurrentHashMap<String, UploadCache> = ConcurrentHashMap()

	/**
	 * Progress messages carry the percent in obj; terminal ones carry the response string in the
	 * bundle, because their obj holds the interned id used as the removal token.
	 */
	private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
		val uploadId = it.data["id"]?.toString() ?: ""
		onUpdateStatus(uploadId, it.arg1, false, if (it.arg1 == STATUS_PROGRESS) it.obj else it.data.getString("obj"))
		return@Callback false
	})

	/**
	 * Merges the server JSON with the cached bean and the current login data into a VideoSource;
	 * the cache must still be present or duration and size fall back to defaults.
	 */
	internal fun buildLocalData(
		uploadId: String, response: String
	): VideoSource {
		val uploadData = getUploadInfoById(uploadId)?.data

		// Gson reads JSON numbers as Double, so an id of 12 arrives as 12.0 and the toLong step
		// below turns it into "12".
		val jsonMap: Map<*, *> = Gson().fromJson(response, Map::class.java)
		val id = jsonMap["id"]
		return JSON.parseObject(response, VideoSource::class.java).apply {
			this.sourceId = if (id is Number) id.toLong().toString() else id.toString()
			this.type = "video"
			val imageUrl = uploadData?.originPath ?: uploadData?.videoPath ?: ""
			this.duration = (uploadData?.videoDuration ?: 0L).toDouble()
			this.imgPreviewRemoteStorageUrl = imageUrl
			this.videoRemoteStorageUrl = imageUrl
			var width = 0
			var height = 0
			if (!uploadData?.videoPixel.isNullOrEmpty()) {
				try {
					// A pixel string such as "1280x720" gives width 1280 and height 720; a
					// malformed one leaves both at 0.
					val wh = uploadData?.videoPixel!!.split("x")
					width = wh[0].toInt()
					height = wh[1].toInt()
				}catch (e:Exception){
					e.printStackTrace()
				}
			}
			// Keeps the larger of the parsed and server sizes, treating a missing server value as
			// 1; with no pixel string and no server width the result is 1.
			this.width = width.coerceAtLeast(this.width ?: 1)
			this.height = height.coerceAtLeast(this.height ?: 1)
			this.authorClapCode = LoginUtils.getUserid().toString()
			val nkName = LoginUtils.getNickname()
			this.authorName = if (TextUtils.isEmpty(nkName))LoginUtils.getUsername() else nkName
			this.authorAvatar = LoginUtils.getHeadpic()
			this.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
				Date(
					System.currentTimeMillis()
				)
			)
		}
	}

	/**
	 * A null or empty id stops every upload and notifies every observer (inAll). The status is
	 * applied directly rather than through the handler, and true is returned even if stopping
	 * threw.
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
		onUpdateStatus(uploadId.orEmpty(), STATUS_CANCEL, uploadId.isNullOrEmpty(), logStr)
		return true
	}

	internal fun onUpdateStatus(uploadId: String, status: Int, inAll: Boolean, obj: Any?) {
		uploadingData[uploadId]?.apply {
			this.UploadingStatus = status
			this.obj = obj
		}
		// Terminal statuses reach observers matching the id, or all of them when inAll is set;
		// each is then invalidated, and the cache is removed only if at least one matched.
		if (status != STATUS_PROGRESS) {
			uploadingObservers.filter { entry ->
				inAll || entry.value.first == uploadId
			}.also {
				// The uploaded list gets one record, however many observers follow the upload.
				if (status == STATUS_SUCCESS && it.isNotEmpty())
					UploadCacheUtils.saveUploadedList(obj?.toString() ?: "", getUploadInfoById(uploadId)?.data)
			}.onEach { entry ->
				val targetObserver = entry.value.second
				when (status) {
					STATUS_SUCCESS -> {
						val response = obj?.toString() ?: ""
						refreshCurStatus(targetObserver.name) { listener: UploadVideoListener ->
							listener.onSuccess(
								targetObserver.uploadId,
								buildLocalData(uploadId, response)
							)
						}
						refreshCurStatus(targetObserver.name) { listener: UploadVideoListener ->
							listener.onCompleted(
								uploadId,
								true
							)
						}
					}

					STATUS_CANCEL -> {
						refreshCurStatus(targetObserver.name) { listener: UploadVideoListener ->
							listener.onCompleted(
								targetObserver.uploadId,
								true
							)
						}
					}

					STATUS_ERROR -> {
						refreshCurStatus(targetObserver.name) { listener: UploadVideoListener ->
							listener.onError(
								targetObserver.uploadId,
								obj as? String ?: ""
							)
						}
						refreshCurStatus(targetObserver.name) { listener: UploadVideoListener ->
							listener.onCompleted(
								targetObserver.uploadId,
								false
							)
						}
					}

					else -> {
						// Any status other than the three terminal ones that reaches this branch
						// throws.
						throw NullPointerException("no such type paired!")
					}
				}
				// filter returned a copy, so removing this observer from uploadingObservers while
				// iterating does not disturb the loop.
				targetObserver.invalidate()
			}.let { if (it.isNotEmpty()) removeUploadInfo(uploadId) }
		} else {
			// Progress goes only to observers of this id; if the cache entry is already gone, the
			// observer is told the upload completed instead.
			uploadingObservers.filter { entry ->
				entry.value.first == uploadId
			}.forEach { entry ->
				val targetName = entry.key
				val targetObserver = entry.value
				refreshCurStatus(targetName) { listener ->
					if (getUploadInfoById(uploadId) == null) {
						listener.onCompleted(
							targetObserver.first,
							true
						)
					} else {
						listener.onProgressUpdate(
							targetObserver.first,
							obj as? Int ?: 0
						)
					}
				}
			}
		}
	}

	/**
	 * A pending message of the same upload with the same terminal status is dropped before the new
	 * one is queued, so only the latest of each kind per upload within the 100 ms delay is
	 * delivered. Progress messages are
	 * never dropped and wait 16 ms.
	 */
	private fun postStatus(uploadId: String, status: Int, obj: Any?) {
		// removeMessages matches the token by identity, so the id is interned to make equal
		// strings the same object as the one stored in obj.
		if (status != STATUS_PROGRESS)
			handler.removeMessages(status, uploadId.intern())
		handler.sendMessageDelayed(Message.obtain().apply {
			this.what = status
			this.arg1 = status
			this.obj = if (status == STATUS_PROGRESS) obj else uploadId.intern()
			// Non-string payloads, such as a null body, are stored as null.
			this.data = Bundle().apply { putString("id", uploadId); putString("obj", obj as? String) }
		}, if (status == STATUS_PROGRESS) 16L else 100L)
	}

	private fun refreshCurStatus(
		name: String, l: (listener: UploadVideoListener) -> Unit
	) {
		// Looks the observer up by name on every call, so once it has been removed, later
		// callbacks for it are skipped.
		uploadingObservers[name]?.second?.let { observer ->
			observer.l?.let { listener ->
				l(listener)
			}
		}
	}

	fun cancel(uploadId: String): Boolean {
		return cancelTask(uploadId)
	}

	fun cancelAll(): Boolean {
		return cancelTask(null)
	}

	fun getUploadInfoById(uploadId: String): UploadCache? {
		return uploadingData[uploadId]
	}

	override fun onCancelled(context: Context?, uploadInfo: UploadInfo?) {
		val uploadId = uploadInfo?.uploadId ?: ""
		postStatus(uploadId, STATUS_CANCEL, null)
		NewVersionStatisticsUtils.video_uploading_cancel()
	}

	override fun onCompleted(
		context: Context?, uploadInfo: UploadInfo?, serverResponse: ServerResponse?
	) {
		val uploadId = uploadInfo?.uploadId ?: ""
		postStatus(uploadId, STATUS_SUCCESS, serverResponse?.bodyAsString)
		NewVersionStatisticsUtils.videoupload_success()
	}

	override fun onError(
		context: Context?, uploadInfo: UploadInfo?, serverResponse: ServerResponse?, exception: Exception?
	) {
		val uploadId = uploadInfo?.uploadId ?: ""
		postStatus(uploadId, STATUS_ERROR, serverResponse?.bodyAsString)
		NewVersionStatisticsUtils.videoupload_fail()
	}

	override fun onProgress(context: Context?, uploadInfo: UploadInfo?) {
		val uploadId = uploadInfo?.uploadId ?: ""
		postStatus(uploadId, STATUS_PROGRESS, uploadInfo?.progressPercent)
	}

	/**
	 * A name that is already registered has its id, listener and lifecycle owner retargeted;
	 * otherwise a new observer registers itself from its init block.
	 */
	fun <T : UploadVideoListener> registerUploadVideoListener(
		name: String, uploadId: String, lo: LifecycleOwner, observer: T
	) {
		uploadingObservers[name]?.second?.let { targetObserver ->
			if (targetObserver.uploadId != uploadId) {
				targetObserver.uploadId = uploadId
			}
			if (targetObserver.l != observer) {
				targetObserver.l = observer
			}
			if (targetObserver.owner != lo) {
				// The old owner is detached first so its pause event cannot remove this name
				// later.
				targetObserver.owner.lifecycle.removeObserver(targetObserver)
				targetObserver.owner = lo
				lo.lifecycle.addObserver(targetObserver)
			}
		} ?: UploadVideoObserver(name, uploadId, lo, observer)
	}

	fun removeUploadInfo(uploadId: String): UploadCache? {
		return uploadingData.remove(uploadId)
	}

	fun <O : ComponentActivity> upload(
		uploadId: String, deleteCompressFile: Boolean, context: O, upLoadVideoBean: UpLoadVideoBean
	) {
		// An empty id is rejected before any request or cache entry is created.
		if (uploadId.isEmpty()) {
			throw NullPointerException("created tasks with a none upload-id !")
		}
		val request = MultipartUploadRequest(
			context.applicationContext, uploadId,
			ElvaRixConstant.getUgcDownUrlAddress + "/video/upload"
		).setMethod("post")
		request.addHeader("userId", LoginUtils.getUserid().toString())
		request.addHeader("token", LoginUtils.getToken())
		request.addParameter("videoTitle", upLoadVideoBean.videoTitle)
		request.addParameter("isOriginalStr", upLoadVideoBean.isOriginal.toString())
		if (upLoadVideoBean.groupInfoId.isNotEmpty()) {
			request.addParameter("groupInfoId", upLoadVideoBean.groupInfoId)
		}
		// The cache is stored before startUpload, so the earliest callbacks find it; status starts
		// as in progress.
		uploadingData[uploadId] = UploadCache(uploadId, upLoadVideoBean, STATUS_PROGRESS)
		request.addFileToUpload(upLoadVideoBean.videoPath, "file", "", "mutipart/form-data")
		request.setUtf8Charset()
		request.setAutoDeleteFilesAfterSuccessfulUpload(deleteCompressFile)
		val config = UploadNotificationConfig()
		// Each upload gets a fresh random notification channel id.
		config.setNotificationChannelId(
			UUID.randomUUID().toString()
		)
		request.setNotificationConfig(config)

		NewVersionStatisticsUtils.video_uploading_start()

		// Makes the service callbacks land in this object's onProgress, onCompleted, onError and
		// onCancelled.
		request.setDelegate(this)
		request.startUpload()
	}

	data class UploadCache(
		val uploadId: String, val data: UpLoadVideoBean, internal var UploadingStatus: Int, var obj: Any? = null
	)

	interface UploadVideoListener {
		fun onSuccess(uploadId: String, data: VideoSource)
		fun onError(uploadId: String, response: String)
		fun onCompleted(uploadId: String, canceled: Boolean)
		fun onProgressUpdate(uploadId: String, progressPercent: Int)
	}

	/**
	 * Binds a listener to a name, an upload id and a lifecycle; init adds it to the map right away
	 * and replays any cached status.
	 */
	private class UploadVideoObserver(
		val name: String, var uploadId: String, var owner: LifecycleOwner, internal var l: UploadVideoListener?
	) : LifecycleObserver {
		init {
			register()
		}

		/**
		 * While paused the observer is out of the map and gets no callbacks, but it stays a
		 * lifecycle observer, so resume puts it back.
		 */
		@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
		fun invalidate() {
			uploadingObservers.remove(name)
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		fun register() {
			// Adding an observer that is already added to the same LifecycleRegistry has no
			// effect, so repeated resumes are harmless.
			owner.lifecycle.addObserver(this)
			uploadingObservers[name] = Pair(uploadId, this)
			uploadingData[uploadId]?.let {
				// Replaying a terminal status here fires its callbacks and removes the cache, so a
				// returning screen sees the final result once.
				onUpdateStatus(uploadId, it.UploadingStatus, false, it.obj)
			}
		}
	}
}
