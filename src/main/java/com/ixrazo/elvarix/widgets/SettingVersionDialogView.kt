/*
 * Shows a version-update dialog filled from a WindowBaseBean: the title, version text and list of
 * tips come from the bean, and the download button only calls the supplied listener. The bean's
 * forceUpdate flag decides whether the dialog can be closed. When it is set, the close button is
 * hidden, the dialog cannot be cancelled, and the back key is ignored, so the user can only choose
 * download.
 */
package com.ixrazo.elvarix.widgets

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.ui.adapter.SettingVersionTipsAdapter
import com.zj.provider.service.login.WindowBaseBean
import kotlinx.android.synthetic.main.main_user_setting_version_dialog_layout.*

class SettingVersionDialogView(
    context: Context, private val bean: WindowBaseBean, val listener: () -> Unit
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {


    private val mLayoutManager by lazy { LinearLayoutManager(context) }

    private val mAdapter by lazy { SettingVersionTipsAdapter() }


    override fun getLayoutId(): Int {
        return R.layout.main_user_setting_version_dialog_layout
    }

    override fun initData() {
        // Only the first <...> pair is used. For the title "New <2.1> ready", key is "<2.1>" and
        // value is "2.1", giving "New 2.1 ready" with "2.1" passed to textBoldColorToYellow as the
        // marked part.
        val start = bean.title.indexOf("<")
        val end = bean.title.indexOf(">", start + 1)
        if (start >= 0 && end > start) {
            val key = bean.title.substring(start, end + 1)
            val value = bean.title.substring(start + 1, end)
            val tmpStr = bean.title.replace(key, value)
            mSettingVersionTitle.text =
                TextStyleUtils.textBoldColorToYellow(tmpStr, value, value)
        } else {
            // A title without a complete <...> pair is shown unchanged.
            mSettingVersionTitle.text = bean.title
        }

        // This works with onBackPressed to make a forced update impossible to dismiss from the
        // dialog's own controls.
        if (bean.forceUpdate) {
            mSettingVersionClose.setNotGone(false)
            setCancelable(false)
        } else {
            mSettingVersionClose.setNotGone(true)
            setCancelable(true)
        }

        mSettingVersionCode.text = bean.externalVersion
        // A null body returns early, so no tips are added and the list stays as it was.
        mAdapter.addData(bean.body ?: return)
    }

    override fun initViews() {
        mSettingVersionRecyclerView.layoutManager = mLayoutManager
        mSettingVersionRecyclerView.adapter = mAdapter
    }

    override fun initListeners() {

        mSettingVersionClose.setOnClickListener(this)
        mSettingVersionDownload.setOnClickListener(this)

    }

    override fun onBackPressed() {
        if (!bean.forceUpdate) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSettingVersionClose -> {
                this.dismiss()
            }
            // Download leaves the dialog open, and the caller's listener decides what happens
            // next.
            R.id.mSettingVersionDownload -> {
                listener.invoke()
            }
        }
    }
}
