/*
 * Binds each BoxBean into a welfare_jamboree_list_item row. The row shows the title, brief and
 * size texts, a title color chosen by rarity, and the icon_light image. A reward area is built
 * from two optional strings, and its coin and debris sub-blocks are shown or hidden separately.
 * Each branch sets these blocks' visibility, so a reused row does not keep the last item's
 * visibility. Taps on the open button and the image layout go to the item-child click listener.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.BoxBean

class JamBoreeAdapter :
    BaseQuickAdapter<BoxBean, BaseViewHolder>(R.layout.welfare_jamboree_list_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: BoxBean) {
        helper.setText(R.id.mJamBoreeTitle, item.title)
            .setText(R.id.mJamBoreeInfo, item.brief)
            .setText(R.id.mJamBoreeNumTips, "${item.size}")

        //稀有度--颜色修改
        val mJamBoreeTitle = helper.getView<TextView>(R.id.mJamBoreeTitle)
        mJamBoreeTitle.run {
            // A rarity outside 1 to 5 sets no color, which leaves the view's current one.
            when (item.rarity) {
                1 -> setTextColor(Color.parseColor("#939397"))//灰色
                2 -> setTextColor(Color.parseColor("#45BF42"))//绿色
                3 -> setTextColor(Color.parseColor("#5683DF"))//蓝色
                4 -> setTextColor(Color.parseColor("#7360F0"))//紫色
                5 -> setTextColor(Color.parseColor("#F5B000"))//金色
            }
        }

        //礼盒背景图片
        val mJamBoreeStatePic = helper.getView<ImageView>(R.id.mJamBoreeStatePic)
        mJamBoreeStatePic.run {
            loadUrl(item.icon_light)
        }

        //既无碎片也无跳一跳金币时隐藏奖励内容
        if (item.reward_words_debris.isNullOrEmpty() && item.reward_words_coin.isNullOrEmpty()) {
            val rewardContentLayout = helper.getView<View>(R.id.mRewardContentLayout)
            rewardContentLayout.run {
                setVisible(false)
            }
        } else {
            val rewardContentLayout = helper.getView<View>(R.id.mRewardContentLayout)
            rewardContentLayout.run {
                setVisible(true)
            }
            //有跳一跳金币
            if (item.reward_words_coin.isNullOrEmpty()) {
                val moneyLogoLayout = helper.getView<View>(R.id.mRewardMoneyLogoLayout)
                moneyLogoLayout.run {
                    setVisible(false)
                }
            } else {
                // Here reward_words_coin is not null or empty, so the !! below cannot fail.
                val moneyLogoLayout = helper.getView<View>(R.id.mRewardMoneyLogoLayout)
                moneyLogoLayout.run {
                    setVisible(true)
                }
                val moneyLogoPic =
                    helper.getView<AppCompatImageView>(R.id.mRewardMoneyLogoPic)
                val pinQuality = item.reward_words_coin
                // The string is read as a range. The first and last parts split on '~' must each
                // parse as an integer. For example, "100~2000" gives minNum 100 and maxNum 2000,
                // while "500" with no '~' gives 500 for both.
                val strs = pinQuality!!.split("~")
                val minNum = strs[0].toInt()
                val maxNum = strs[strs.size - 1].toInt()
                val moneyNumText = helper.getView<TextView>(R.id.mRewardMoneyNumText)
                moneyNumText.run {
                    // The template wraps an already joined string, so the text is simply the two
                    // numTok2 results with '~' between them.
                    text = "${StringUtils.numTok2(minNum) + "~" + StringUtils.numTok2(maxNum)}"
                }
                when {
                    maxNum in (1..999) -> {
                        moneyLogoPic.setImageResource(R.mipmap.ic_timer_coins_bgold)
                    }
                    maxNum in (1000..4999) -> {
                        moneyLogoPic.setImageResource(R.mipmap.ic_jam_boree_type_purse)
                    }
                    maxNum >= 5000 -> {
                        moneyLogoPic.setImageResource(R.mipmap.ic_jam_boree_type_treasure_chest)
                    }
                }
            }

            //有碎片
            if (item.reward_words_debris.isNullOrEmpty()) {
                val debrisLogoLayout = helper.getView<View>(R.id.mRewardFragmentLogoLayout)
                debrisLogoLayout.run {
                    setVisible(false)
                }
            } else {
                val debrisLogoLayout = helper.getView<View>(R.id.mRewardFragmentLogoLayout)
                debrisLogoLayout.run {
                    setVisible(true)
                }
                val debrisNumText = helper.getView<TextView>(R.id.mRewardFragmentNumText)
                debrisNumText.run {
                    // Unlike the coin range, the debris text is shown exactly as given, without
                    // parsing.
                    text = item.reward_words_debris
                }
                helper.getView<AppCompatImageView>(R.id.mRewardFragmentLogoPic)
                    .setImageResource(R.mipmap.ic_jam_boree_type_fragment)
            }
        }

        // Both ids report to the adapter's item-child click listener, which the caller sets.
        helper.addOnClickListener(R.id.mJamBoreeStateOpen)
            .addOnClickListener(R.id.mJamBoreeStatePicLayout)
    }
}
