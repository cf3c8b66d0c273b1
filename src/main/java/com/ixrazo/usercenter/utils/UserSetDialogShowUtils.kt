/*
 * Builds and immediately shows the user-center confirmation and input dialogs. Each one gets the
 * caller's context and a listener that the dialog calls back. No dialog reference is returned or
 * kept, so callers react only through their listener.
 */
package com.ixrazo.usercenter.utils

import android.content.Context
import com.ixrazo.baselibrary.widgets.dialog.VideoDeleteDialogView
import com.ixrazo.usercenter.widgets.dialog.ClearCacheDialogView
import com.ixrazo.usercenter.widgets.dialog.DeleteDialogView
import com.ixrazo.usercenter.data.protocol.YtdUserRankBean
import com.ixrazo.usercenter.widgets.dialog.LogOutDialogView
import com.ixrazo.usercenter.widgets.dialog.RankYtdDialogView
import com.ixrazo.usercenter.widgets.dialog.UserSettingDialogView

object UserSetDialogShowUtils {

    /**
     * The dialog calls clearCache only when confirm is tapped, then closes itself.
     */
    fun showClearCacheDialog(context: Context, listener: ClearCacheDialogView.OnClearCacheListener) {
        val dialog = ClearCacheDialogView(context, listener).apply { }
        dialog.show()
    }

    /**
     * The listener type named OnLogOutListener here is DeleteDialogView's own interface, whose
     * callback is delete(), not LogOutDialogView's.
     */
    fun showDeleteDialog(context: Context, listener: DeleteDialogView.OnLogOutListener) {
        val dialog = DeleteDialogView(context, listener).apply { }
        dialog.show()
    }

    fun showRankYtdDialog(context: Context, list: List<YtdUserRankBean>, total: String, listener: RankYtdDialogView.OnYtdReductionCoins) {
        // toMutableList hands the dialog a new list, separate from the caller's.
        RankYtdDialogView(context, list.toMutableList(), total, listener).show()
    }

    fun showVideoDeleteDialogView(context: Context, index: Int, pid: Int, listener: VideoDeleteDialogView.OnVideoDeleteListener) {
        VideoDeleteDialogView(context, index, pid, listener).show()
    }

    fun showLogOutDialog(context: Context, listener: LogOutDialogView.OnLogOutListener) {
        val dialog = LogOutDialogView(context, listener).apply { }
        dialog.show()
    }


    /**
     * Title, hint and utype pass unchanged to UserSettingDialogView.
     */
    fun showSettingDialog(
        context: Context,
        title: String,
        hint: String,
        utype: Int,
        listener: UserSettingDialogView.UserSettingModifyListener,
    ) {
        val dialog = UserSettingDialogView(context, title, hint, utype, listener).apply { }
        dialog.show()
    }


}
