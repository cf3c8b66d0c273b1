/*
 * Shows a bottom popup of upload choices (gallery, YouTube, live streaming, cancel) over the
 * activity that owns the given view. show stores the caller's callback, closes any popup still
 * showing and builds a new CusPop that is held only weakly. It fills in the content through
 * initView once the popup is shown. Each option's click handler logs analytics where it has any
 * and calls dismiss, which closes the popup and runs the stored callback. The option handlers then
 * open their screen by class name. Because this is a singleton, it tracks one popup and one
 * callback at a time.
 */
package com.zj.provider.views.pop

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.R
import com.zj.views.pop.CusPop
import java.lang.ref.WeakReference

object UploadMethodPop {
    const val CC_VIDEO_UPLOAD_ID = "cc_video_upload_id"
    /**
     * Held weakly so the singleton does not keep the popup, and with it the activity, alive; after
     * collection get() returns null and dismissing the window does nothing.
     */
    private var cusPop: WeakReference<CusPop>? = null
    /**
     * Replaced on every show call, so only the latest caller's callback runs; dismiss still
     * invokes it even when the popup reference has been cleared.
     */
    private var dismiss: (() -> Unit)? = null

    fun show(view: View?, isShowYoutube: Boolean = false, groupId: String = "", onDismiss: (() -> Unit)? = null) {
        dismiss = onDismiss
        // When view is null or its context is not an Activity, nothing is shown, yet the callback
        // assigned above stays stored.
        val activity = view?.context as? Activity
        activity?.takeIf {
            !activity.isFinishing
        }?.let {
            // close a pop that is still showing before opening a new one
            if (cusPop?.get()?.isShowing == true) {
                cusPop?.get()?.dismiss()
            }
            cusPop = WeakReference(
                CusPop.create(view)
                    .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
                    .contentId(R.layout.upload_video_pop_content)
                    .overrideContentGravity(Gravity.BOTTOM)
                    .focusAble(true)
                    .outsideTouchDismiss(true)
                    .dimColor("#66000000")
                    .instance()
            )
            cusPop?.get()?.show { it, popupWindow ->
                val showLive = LoginUtils.getAuthed() && LoginUtils.getShowLive()
                initView(it, groupId, isShowYoutube, showLive)
            }
        }
    }

    fun dismiss() {
        cusPop?.get()?.dismiss()
        dismiss?.invoke()
    }

    private fun initView(contentView: View, groupId: String, isShowYoutube: Boolean, isShowLive: Boolean) {
        val mUploadMethodGallery = contentView.findViewById<View>(R.id.mUploadMethodGallery)
        val mUploadMethodYoutube = contentView.findViewById<View>(R.id.mUploadMethodYoutube)
        val mLLStartLive = contentView.findViewById<View>(R.id.mLLStartLive)
        // Hiding the YouTube entry also hides its divider line so no stray separator remains.
        if (!isShowYoutube) {
            mUploadMethodYoutube.visibility = View.GONE
            contentView.findViewById<View>(R.id.mUploadMethodYoutubeLine).visibility = View.GONE
        }
        if (isShowLive) {
            mLLStartLive.visibility = View.VISIBLE
        }
        val mUploadMethodCancel = contentView.findViewById<View>(R.id.mUploadMethodCancel)
        mUploadMethodGallery.setOnClickListener {
            NewVersionStatisticsUtils.upload_select_gallery()
            SensorUtils.addElementClickEvent("from_album", "upload_video")
            // dismiss runs before the new screen starts, so the stored callback fires before
            // navigation.
            dismiss()
            val uri = "com.ixrazo.usercenter.ui.activity.VideoSelectionActivity"
            it.context.startAct(uri, "groupInfoId" to groupId)
        }
        mUploadMethodYoutube.setOnClickListener {
            SensorUtils.addElementClickEvent("youtube", "upload_video")
            dismiss()
            val uri = "com.zj.rebuild.youtube.YoutubeUploadActivity"
            it.context.startAct(uri)
        }
        mLLStartLive.setOnClickListener {
            dismiss()
            val uri = "com.zj.rebuild.live.ui.anchor.LiveStartStreamingSettingActivity"
            it.context.startAct(uri)
        }
        mUploadMethodCancel.setOnClickListener {
            SensorUtils.addElementClickEvent("upload_pop_cancel")
            NewVersionStatisticsUtils.upload_select_cancel()
            dismiss()
        }
    }
}
