/*
 * Gathers the app's dialog launchers in one stateless object: each function builds a new dialog
 * view from the given context and arguments and calls show() on it right away. Nothing is returned
 * or kept, so callers cannot dismiss a dialog through this object, and any user response reaches
 * them only through the listener they pass in.
 */
package com.ixrazo.browsecenter.utils

import android.content.Context
import com.ixrazo.baselibrary.widgets.dialog.AppScoreDialogView
import com.ixrazo.baselibrary.widgets.dialog.ServerDownPromptDialogView
import com.ixrazo.baselibrary.widgets.dialog.VideoDeleteDialogView
import com.ixrazo.baselibrary.widgets.dialog.base.MyClipVideoDeleteDialogView
import com.ixrazo.browsecenter.widgets.dialog.CcReViewFirstDescriptionDialogView
import com.ixrazo.browsecenter.widgets.dialog.CcReViewGuideDialogView

object BrowseDialogShowUtils {

    /**
     * 应用评分弹窗
     *
     */
    fun showAppScoreDialog(context: Context, listener: AppScoreDialogView.AppScoreListener) {
        // A fresh dialog is created on every call, and this object keeps no record of one already
        // showing.
        AppScoreDialogView(context, listener).show()
    }

    /**
     * 展示提效三连的第一条描述说明弹窗
     *
     */
    fun showCcReViewFirstDescriptionDialogView(context: Context) {
        CcReViewFirstDescriptionDialogView(context).show()
    }


    /**
     * 展示提效三连的第一次引导弹窗
     *
     */
    fun showCcReViewGuideDialogView(context: Context) {
        CcReViewGuideDialogView(context).show()
    }

    /**
     * 仿CC的确认删除弹窗
     *
     */
    fun showMyClipVideoDeleteDialogView(context: Context, index: Int, id: String, listener: MyClipVideoDeleteDialogView.OnVideoDeleteListener) {
        // index and id are handed to the dialog unchanged; this object does not check them.
        MyClipVideoDeleteDialogView(context, index, id, listener).show()
    }
    /**
     * 服务器故障提示弹窗
     *
     */
    fun showServerDownPromptDialogView(context: Context, type: String, listener: ServerDownPromptDialogView.ServerDownPromptListener) {
        ServerDownPromptDialogView(context, type, listener).show()
    }
    /**
     * 确认删除弹窗
     *
     */
    fun showVideoDeleteDialogView(context: Context, index: Int, pid: Int, listener: VideoDeleteDialogView.OnVideoDeleteListener) {
        VideoDeleteDialogView(context, index, pid, listener).show()
    }
}
