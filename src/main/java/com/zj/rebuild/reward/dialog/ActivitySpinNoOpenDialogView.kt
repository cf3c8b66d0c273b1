/*
 * Shows a notice, built on MyBaseDialogView, that the user cannot help the friend in the
 * SpinInviteCheckBean because they have already taken part in the event. When bean.friend is null,
 * initViews leaves the avatar and message as the layout defines them. The single button only
 * dismisses the dialog and reports nothing to any caller.
 */
package com.zj.rebuild.reward.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.loadAllUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.zj.rebuild.R
import de.hdodenhof.circleimageview.CircleImageView

class ActivitySpinNoOpenDialogView(
    context: Context,
    val bean: SpinInviteCheckBean
) : MyBaseDialogView(context), View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        if (bean.friend != null) {
            // A null avatar and an empty avatar both fall back to the relative default image path.
            if (bean.friend.avatar.isNullOrEmpty()) {
                findViewById<CircleImageView>(R.id.mNoPersonalCenterHeadPic).loadUrl("headpic/default.png")
            } else {
                findViewById<CircleImageView>(R.id.mNoPersonalCenterHeadPic).loadAllUrl(bean.friend.avatar)
            }
            // The message is fixed text. Unlike the open dialog, it does not include the friend's
            // nickname.
            findViewById<AppCompatTextView>(R.id.mNoPersonalCenterHeadText).text =
                context.getString(R.string.You_have_already_participated_in_this_event_so_you_cannot_help_him_her)
        }
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mNoPersonalCenterBtn).setOnClickListener(this)
    }

    /**
     * Supplies the layout that the overridden initViews and initListeners look their views up in.
     */
    override fun getLayoutId(): Int {
        return R.layout.challenge_activity_spin_no_open_dialog_layout
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mNoPersonalCenterBtn -> {
                dismiss()
            }
            else -> {}
        }
    }
}
