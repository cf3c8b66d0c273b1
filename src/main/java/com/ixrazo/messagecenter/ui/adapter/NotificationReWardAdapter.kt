/*
 * Shows each reward line of a notification and picks between two blocks by itemType: currency
 * rewards use the money block and everything else uses the treasure block. The first branch
 * settles which block is visible. The when below then fills in only the views of that block, so
 * both steps must agree on the same itemType strings.
 */
package com.ixrazo.messagecenter.ui.adapter

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent

class NotificationReWardAdapter :
    BaseQuickAdapter<CCNewNotificationContent.RewardBean, BaseViewHolder>(R.layout.message_notification_reward_item, ArrayList()) {

    override fun convert(
        helper: BaseViewHolder,
        item: CCNewNotificationContent.RewardBean
    ) {
        val treasureMoneyView: LinearLayout = helper.getView(R.id.mOneTreasureMoneyInfo)
        val treasureChestView: RelativeLayout = helper.getView(R.id.mOneTreasureChestInfo)
        val rewardPic: AppCompatImageView = helper.getView(R.id.mNotificationRewardPic)
        val moneyPic: AppCompatImageView = helper.getView(R.id.mNotificationMoneyPic)
        val rewardNum: TextView = helper.getView<AppCompatTextView>(R.id.mNotificationRewardNum)
        val moneyNum: TextView = helper.getView<AppCompatTextView>(R.id.mNotificationMoneyNum)

        // Only the exact strings "coin" and "cent" count as money; any other value, including an
        // unknown one, gets the treasure block.
        if (item.itemType == "coin" || item.itemType == "cent") {
            setNotGone(treasureMoneyView, true)
            setNotGone(treasureChestView, false)
        } else {
            setNotGone(treasureMoneyView, false)
            setNotGone(treasureChestView, true)
        }

        // Types not listed here, and "lottery_ticket", leave the image and number views untouched.
        when (item.itemType) {
            "newbie_treasure_chest" -> {
                // Newbie and diamond chests share the legend image; only gold, silver and copper
                // chests have images of their own.
                rewardPic.setImageResource(R.mipmap.ic_head_chest_legend_img)
                rewardNum.text = item.itemQuantity.toString()
            }
            "diamond_treasure_chest" -> {
                rewardPic.setImageResource(R.mipmap.ic_head_chest_legend_img)
                rewardNum.text = item.itemQuantity.toString()
            }
            "gold_treasure_chest" -> {
                rewardPic.setImageResource(R.mipmap.ic_head_chest_gold_img)
                rewardNum.text = item.itemQuantity.toString()
            }
            "silver_treasure_chest" -> {
                rewardPic.setImageResource(R.mipmap.ic_head_chest_silver_img)
                rewardNum.text = item.itemQuantity.toString()
            }
            "copper_treasure_chest" -> {
                rewardPic.setImageResource(R.mipmap.ic_head_chest_copper_img)
                rewardNum.text = item.itemQuantity.toString()
            }
            "lottery_ticket" -> {
            }
            "coin" -> {
                moneyPic.setImageResource(R.mipmap.ic_cc_notification_c_money_logo)
                // Coin quantities go through addComma, while cent quantities go to
                // MoneyFormatUtils as a cent amount, so the two currencies are formatted
                // differently from the same field.
                moneyNum.text = addComma(item.itemQuantity)
            }
            "cent" -> {
                moneyPic.setImageResource(R.mipmap.ic_cc_notification_u_money_logo)
                moneyNum.text =
                    MoneyFormatUtils.getTwoDecimalDollarsByCents(item.itemQuantity)
            }

        }
    }

}
