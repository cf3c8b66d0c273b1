/*
 * Each helper builds one dialog view from its arguments and shows it at once, passing the listener
 * straight through; no reference is kept, so dismissal and later events go only through the dialog
 * and its listener.
 */
package com.ixrazo.elvarix.utils

import android.content.Context
import com.ixrazo.baselibrary.widgets.dialog.ServerDownPromptDialogView
import com.ixrazo.elvarix.data.protocol.WindowBaseBean
import com.ixrazo.elvarix.widgets.dialog.BulletinWindowDialogView
import com.ixrazo.elvarix.widgets.dialog.GoldConversionOldUsersDialogView
import com.ixrazo.elvarix.widgets.dialog.SettingVersionDialogView
import com.ixrazo.elvarix.widgets.dialog.UploadVideoFeaturedDialogView

object MainDialogShowUtils {

    fun showBulletinWindowDialog(context: Context, bean: WindowBaseBean,listener: BulletinWindowDialogView.BulletinWindowDismissListener){
        BulletinWindowDialogView(context, bean,listener).show()
    }

    /**
     * Takes bean before context, matching GoldConversionOldUsersDialogView's constructor order,
     * unlike the other helpers.
     */
    fun showGoldConversionOldUsersDialog(bean: WindowBaseBean, context: Context,listener: GoldConversionOldUsersDialogView.GoldConversionNextListener){
        GoldConversionOldUsersDialogView(bean, context,listener).show()
    }

    fun showServerDownPromptDialogView(context: Context, type: String,listener: ServerDownPromptDialogView.ServerDownPromptListener){
        ServerDownPromptDialogView(context, type,listener).show()
    }

    fun showSettingVersionDialog(context: Context, bean: WindowBaseBean,listener: SettingVersionDialogView.SettingVersionDialogDismissListener){
        SettingVersionDialogView(context, bean,listener).show()
    }

    /**
     * Coins, reward id and type are forwarded unchanged; this helper does no checks on them, so
     * zero or negative values reach the dialog as given.
     */
    fun showUploadVideoFeaturedDialog(context: Context, coins: Int, rewardId: Int, type: String,listener: UploadVideoFeaturedDialogView.VideoFeaturedListener){
        UploadVideoFeaturedDialogView(context, coins, rewardId, type,listener).show()
    }
}
