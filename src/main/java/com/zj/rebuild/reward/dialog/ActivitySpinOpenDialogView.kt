/*
 * Shows an invitation, built on MyBaseDialogView, saying that the friend in the
 * SpinInviteCheckBean is in a special event and needs the user's help. initViews loads the
 * friend's avatar and puts the nickname into the message. The button forwards the bean, the userId
 * and the friend's avatar and nickname to the listener, then dismisses the dialog.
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

class ActivitySpinOpenDialogView(
    context: Context,
    val bean: SpinInviteCheckBean,
    val userId: Int,
    val listener: ActivitySpinOpenDialogListener
) : MyBaseDialogView(context), View.OnClickListener {

    /**
     * The avatar and nickname it receives are never null. Missing values arrive as empty strings.
     */
    interface ActivitySpinOpenDialogListener {
        fun goOpenActivitySpinH5(bean: SpinInviteCheckBean, userId: Int, avatar: String, nickname: String)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        if (bean.friend != null) {
            // A null avatar and an empty avatar both fall back to the relative default image path.
            if (bean.friend.avatar.isNullOrEmpty()) {
                findViewById<CircleImageView>(R.id.mPersonalCenterHeadPic).loadUrl("headpic/default.png")
            } else {
                findViewById<CircleImageView>(R.id.mPersonalCenterHeadPic).loadAllUrl(bean.friend.avatar)
            }
            val headTextView = findViewById<AppCompatTextView>(R.id.mPersonalCenterHeadText)
            // The nickname fills the message's single placeholder.
            headTextView.text =
                context.getString(R.string.Your_friend_is_participating_in_a_special_event_He_needs_your_help)
                    .format(bean.friend.nickname)
        }
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mPersonalCenterBtn).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.challenge_activity_spin_open_dialog_layout
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mPersonalCenterBtn -> {
                // With no friend, the listener is skipped, but the dialog still dismisses.
                if (bean.friend != null) {
                    // The null-or-empty checks turn a missing avatar or nickname into "". For
                    // example, a null avatar is passed as "".
                    listener.goOpenActivitySpinH5(
                        bean, userId,
                        if (bean.friend.avatar.isNullOrEmpty()) "" else bean.friend.avatar,
                        if (bean.friend.nickname.isNullOrEmpty()) "" else bean.friend.nickname
                    )
                }
                dismiss()
            }
            else -> {}
        }
    }
}
