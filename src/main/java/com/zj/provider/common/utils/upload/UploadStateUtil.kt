/*
 * Turns video upload lifecycle callbacks into state changes on UploadNotifyPop. onStart opens the
 * pop, and later progress, success, cancel and failure callbacks update its state. onError also
 * reads the JSON response body. It toasts any message, reports the error code to analytics, and
 * logs the user out on code 10009.
 */
package com.zj.provider.common.utils.upload

import android.content.Context

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.base.AppConstantsManager
import com.zj.provider.service.home.feed.beans.VideoSource

import java.text.DecimalFormat

object UploadStateUtil : VideoUpLoadUtils.UploadVideoListener {
    const val UPLOAD_NAME = "UploadStateUtil.listen"

    /**
     * Only a canceled completion changes state here; otherwise the state stays as onSuccess or
     * onError left it.
     */
    override fun onCompleted(context: Context?, uploadId: String, callId: String, canceled: Boolean) {
        if (canceled) {
            UploadNotifyPop.setState(UploadNotifyPop.UploadingState.CANCELED)
        }
    }

    override fun onError(context: Context?, uploadId: String, callId: String, response: String) {
        // FAILED is set before parsing, so a malformed response still shows failure; parse
        // exceptions end in the catch below.
        UploadNotifyPop.setState(UploadNotifyPop.UploadingState.FAILED)
        try {
            val parseObject = JSON.parseObject(response, Map::class.java)
            if (parseObject.isNullOrEmpty()) return
            val tipObj = parseObject["message"]
            tipObj?.let {
                val message = it.toString()
                // A null context skips only the toast; the analytics event and the 10009 logout check
                // below still run for that error.
                if (context != null) ToastUtils.showAccountToast(context, message)
            }
            val errorCodeObj = parseObject["code"]
            // A missing code is reported to analytics as the literal text "null".
            val errorCode = errorCodeObj?.toString() ?: "null"
            SensorUtils.addElementClickEvent("upload_false", "errorCode" to errorCode)
            // A missing code returns here; text such as "10009" parses to the number and toInt
            // gives 10009.
            val errorCode2 = DecimalFormat.getInstance().parse(parseObject["code"]?.toString() ?: return)?.toInt() ?: return
            if (errorCode2 > 0 && errorCode2 == 10009) {
                AppConstantsManager.loginOut()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgressUpdate(context: Context?, uploadId: String, callId: String, progressPercent: Int) {
        UploadNotifyPop.setState(UploadNotifyPop.UploadingState.UP_LOADING.withProgress(progressPercent))
    }

    override fun onStart(context: Context?, uploadId: String, callId: String, upLoadVideoBean: VideoUpLoadUtils.UpLoadVideoInfo?) {
        // Nothing is shown unless both the context and the upload info are non-null.
        context?.let { ctx ->
            upLoadVideoBean?.let {
                UploadNotifyPop.show(ctx, uploadId, it.videoPath, it.videoTitle)
            }
        }
    }

    override fun onSuccess(context: Context?, uploadId: String, callId: String, data: VideoSource) {
        UploadNotifyPop.setState(UploadNotifyPop.UploadingState.SUCCESS)
    }

}
