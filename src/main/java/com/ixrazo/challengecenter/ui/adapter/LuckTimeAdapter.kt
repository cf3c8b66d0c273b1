/*
 * Binds game entries to list rows that show a player count, a cover image, a HOT or NEW tag, and
 * either a props price or a free count. convert fills the simple fields itself and hands the tag
 * to showTypeTag and the price area to showIsFreeOrPrice. Each helper sets every view it owns in
 * each branch, so recycled rows do not carry old state. Taps on the cover go to the base adapter's
 * child click listener.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadGameNoCustomUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean

class LuckTimeAdapter : BaseQuickAdapter<LuckTimeListBean, BaseViewHolder>(
    R.layout.challenge_luck_time_item_layout, arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: LuckTimeListBean) {
        //设置玩家人数
        helper.setText(R.id.mLuckTimePlayerCount, "${addComma(item.playerCount)}")
        val nameText = helper.getView<TextView>(R.id.mLuckTimeName)

        //只有位置为1的项显示名称，其它隐藏
        if (helper.adapterPosition == 1) {
            nameText.setVisible(true)
        } else {
            nameText.setVisible(false)
        }

        // The cover is loaded only when the URL is non-empty. The same placeholder resource is
        // passed for both image arguments.
        if (!item.cover.isNullOrEmpty()) {
            loadGameNoCustomUrl(
                helper.getView<AppCompatImageView>(R.id.mLuckTimeCover),
                item.cover,
                R.mipmap.ic_luck_time_game_replace_img,
                R.mipmap.ic_luck_time_game_replace_img
            )
        }
        showTypeTag(helper, item.tag)
        // A props count of 0 selects the price display. Any other count, such as 3, shows the free
        // layout with "3".
        showIsFreeOrPrice(helper, item.propsCount == 0, item)

        helper.addOnClickListener(R.id.mLuckTimeCover)   //添加点击预览图事件
    }

    /**
     * 显示游戏免费次数还是道具的价格
     */
    private fun showIsFreeOrPrice(helper: BaseViewHolder, isPrice: Boolean, item: LuckTimeListBean) {
        val freeLayout = helper.getView<LinearLayout>(R.id.mLuckTimeFreeLayout)
        val propsLayout = helper.getView<LinearLayout>(R.id.mLuckTimePropsLayout)
        val freeNum = helper.getView<TextView>(R.id.mLuckTimeFreeNum)
        val propsPrice = helper.getView<TextView>(R.id.mLuckTimePropsPrice)
        if (isPrice) { //道具价格
            propsLayout.setVisible(true)
            freeLayout.setVisible(false)
            propsPrice.text = "${addComma(item.propsPrice)}"
        } else {    //显示免费
            propsLayout.setVisible(false)
            freeLayout.setVisible(true)
            freeNum.text = item.propsCount.toString()
        }
    }

    /**
     * 显示游戏类型标签样式
     */
    private fun showTypeTag(helper: BaseViewHolder, tag: String) {
        val tagHot = helper.getView<AppCompatImageView>(R.id.mLuckTimeTagHot)
        val tagNew = helper.getView<AppCompatImageView>(R.id.mLuckTimeTagNew)
        // Matching is exact and case-sensitive, so a lowercase "hot" or an empty tag hides both
        // labels.
        when (tag) {
            "HOT" -> {  //显示热门标签
                tagHot.setVisible(true)
                tagNew.setVisible(false)
            }
            "NEW" -> {  //显示新品标签
                tagHot.setVisible(false)
                tagNew.setVisible(true)
            }
            else -> {
                tagHot.setVisible(false)
                tagNew.setVisible(false)
            }
        }
    }
}
