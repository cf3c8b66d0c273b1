/*
 * Shows a treasure box's picture, title and description with a four-column grid of rewards parsed
 * from box_rewards, then shrinks the card to its content's measured height. The close button only
 * dismisses the dialog. The open-now button calls the caller's OnClickOpenNewListener first and
 * then dismisses, so the caller decides what opening does.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoAnimationDialogView
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.JamBoreeTreasureInfoBean
import com.ixrazo.welfarecenter.ui.adapter.CollectTreasureInfoAdapter
import kotlinx.android.synthetic.main.welfare_collect_treasure_info_dialog_layout.*

class CollectTreasureInfoDialogView(
    val mCxt: Context,
    val pic: String,
    val title: String,
    val des: String,
    val box_rewards: String,
    val listener: OnClickOpenNewListener
) : MyBaseNoAnimationDialogView(mCxt),
    View.OnClickListener {

    // Created on first access and lays the reward grid out four items per row.
    private val gridManager by lazy {
        GridLayoutManager(mCxt, 4)
    }

    private val mAdapter by lazy {
        CollectTreasureInfoAdapter()
    }

    override fun initData() {
        mTreasureInfoBoxPic.apply {
            loadUrl(pic)
        }

        mTreasureInfoTitleText.text = title

        mTreasureInfoInfoText.text = des

        val listData = mutableListOf<JamBoreeTreasureInfoBean>()
        // box_rewards is read as "a,b;c,d". Each ';' entry needs at least two comma-separated
        // fields; an empty string or an entry with one field is skipped.
        box_rewards.split(";").forEach {
            val split = it.split(",")
            // For example "a,b;c,d,e;f" yields beans (a,b) and (c,d). The third field e is ignored
            // and f is skipped.
            if (split.size >= 2) listData.add(JamBoreeTreasureInfoBean(split[0], split[1]))
        }
        // All parsed rewards are added in one batch, and an empty list leaves the grid empty.
        mAdapter.addData(listData)

        // post runs after mTreasureInfoNewLayout has been laid out, so measuredHeight holds its
        // real height instead of 0 before measurement.
        mTreasureInfoNewLayout.post {
            //縮減型態窗口高度
            mTreasureInfoLayout.layoutParams = mTreasureInfoLayout.layoutParams.apply {
                height = mTreasureInfoNewLayout.measuredHeight
            }
        }
    }

    override fun initView() {
        // The window itself fills the screen. The visible card size comes from
        // mTreasureInfoLayout, whose height initData sets after layout.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mTreasureInfoRecyclerView.apply {
            layoutManager = gridManager
        }
        mTreasureInfoRecyclerView.apply {
            adapter = mAdapter
        }
    }

    override fun bindListeners() {

        mTreasureInfoClose.setOnClickListener(this)

        mTreasureOpenNowLayout.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_collect_treasure_info_dialog_layout
    }

    // Implemented by the caller to react to the open-now tap. Only the open-now button calls it.
    interface OnClickOpenNewListener {
        fun openNewClick()
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.mTreasureInfoClose -> {
                dismiss()
            }
            //点击立即开启
            R.id.mTreasureOpenNowLayout -> {
                // The listener runs while the dialog is still showing, and dismiss follows only
                // after it returns.
                listener.openNewClick()
                dismiss()
            }
        }
    }
}
