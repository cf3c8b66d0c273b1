/*
 * A small download-progress popup for a video. It shows a thumbnail, a byte-based progress bar and
 * a close button. The caller supplies the thumbnail url with setUrl, the download id and file path
 * with setTaskData, and progress through setProgress. destructionProgress is the one teardown
 * path. It resets the haveVideoLoad flag, can show a network-failure toast, clears the
 * FileDownloader task when one is known, posts CancelDownReconnectionEvent on the bus and
 * dismisses the popup. The back key is ignored, so the close button or a direct
 * destructionProgress call are the only exits shown here.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import com.eightbitlab.rxbus.Bus
import com.liulishuo.filedownloader.FileDownloader
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.event.CancelDownReconnectionEvent
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissCanClickDialogView

/**
 * 视频下载弹窗
 *
 */
class VideoLoadDialogView(context: Context) : MyBaseNoDissmissCanClickDialogView(context),
    View.OnClickListener {

    private var url: String=""
    private var mTargetFilePath:String=""
    /**
     * A value of -1 means no download task is known. Together with an empty path, it makes
     * destructionProgress skip the clear call.
     */
    private var mStartId: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.browse_video_down_load_layout
    }

    override fun loadImage() {
        val mDownLoadingVideoPic =
            findViewById<AppCompatImageView>(R.id.mDownLoadingVideoPic)

        // Uses whatever url holds when this runs, which is empty if setUrl has not been called
        // yet.
        mDownLoadingVideoPic.loadUrl(url)
    }

    /**
     * Adds FLAG_NOT_TOUCH_MODAL so touches outside the popup reach the windows behind it. The
     * popup is sized to 173x46 dp, anchored to the bottom centre and raised 100 dp from the bottom
     * edge.
     */
    override fun setupWindow() {
        val dialogWindow = window
        dialogWindow?.setTransitionBackgroundFadeDuration(0)
        dialogWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        var lp = dialogWindow?.attributes
        dialogWindow?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        //设置大小
        lp?.width =
            SizeUtils.dp2px(context, 173f)
        lp?.height = SizeUtils.dp2px(context, 46f)
        //设置y轴偏移
        lp?.y = SizeUtils.dp2px(context, 100f)
        dialogWindow?.attributes = lp
    }

    override fun bindClickListeners() {
        val mDownLoadingVideoCloseBtn =
            findViewById<AppCompatImageView>(R.id.mDownLoadingVideoCloseBtn)
        mDownLoadingVideoCloseBtn.setOnClickListener(this)
    }

    /**
     * Does nothing, so the back key cannot close the popup.
     */
    override fun onBackPressed() {
        return
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mDownLoadingVideoCloseBtn) {
            // The close button passes false, so a user cancel shows no network-failure toast.
            destructionProgress(false)
        }
    }

    fun setTaskData(startId: Int, targetFilePath: String){
        mStartId=startId
        mTargetFilePath=targetFilePath
    }

    fun setUrl(url: String) {
        this.url = url
    }

    /**
     * A max of 100, the ProgressBar default, is treated as unset, so the first call replaces it
     * with totalBytes. For example, a first call of (1_250_000, 5_000_000) sets max to 5_000_000
     * and fills the bar to 25%. After that, max is never changed again.
     */
    fun setProgress(soFarBytes: Int, totalBytes: Int) {
        val mDownLoadingProgress =
            findViewById<ProgressBar>(R.id.mDownLoadingProgress)
        if (mDownLoadingProgress.max == 100) {
            mDownLoadingProgress.max = totalBytes
        }
        mDownLoadingProgress.progress = soFarBytes
    }

    /**
     * The default true is for failure paths. It shows the Network_failed toast before the cleanup.
     */
    fun destructionProgress(isShowToast:Boolean=true) {
        ElvaRixConstant.haveVideoLoad = false
        if (isShowToast) {
            ToastUtils.showAccountToast(
                context,
                context.getString(R.string.Network_failed)
            )
        }
        // Both the task id and the path are needed to clear the download, so the clear is skipped
        // if setTaskData was never called.
        if(mStartId!=-1&&mTargetFilePath.isNotEmpty()){
            FileDownloader.getImpl().clear(mStartId, mTargetFilePath)
        }
        // Posted on every teardown, whether the user closed the popup or a failure triggered it.
        Bus.send(CancelDownReconnectionEvent())
        dismiss()
    }
}
