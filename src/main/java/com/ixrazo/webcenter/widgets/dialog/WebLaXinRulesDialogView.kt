/*
 * Dialog that lists rule strings and closes when its confirm button is pressed. initRecyclerView
 * builds a vertical LinearLayoutManager and attaches it together with the lazily created
 * WebRulesAdapter. bindData appends the given list to that adapter, and initListeners routes the
 * button's clicks to onClick.
 */
package com.ixrazo.webcenter.widgets.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.webcenter.R
import com.ixrazo.webcenter.ui.adapter.WebRulesAdapter
import kotlinx.android.synthetic.main.web_laxin_rules_info_dialog_layout.*

class WebLaXinRulesDialogView constructor(context: Context, val list: MutableList<String>) :
        MyBaseDialogView(context), View.OnClickListener {

    private val mAdapter by lazy { WebRulesAdapter() }

    // Because this is lateinit, reading it before initRecyclerView assigns it throws
    // UninitializedPropertyAccessException.
    private lateinit var layoutManager: LinearLayoutManager

    override fun getLayoutId(): Int = R.layout.web_laxin_rules_info_dialog_layout

    override fun bindData() {
        mAdapter.addData(list)
    }

    override fun initRecyclerView() {
        layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        mLaXinRulesRecyclerView.layoutManager = layoutManager
        mLaXinRulesRecyclerView.adapter = mAdapter
    }

    override fun initListeners() {
        mDailyTaskGotIt.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mDailyTaskGotIt) {
            dismiss()
        }
    }
}
