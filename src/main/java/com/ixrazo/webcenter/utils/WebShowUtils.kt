/*
 * Opens the rules dialog for a list of rule strings, building a new dialog on each call.
 */
package com.ixrazo.webcenter.utils

import android.content.Context

import com.ixrazo.webcenter.widgets.dialog.WebLaXinRulesDialogView

object WebShowUtils {

    /**
     * 显示规则对话框
     */
    fun showSettingDialog(context: Context, list: MutableList<String>) {
        WebLaXinRulesDialogView(context, list).show()
    }

}
