/*
 * Shows a reward dialog whose text puts the comma-formatted coin count into a localized string.
 * The user can leave only with the collect button, which hands coins, rewardId and type to the
 * VideoFeaturedListener and then dismisses.
 */
package com.ixrazo.elvarix.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.elvarix.R
import kotlinx.android.synthetic.main.main_user_video_feature_dialog_layout.*

class UploadVideoFeaturedDialogView(
    context: Context,
    val coins: Int,
    val rewardId: Int,
    val type: String,
    val listener: VideoFeaturedListener
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.main_user_video_feature_dialog_layout

    companion object {
        /**
         * These type values can be read from outside, but the private setters mean only this class
         * can change them.
         */
        var TYPE_FORM_CONFIG = "type_form_config"
            private set
        var TYPE_FORM_NOTIFICATION = "type_form_notification"
            private set
    }

    @SuppressLint("SetTextI18n")
    override fun bindData() {
        // The localized string must hold one format placeholder, which receives the coins value
        // after addComma.
        mFeaturedDialogContent.text = String.format(context.getString(R.string.Well_done_Here_is_Clapcoins_for_your_awesome_video), coins.addComma())
    }

    // Back does nothing, so collecting is the only way to close.
    override fun onBackPressed() {}

    override fun bindListeners() {
        mFeaturedDialogCollect.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mFeaturedDialogCollect) {
            // The listener gets the values from the constructor before the dialog closes.
            listener.clickCollect(coins, rewardId, type)
            dismiss()
        }
    }

    interface VideoFeaturedListener {
        fun clickCollect(coins: Int, rewardId: Int, type: String)
    }
}
