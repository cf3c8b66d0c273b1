/*
 * Shows a list of ranking reward entries and their total in a dialog built on a no-dismiss base.
 * The overridden hooks supply the layout, the list setup, the close listener and the bound data.
 * Pressing the close button hands the total to the caller as a Float and then dismisses the
 * dialog.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.YtdUserRankBean
import com.ixrazo.usercenter.ui.adapter.UserYtdRankAdapter
import kotlinx.android.synthetic.main.user_ytd_rank_list_layout.*

/**
 * description:榜单数据奖励
 */
class RankYtdDialogView(context: Context,
                        val list: MutableList<YtdUserRankBean>,
                        val total: String,
                        val listener: OnYtdReductionCoins
) :
        MyBaseNoDissmissDialogView(context), View.OnClickListener {

    // Created lazily on first use, which happens in initRecyclerView.
    private val mLayoutManager by lazy { LinearLayoutManager(context) }

    private val mAdapter by lazy { UserYtdRankAdapter() }

    override fun getLayoutId(): Int = R.layout.user_ytd_rank_list_layout

    override fun initRecyclerView() {
        mYtdRankRecyclerView.layoutManager = mLayoutManager
        mYtdRankRecyclerView.adapter = mAdapter
    }

    override fun initListeners() {
        mUserYtdRankClose.setOnClickListener(this)
    }

    override fun bindData() {
        // The total is shown after a dollar sign and a space, so a total of "12.5" displays as "$
        // 12.5".
        mYesterdayToTalNum.text = "$ $total"
        mAdapter.addData(list)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mUserYtdRankClose) {
            // toFloat throws NumberFormatException when total is not numeric, and then neither the
            // callback nor dismiss runs.
            listener.reductionCoins(total.toFloat())
            dismiss()
        }
    }

    interface OnYtdReductionCoins {
        fun reductionCoins(coins: Float)
    }

}
