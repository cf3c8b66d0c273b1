/*
 * Shows an app-version dialog filled from a WindowBaseBean: its title, externalVersion text and
 * the body entries listed through SettingVersionTipsAdapter in a vertical RecyclerView. The
 * forceUpdate flag decides whether the user can leave, both here in bindData and again in
 * onBackPressed. Clicks on the close and download views are forwarded to the
 * SettingVersionDialogDismissListener.
 */
package com.ixrazo.elvarix.widgets.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.data.protocol.WindowBaseBean
import com.ixrazo.elvarix.ui.adapter.SettingVersionTipsAdapter
import kotlinx.android.synthetic.main.main_user_setting_version_dialog_layout.*

class SettingVersionDialogView(
    context: Context,
    val bean: WindowBaseBean,
    val listener: SettingVersionDialogDismissListener
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    private val mLayoutManager by lazy { LinearLayoutManager(context) }
    private val mAdapter by lazy { SettingVersionTipsAdapter() }
    override fun getLayoutId(): Int = R.layout.main_user_setting_version_dialog_layout

    override fun bindData() {
        if (bean.title.contains("<")) {
            // Drop the angle brackets from the title and highlight the text they enclosed
            val boldBefore = bean.title.substring(bean.title.indexOf("<"), bean.title.indexOf(">") + 1)
            val boldAfter = bean.title.substring(bean.title.indexOf("<") + 1, bean.title.indexOf(">"))
            val bold = bean.title.replace(boldBefore, boldAfter)
            mSettingVersionTitle.text = TextStyleUtils.textBoldColorToYellow(bold, boldAfter, boldAfter)
        } else {
            mSettingVersionTitle.text = bean.title
        }

        // A forced update hides the close button and makes the dialog non-cancelable, so the
        // download action is the only control left.
        if (bean.forceUpdate) {
            mSettingVersionClose.setVisible(false)
            setCancelable(false)
        } else {
            mSettingVersionClose.setVisible(true)
            setCancelable(true)
        }

        mSettingVersionCode.text = bean.externalVersion
        // The body entries are given to the adapter that initRecyclerView attaches to the list.
        mAdapter.addData(bean.body)
    }

    override fun initRecyclerView() {
        mSettingVersionRecyclerView.layoutManager = mLayoutManager
        mSettingVersionRecyclerView.adapter = mAdapter
    }

    override fun bindListeners() {
        mSettingVersionClose.setOnClickListener(this)
        mSettingVersionDownload.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Back closes the dialog only when no update is forced; this path does not call
        // settingDialogDismiss, unlike the close button.
        if (!bean.forceUpdate) super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSettingVersionClose -> {
                // The dialog is dismissed first, then the listener is told.
                dismiss()
                listener.settingDialogDismiss()
            }
            // Download leaves the dialog open; the listener alone decides what follows.
            R.id.mSettingVersionDownload -> listener.download()
        }
    }

    interface SettingVersionDialogDismissListener {
        fun settingDialogDismiss()
        fun download()
    }
}
