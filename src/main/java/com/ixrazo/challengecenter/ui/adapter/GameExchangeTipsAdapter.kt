/*
 * Renders tip strings as list rows and turns marker-delimited parts of each string into inline
 * icons. convert gives the first two rows a numbered logo, clears the logo on the rest, and sets
 * the text built by getNewText. getNewText loads the icons, sizes them and spans them over the
 * marked ranges.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.utils.CenterAlignImageSpan
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.challengecenter.R

class GameExchangeTipsAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.challenge_game_exchange_tips_item_layout, arrayListOf()) {

    /**
     * Handles only the first pair of each marker kind. Angle brackets become the blue chip icon,
     * curly braces become the insert icon and square brackets become the red chip icon. The image
     * also covers the delimiters themselves.
     */
    private fun getNewText(item: String): SpannableString {
        val ss = SpannableString(item)
        val blueChipLogo: Drawable? = ContextCompat.getDrawable(mContext, R.mipmap.ic_game_clap_blue_chip_logo)
        val redChipLogo: Drawable? = ContextCompat.getDrawable(mContext, R.mipmap.ic_game_clap_red_chip_logo)
        val tipsTextInsertLogo: Drawable? = ContextCompat.getDrawable(mContext, R.mipmap.ic_game_tips_text_insert_more_logo)

        blueChipLogo?.setBounds(0, 0, SizeUtils.dp2px(mContext, 15f), SizeUtils.dp2px(mContext, 15f))
        redChipLogo?.setBounds(0, 0, SizeUtils.dp2px(mContext, 15f), SizeUtils.dp2px(mContext, 15f))
        tipsTextInsertLogo?.setBounds(0, 0, SizeUtils.dp2px(mContext, 19f), SizeUtils.dp2px(mContext, 15f))

        if (item.contains("<") && item.contains(">")) {
            val start = item.indexOf("<")
            // The end is one past the closing marker. For "Win <c> now" the span runs from index 4
            // to 7 and hides all of "<c>".
            val end = item.indexOf(">") + 1
            ss.setSpan(CenterAlignImageSpan(blueChipLogo), start, end, 1)
        }

        if (item.contains("{") && item.contains("}")) {
            val start = item.indexOf("{")
            val end = item.indexOf("}") + 1
            ss.setSpan(CenterAlignImageSpan(tipsTextInsertLogo), start, end, 1)
        }

        if (item.contains("[") && item.contains("]")) {
            val start = item.indexOf("[")
            val end = item.indexOf("]") + 1
            ss.setSpan(CenterAlignImageSpan(redChipLogo), start, end, 1)
        }
        return ss
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val tipsText = helper.getView<TextView>(R.id.mGameIntroductionTipsText)
        val tipsLogo = helper.getView<AppCompatImageView>(R.id.mGameIntroductionTipsLogo)
        when (helper.layoutPosition) {
            0 -> {
                tipsLogo.setBackgroundResource(R.mipmap.ic_game_tips_one_logo)
            }
            1 -> {
                tipsLogo.setBackgroundResource(R.mipmap.ic_game_tips_two_logo)
            }
            else -> {
                // Resource 0 removes the background, so a recycled row that was at position 0 or 1
                // does not keep its numbered logo.
                tipsLogo.setBackgroundResource(0)
            }
        }
        tipsText.text = getNewText(item)
    }

}
