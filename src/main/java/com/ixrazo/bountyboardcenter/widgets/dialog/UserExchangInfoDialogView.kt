/*
 * Dialog that shows a terms title and a list of tip lines taken from the given popup bean, with
 * one button that closes it. initViews fills the title and the list from bean. bindListeners
 * attaches this dialog as the button's click handler, and onClick dismisses the dialog when that
 * button is pressed.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrazo.baselibrary.widgets.RecycleViewDivider
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.GoldExchangeTreatyPopUp
import com.ixrazo.bountyboardcenter.ui.adapter.UserExchangInfoAdapter

/**
 * @description 使用条约弹框
 */
class UserExchangInfoDialogView(context: Context, val bean: GoldExchangeTreatyPopUp) : MyBaseDialogView(context),  View.OnClickListener {

    /**
     * The adapter is created lazily on its first use in initViews and kept for the dialog's
     * lifetime.
     */
    private val mAdapter: UserExchangInfoAdapter by lazy { UserExchangInfoAdapter() }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    override fun initViews() {
        findViewById<TextView>(R.id.mExChangeInfoTitle).text = bean.title
        findViewById<RecyclerView>(R.id.mExChangeInfoRecyclerView).apply {
            this.layoutManager = this@UserExchangInfoDialogView.layoutManager
            this.adapter = mAdapter
            // Nested scrolling is turned off so that the list does not take part in nested
            // scrolling with an enclosing scroll container.
            this.isNestedScrollingEnabled = false
        }
        // Each string in bean.text becomes one row, and the adapter's data is replaced with this
        // list.
        mAdapter.setNewData(bean.text)
        findViewById<RecyclerView>(R.id.mExChangeInfoRecyclerView).addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, R.drawable.bounty_white_recycler_divider_item_shape))
    }

    override fun bindListeners() {
        findViewById<TextView>(R.id.mExChangeInfoGotIt).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.bounty_user_exchange_info_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mExChangeInfoGotIt -> dismiss()
        }
    }

}
