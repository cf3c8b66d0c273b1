/*
 * Downloads a watermarked video into the app's external movies folder, adds it to the album, and
 * shows a small bottom dialog with a thumbnail and progress bar. fetchDownload is the entry point.
 * With a URL it downloads at once. Without one it asks CommonApi.appOssWatermark for the URL and,
 * on failure, retries every 3 seconds through a main-looper Handler. A flag in ElvaRixConstant
 * marks a download in flight. The dialog keeps the task id and path that cancel and
 * destructionProgress use to clear the FileDownloader task, and isCanceled stops listener
 * callbacks from touching the UI.
 */
package com.zj.provider.common.widget.downloader

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissCanClickDialogView
import com.zj.provider.R
import com.zj.provider.common.utils.FileUtils
import com.zj.provider.service.common.CommonApi
import com.zj.views.ut.DPUtils
import retrofit2.HttpException
import java.io.File
import java.lang.ref.SoftReference

/**
 * The context is held through a SoftReference; once clear() runs or it is collected, toasts are
 * skipped and no dialog is created.
 */
class Downloader(private var context: SoftReference<Context>) {

    companion object {
        const val BASE_FRAGMENT_BUNDLE_PIC = "pic"
        const val BASE_FRAGMENT_BUNDLE_SOURCE_ID = "sourceId"
        /**
         * The `what` of the delayed retry message, so a new retry can replace a pending one.
         */
        const val BASE_FRAGMENT_START_DOWNLOAD_AGAIN = 10233
    }

    /**
     * Set by cancel() and reset only by fetchDownload; while true, listener callbacks skip
     * progress updates and the album save.
     */
    private var isCanceled = false
    var mNewUgcProgress: VideoLoadDialogView?=null


    /**
     * Counts handler-driven retries; it is reset to 0 when a URL arrives, on giving up, and by
     * setHaveVideoLoad(false).
     */
    private var downAgainNum = 0
    /**
     * Runs on the main thread. It rebuilds sourceId and pic from the bundle, bumps the retry
     * count, then calls download with a null URL so the URL is fetched again.
     */
    private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        val pic = msg.data.getString(BASE_FRAGMENT_BUNDLE_PIC) ?: ""
        val sourceId = msg.data.getString(BASE_FRAGMENT_BUNDLE_SOURCE_ID) ?: ""
        downAgainNum++
        download(null, sourceId, pic)
        false
    })

    /**
     * An empty or null URL goes through the watermark request; any other URL is downloaded
     * directly.
     */
    private fun download(downloadUrl: String?, sourceId: String, picUrl: String) {
        if (downloadUrl.isNullOrEmpty()) {
            CommonApi.appOssWatermark(sourceId, picUrl) { success: Boolean, ccReViewDownLoadBean: CcReViewDownLoadBean?, sId: String, pic: String, throwable: HttpException? ->
                var watermarkVideoUri: String? = ccReViewDownLoadBean?.value
                if (success && !watermarkVideoUri.isNullOrEmpty()) {
                    startDownloading(watermarkVideoUri, pic)
                } else {
                    // Starting from 0, each handler run adds one, so the request that fails with
                    // the count at 5 (the sixth) gives up. A cancel also gives up and shows the
                    // cancel toast instead of the network one.
                    if (isCanceled || downAgainNum >= 5) {
                        mHandler.removeCallbacksAndMessages(null)
                        downAgainNum = 0
                        toast(if (isCanceled) R.string.CANCEL else R.string.Network_failed)
                        mNewUgcProgress?.dismiss()
                        setHaveVideoLoad(false)
                    } else {
                        // show the loading dialog on the first attempt, then ask again in 3 seconds
                        fileUgcDownload("", pic, downAgainNum == 0)
                        // Dropping any queued retry first keeps at most one retry pending.
                        mHandler.removeMessages(BASE_FRAGMENT_START_DOWNLOAD_AGAIN)
                        val message = Message.obtain()
                        message.what = BASE_FRAGMENT_START_DOWNLOAD_AGAIN
                        val bundle = Bundle()
                        bundle.putString(BASE_FRAGMENT_BUNDLE_SOURCE_ID, sId)
                        bundle.putString(BASE_FRAGMENT_BUNDLE_PIC, pic)
                        message.data = bundle
                        mHandler.sendMessageDelayed(message, 3000)
                    }
                }
            }
        } else {
            startDownloading(downloadUrl, picUrl)
        }
    }



    /**
     * With an empty URI this only raises the loading flag and the dialog; otherwise it also starts
     * a FileDownloader task whose listener drives the dialog.
     */
    private fun fileUgcDownload(
        watermarkVideoUri: String,
        picUrl: String,
        showLoading: Boolean
    ) {
        if (showLoading) {
            setHaveVideoLoad(true)
            val activity = context.get()
            if (activity != null) {
                // Non-Activity contexts may show the dialog; a finishing Activity gets none.
                if (activity !is Activity || !activity.isFinishing) {
                    // Any earlier dialog is dismissed so only one is on screen before the field is
                    // replaced.
                    if (mNewUgcProgress?.isShowing == true) {
                        mNewUgcProgress?.dismiss()
                    }
                    mNewUgcProgress = VideoLoadDialogView(activity, picUrl)
                    // Closing the dialog cancels the whole download, including queued retries.
                    mNewUgcProgress?.onCloseListener = { cancel() }
                    if (mNewUgcProgress?.isShowing == false) {
                        mNewUgcProgress?.show()
                    }
                }
            }
        }

        // an empty uri only shows the loading dialog while the url is still being fetched
        if (watermarkVideoUri.isEmpty()) {
            return
        }

        val dir = context.get()?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.absolutePath
            .toString() + File.separator
        // For "a/b.mp4" the name is "b.mp4", and the timestamp prefix gives e.g. dir + "123b.mp4",
        // so repeated downloads do not overwrite each other.
        val fileName = watermarkVideoUri.substring(watermarkVideoUri.lastIndexOf("/") + 1)
        val downloadPath = dir + System.currentTimeMillis() + fileName

        FileDownloader.getImpl().create(watermarkVideoUri)
            .setPath(downloadPath)
            .setListener(object : FileDownloadListener() {
                override fun blockComplete(task: BaseDownloadTask?) {
                    Log.d("----- ", "the task ${task?.targetFilePath} download success!")
                }

                // The loading flag is cleared before the cancel check, so a canceled task still
                // frees the slot for the next fetchDownload.
                override fun completed(task: BaseDownloadTask) {
                    setHaveVideoLoad(false)
                    if (isCanceled) return
                    val realFilePath = task.targetFilePath

                    // On success the bar is reset and the dialog closed. The toast is posted to
                    // the main-thread handler because this callback may run elsewhere. On failure
                    // the dialog shows the network-failed toast and clears the task.
                    FileUtils.notifyVideosToAlbum(context.get(),realFilePath,"video/mp4"){success->
                        if(success){
                            mNewUgcProgress?.setProgress(0, 100)
                            mNewUgcProgress?.dismiss()
                            mHandler.post { toast(R.string.Saving_album_success) }
                        }else{
                            setHaveVideoLoad(false)
                            mNewUgcProgress?.destructionProgress()
                        }
                    }
                }

                // destructionProgress shows the network-failed toast, clears the task if its id is
                // known, and dismisses the dialog.
                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    setHaveVideoLoad(false)
                    mNewUgcProgress?.destructionProgress()
                    if (isCanceled) {}
                }

                // A pause seen after cancel runs cancel() again to clear the task and drop the
                // dialog.
                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    if (isCanceled) {
                        cancel()
                    }
                }

                // Stores the task id and path in the dialog so cancel and destructionProgress can
                // clear this exact task.
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    if (isCanceled) {
                        return
                    }
                    setHaveVideoLoad(true)
                    mNewUgcProgress?.setTaskData(task.id, task.targetFilePath)
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    if (isCanceled) {
                        return
                    }
                    mNewUgcProgress?.setProgress(soFarBytes,totalBytes)
                }

                override fun warn(task: BaseDownloadTask) {
                    setHaveVideoLoad(true)
                }
            }).start()
    }

   /**
    * Reads the same global flag that setHaveVideoLoad writes.
    */
   private fun isHaveVideoLoad(): Boolean {
       return ElvaRixConstant.isHaveVideoLoad()
    }

    /**
     * Lowering the flag also resets the retry count, so the next fetch starts from zero.
     */
    internal fun setHaveVideoLoad(boolean: Boolean) {
        if (!boolean) {
            downAgainNum=0
        }
        ElvaRixConstant.setHaveVideoLoad(boolean)

    }

    /**
     * A known URL ends the retry cycle, so the count is reset before the dialog and download
     * start.
     */
    private fun startDownloading(watermarkVideoUri: String, picUrl: String) {
        downAgainNum = 0
        fileUgcDownload(watermarkVideoUri, picUrl, true)
    }


    /**
     * Takes a string resource id; nothing is shown if the context is gone.
     */
    internal fun toast(toast: Int) {
        val activity = context.get()
        if (activity != null) {
            ToastUtils.showAccountToast(
                activity,
                activity.getString(toast)
            )
        }
    }



    /**
     * The task is cleared with the id and path the dialog got in pending. The dialog is then
     * dismissed and nulled, and all handler messages are removed, so no retry fires later.
     */
    fun cancel() {
        isCanceled = true
        mNewUgcProgress?.apply {
            FileDownloader.getImpl().clear(mStartId,mTargetFilePath)
        }
        mNewUgcProgress?.apply {
            if(isShowing){
                dismiss()
            }
            mNewUgcProgress=null
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    fun clear() {
        context.clear()
    }

    /**
     * Resets isCanceled. It starts a download only when no other is in flight or the context is
     * gone; otherwise it only toasts that a download is in progress.
     */
    fun fetchDownload(downloadUrl: String?, sourceId: String, picUrl: String) {
        isCanceled = false
        val activity = context.get()
        if (activity == null || !ElvaRixConstant.isHaveVideoLoad()) {
            download(downloadUrl, sourceId, picUrl)
            return
        }
        ToastUtils.showAccountToast(
            activity,
            activity.getString(R.string.Current_download_in_progress)
        )
    }




    /**
     * Bottom-anchored, non-modal dialog showing a thumbnail of url, a progress bar and a close
     * button.
     */
    class VideoLoadDialogView(
        context: Context,
        private var url: String
    ) :
        MyBaseNoDissmissCanClickDialogView(context) {

        /**
         * -1 means pending has not yet reported a task, so destructionProgress skips clearing.
         */
        var mStartId:Int=-1
        var onCloseListener: (() -> Unit)? = null
        var mTargetFilePath:String=""
        private lateinit var iv:ImageView
        private lateinit var pg:ProgressBar
        private lateinit var vClose:ImageView

        override fun initData2() {
            initData()
        }

        override fun initViews() {
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it.
            window?.apply {
                setTransitionBackgroundFadeDuration(0)
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
            }
            val attributes = window?.attributes
            window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            attributes?.width = DPUtils.dp2px(173f)
            attributes?.height = DPUtils.dp2px(46f)
            attributes?.y = DPUtils.dp2px(100f)
            window?.attributes = attributes
            iv=findViewById(R.id.downloader_ui_iv)
            pg=findViewById(R.id.downloader_ui_progress)
            vClose=findViewById(R.id.downloader_ui_close)

        }

        /**
         * isError picks the network-failed toast (true) or the cancel toast (false). It also
         * lowers the global flag directly.
         */
        fun destructionProgress(isError: Boolean = true) {
            ElvaRixConstant.setHaveVideoLoad(false)
            ToastUtils.showAccountToast(
                context, context.getString(
                    if (isError) {
                        R.string.Network_failed
                    } else {
                        R.string.CANCEL
                    }
                )
            )
            if(mStartId!=-1 && mTargetFilePath.isNotEmpty()){
                FileDownloader.getImpl().clear(mStartId,mTargetFilePath)
            }
            dismiss()
        }

        override fun initListeners() {
            vClose.setOnClickListener {
                destructionProgress(false)
                onCloseListener?.invoke()
            }
        }

        override fun getLayoutId(): Int  = R.layout.video_down_load_layout

        /**
         * Loads the thumbnail at 50×50 into the image view found in initViews.
         */
        fun initData(){
            Glide.with(context).load(url).override(50,50)
                .into(iv)
        }

        fun setTaskData(startId: Int, targetFilePath: String) {
            mStartId=startId
            mTargetFilePath=targetFilePath
        }

        /**
         * With totalBytes 2000000, the first call sets max to 2000000 and later calls only move
         * progress. The (0, 100) call in completed then just sets progress to 0.
         */
        fun setProgress(soFarBytes: Int, totalBytes: Int){
            // the bar starts with the default max of 100 and takes the real size on the first update
            if (pg.max == 100) {
                pg.max = totalBytes
            }
            pg.progress=soFarBytes

        }

    }


}
