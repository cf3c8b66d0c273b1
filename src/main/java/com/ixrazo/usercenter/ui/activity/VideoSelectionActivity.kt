/*
 * Video picker that hosts UploadVideoFragment in mFragmentContainer and passes the "groupInfoId"
 * extra on as the fragment's argument. Before the fragment is committed, an UploadTintDialog is
 * created, and a false result from it finishes the screen. finish dismisses the dialog field first
 * if it is showing.
 */
package com.ixrazo.usercenter.ui.activity

import android.app.Dialog
import android.os.Bundle

import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.ui.fragment.UploadVideoFragment
import com.ixrazo.usercenter.widgets.dialog.UploadTintDialog
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

/**
 * 视频上传，选中视频界面
 */
@PageName("upload_choose_video")
class VideoSelectionActivity : BaseActivity() {

    override fun setContent(): Any {
        return R.layout.user_video_selection_activity_layout
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initView() {
        val s = getString(R.string.All_Videos)
        setToolbar(s, true)
        NewVersionStatisticsUtils.gallery_select_show()
        addVideoFragment()
    }

    private fun addVideoFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val videoFragment = UploadVideoFragment()
        val bundle = Bundle()
        // If the extra is missing, null is stored and the fragment reads null for the key.
        bundle.putString("groupInfoId", intent?.getStringExtra("groupInfoId"))
        videoFragment.arguments = bundle
        // The dialog is raised before the fragment is committed, and a false answer closes the
        // picker.
        toUploadClicked()
        transaction.add(R.id.mFragmentContainer, videoFragment)
        transaction.commit()
    }

    private fun toUploadClicked() {
        // No dialog is created once the activity is already finishing.
        if (isFinishing) {
            return
        }
        UploadTintDialog.create(this) {
            // Only false closes the screen; true leaves the picker open.
            if (!it) {
                finish()
            }
        }
    }

    private var dialog: Dialog? = null
    override fun finish() {
        // A showing dialog is dismissed before the activity finishes.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.finish()
    }
}
