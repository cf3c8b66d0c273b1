/*
 * Full-screen dialog for new users that can't be closed by tapping outside, only by its got-it
 * button, which also clears the shared LoginUtils.isShowNewUserPop flag.
 */
package com.zj.rebuild.user_level.ui.video.pop

import android.content.Context
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.zj.rebuild.R

class InvitingNewUserPop(context: Context) : MyBaseDialogView(context, R.style.full_screen_dialog) {

    override fun initDialogView() {
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.new_user_btn_got_it).setOnClickListener {
            LoginUtils.isShowNewUserPop = false
            dismiss()
        }
    }

    override fun getLayoutId() = R.layout.act_inviting_new_user
}
