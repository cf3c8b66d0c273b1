/*
 * Builds a dialog that shows the reward items from a notification and passes the action button's
 * tap back to the caller. initData picks the layout by reward count. A single reward fills fixed
 * image and text views chosen by its itemType. Any other count, including zero, goes to a
 * three-column grid through NotificationReWardAdapter. onClick sends the action button to the
 * listener method that matches type, passing id, and then dismisses the dialog.
 */
package com.ixrazo.messagecenter.weiget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent
import com.ixrazo.messagecenter.ui.adapter.NotificationReWardAdapter
import kotlinx.android.synthetic.main.message_dialog_notification_reward_layout.*

/**
 * business：弹窗（展示推送奖励）
 */
class NotificationReWardDialogView(
    context: Context,
    val type: Int,
    val id: Int,
    val reward: MutableList<CCNewNotificationContent.RewardBean>,
    val listener: NotificationRewardListener
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    // Lazy, so the grid manager is built only in the multi-reward branch. With three columns, 5
    // rewards lay out as rows of 3 and 2.
    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 3)
    }

    private val mAdapter: NotificationReWardAdapter by lazy {
        NotificationReWardAdapter()
    }

    // The synthetic view references used below are resolved from this layout.
    override fun getLayoutId(): Int {
        return R.layout.message_dialog_notification_reward_layout
    }

    // Each callback receives the dialog's id as the message id.
    interface NotificationRewardListener {
        fun clickListDoIt(messageId: Int)
        fun clickClapTeamDoIt(messageId: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Only TYPE_ALL passes false to the close button; TYPE_LIST, TYPE_CLAPTEAM and any unknown
        // type pass true.
        if (type == TYPE_ALL){
            mNotificationDialogClose.setNotGone(false)
        }else{
            mNotificationDialogClose.setNotGone(true)
        }
        // Exactly one reward uses the fixed views. An empty list falls to the grid branch and
        // gives the adapter no items. The two containers always get opposite flags.
        if (reward.size == 1){
            mNotificationDialogRecyclerView.setNotGone(false)
            mNotificationDialogLayout.setNotGone(true)
            val item = reward.first()
            // "coin" and "cent" select the money block. Every other itemType, unknown ones
            // included, selects the chest block.
            when (item.itemType){
                "coin","cent" ->{
                    mOneTreasureMoneyInfo.setNotGone(true)
                    mOneTreasureChestInfo.setNotGone(false)
                }
                else -> {
                    mOneTreasureMoneyInfo.setNotGone(false)
                    mOneTreasureChestInfo.setNotGone(true)
                }
            }
            // The second when fills the selected block. "lottery_ticket" and unmatched types set
            // nothing, so those views keep their layout defaults.
            when (item.itemType) {
                "copper_treasure_chest" -> {
                    mNotificationRewardPic.setImageResource(R.mipmap.ic_head_chest_copper_img)
                    mNotificationRewardNum.text = item.itemQuantity.toString()
                }
                "silver_treasure_chest" -> {
                    mNotificationRewardPic.setImageResource(R.mipmap.ic_head_chest_silver_img)
                    mNotificationRewardNum.text = item.itemQuantity.toString()
                }
                "gold_treasure_chest" -> {
                    mNotificationRewardPic.setImageResource(R.mipmap.ic_head_chest_gold_img)
                    mNotificationRewardNum.text = item.itemQuantity.toString()
                }
                "diamond_treasure_chest" -> {
                    mNotificationRewardPic.setImageResource(R.mipmap.ic_head_chest_legend_img)
                    mNotificationRewardNum.text = item.itemQuantity.toString()
                }
                "lottery_ticket" -> {
                }
                "newbie_treasure_chest" -> {
                    // The newbie chest reuses the same image as the diamond chest.
                    mNotificationRewardPic.setImageResource(R.mipmap.ic_head_chest_legend_img)
                    mNotificationRewardNum.text = item.itemQuantity.toString()
                }
                "cent" -> {
                    mNotificationMoneyPic.setImageResource(R.mipmap.ic_cc_notification_u_money_logo)
                    // itemQuantity is read as cents here, so 150 stands for 1.50 dollars.
                    mNotificationMoneyNum.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(item.itemQuantity)
                }
                "coin" -> {
                    mNotificationMoneyPic.setImageResource(R.mipmap.ic_cc_notification_c_money_logo)
                    mNotificationMoneyNum.text = item.itemQuantity.addComma()
                }
            }
        }else{
            mNotificationDialogRecyclerView.setNotGone(true)
            mNotificationDialogLayout.setNotGone(false)
            mNotificationDialogRecyclerView.layoutManager = mLayoutManager
            mNotificationDialogRecyclerView.adapter = mAdapter
            // Turning off nested scrolling keeps the grid from scrolling separately inside the
            // dialog.
            mNotificationDialogRecyclerView.isNestedScrollingEnabled = false
            mAdapter.setNewData(reward)
        }
    }

    override fun initListeners() {
        mNotificationDialogClose.setOnClickListener(this)
        mNotificationDialogDoIt.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id){
            R.id.mNotificationDialogClose -> {
                dismiss()
            }
            R.id.mNotificationDialogDoIt -> {
                // TYPE_ALL and unknown types call no listener method, but the dialog is still
                // dismissed below.
                when (type) {
                    TYPE_LIST -> {
                        listener.clickListDoIt(id)
                    }
                    TYPE_CLAPTEAM -> {
                        listener.clickClapTeamDoIt(id)
                    }
                }
                // Dismissing happens after the callback, so the listener runs while the dialog is
                // still open.
                dismiss()
            }
        }
    }

    // These values are compared against the constructor's type to choose the close flag and the
    // callback.
    companion object{
        const val TYPE_LIST = 1
        const val TYPE_CLAPTEAM = 2
        const val TYPE_ALL = 3
    }
}
