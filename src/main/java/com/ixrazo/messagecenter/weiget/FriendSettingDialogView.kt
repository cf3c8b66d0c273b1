/*
 * Shows a friend's name, formatted ID and avatar with two actions, remove and close. Remove passes
 * the friend to onRemove and then dismisses the dialog. Close only dismisses it.
 */
package com.ixrazo.messagecenter.weiget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend
import de.hdodenhof.circleimageview.CircleImageView

//好友配置
class FriendSettingDialogView(context: Context, var friend: Friend, var callback: CallBack) :
    MyBaseDialogView(context), View.OnClickListener {
    override fun initData3() {
        findViewById<AppCompatTextView>(R.id.name).text =
            if (friend.nickname.isNullOrEmpty()) "" else friend.nickname
        // A null or empty code gives a blank label. Otherwise the code fills the Clap_ID_ format,
        // the same way as in the add-friend dialog.
        findViewById<AppCompatTextView>(R.id.clapId).text =
            if (friend.code.isNullOrEmpty()) "" else String.format(context.getString(R.string.Clap_ID_), friend.code)
        //加载头像
        findViewById<CircleImageView>(R.id.header).also {
            // A null or empty headpic falls back to the default relative avatar path.
            it.loadUrl(if (friend.headpic.isNullOrEmpty()) "headpic/default.png" else friend.headpic)
        }
    }

    override fun initViews() {
        findViewById<AppCompatTextView>(R.id.remove).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.close).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.message_dialog_setting_friend
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.remove -> {
                // The callback runs before dismiss, so it gets the friend while the dialog is
                // still showing.
                callback.onRemove(friend)
                dismiss()
            }
            R.id.close -> {
                dismiss()
            }
        }
    }

    interface CallBack {
        fun onRemove(friend: Friend)
    }
}
