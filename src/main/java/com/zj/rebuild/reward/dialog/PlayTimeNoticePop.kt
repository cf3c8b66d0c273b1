/*
 * Shows a full-screen dialog whose play_now button turns off the play-time notice flag, runs the
 * optional jumpPlayTime callback, then dismisses the dialog.
 */
package com.zj.rebuild.reward.dialog

import android.content.Context
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.zj.rebuild.R

class PlayTimeNoticePop(context: Context, private val jumpPlayTime: (() -> Unit)?) : MyBaseDialogView(context, R.style.full_screen_dialog) {

    override fun initViews() {
        // Outside touches don't cancel, leaving the play_now button as the way to close it from
        // inside the dialog.
        this.setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.play_now).setOnClickListener {
            LoginUtils.setShowPlayTimePop(false)
            jumpPlayTime?.invoke()
            this.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.play_time_notice_dialog
}
