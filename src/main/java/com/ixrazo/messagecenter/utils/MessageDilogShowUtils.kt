/*
 * Builds and shows the message-center dialogs straight away. Each dialog is made from a Context
 * plus the data and callback it needs. No dialog is kept here, so callers get no reference to
 * dismiss one later.
 */
package com.ixrazo.messagecenter.utils

import android.content.Context
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent
import com.ixrazo.messagecenter.data.protocol.Friend
import com.ixrazo.messagecenter.weiget.AddFriendDialogView
import com.ixrazo.messagecenter.weiget.FriendSettingDialogView
import com.ixrazo.messagecenter.weiget.QRCodeDialogView
import com.ixrazo.messagecenter.weiget.dialog.NotificationReWardDialogView

object MessageDilogShowUtils {

    /*
    * 显示添加好友
    * */
    fun showAddFriendDialog(context: Context, friend: Friend, callback: AddFriendDialogView.CallBack) {
        AddFriendDialogView(context, friend,callback).show()
    }

    /*
    * 显示好友设置
    * */
    fun showFriendSettingDialog(context: Context, friend: Friend, callback: FriendSettingDialogView.CallBack) {
        FriendSettingDialogView(context, friend,callback).show()
    }

    /*
    * 显示通知类信息
    * */
    fun showNotificationReWardDialog(context: Context, source: Int, relevantId: Int, reward: List<CCNewNotificationContent.RewardBean>, listener: NotificationReWardDialogView.NotificationRewardListener) {
        // toMutableList always builds a new list, so the dialog gets its own mutable copy and
        // never the caller's list.
        NotificationReWardDialogView(context, source, relevantId, reward.toMutableList(), listener).show()
    }

    /*
    * 显示二维码
    * */
    fun showUserQRCodeDialog(context: Context) {
        // Only the context is passed, so this dialog gets no user data from here.
        QRCodeDialogView(context).show()
    }
}
