/*
 * Shows a friend's name, formatted ID and avatar in a dialog with two actions. Tapping add calls
 * onAdd and then closes the dialog. Tapping the avatar opens the personal-info screen for that
 * user and leaves the dialog open. The layout, listeners and data binding are supplied through
 * overrides of the base dialog's hooks.
 */
package com.ixrazo.messagecenter.weiget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend
import de.hdodenhof.circleimageview.CircleImageView

//添加好友
class AddFriendDialogView(context: Context, var friend: Friend, var callback: CallBack) :
    MyBaseDialogView(context), View.OnClickListener {

    override fun initData3() {
        super.initData3()
        findViewById<AppCompatTextView>(R.id.name).text =
            if (friend.nickname.isNullOrEmpty()) "" else friend.nickname
        // A null or empty code leaves the label blank. Otherwise the code fills the placeholder in
        // the Clap_ID_ string resource; for example, code "123" goes into that format.
        findViewById<AppCompatTextView>(R.id.clapId).text =
            if (friend.code.isNullOrEmpty()) "" else String.format(context.getString(R.string.Clap_ID_),
                friend.code)
        //加载头像
        findViewById<CircleImageView>(R.id.header).also {
            // When headpic is null or empty, a relative default avatar path is loaded instead.
            it.loadUrl(if (friend.headpic.isNullOrEmpty()) "headpic/default.png" else friend.headpic)
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<AppCompatTextView>(R.id.add).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.header).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.message_dialog_add_friend
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add -> {
                callback.onAdd()
                dismiss()
            }

            R.id.header -> {
                // The target screen is named by its class-name string and receives the friend's
                // userid under the key target_user_id.
                context.startAct(
                    "com.zj.rebuild.personal.PersonalInfoActivity",
                    "target_user_id" to friend.userid
                )
            }
        }
    }

    interface CallBack {
        fun onAdd()
    }
}
