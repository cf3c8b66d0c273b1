/*
 * Binds each ranking row from YtdUserRankBean, setting the rank label and its color, the formatted
 * reward, the user name and the avatar.
 */
package com.ixrazo.usercenter.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.YtdUserRankBean

import de.hdodenhof.circleimageview.CircleImageView

class UserYtdRankAdapter : BaseQuickAdapter<YtdUserRankBean, BaseViewHolder>(R.layout.user_ytd_rank_list_item,
    mutableListOf()
) {

    override fun convert(helper: BaseViewHolder, item: YtdUserRankBean) {
        val mNum = helper.getView<TextView>(R.id.mUserYtdRankNum)
        val mUserPic = helper.getView<CircleImageView>(R.id.mUserYtdRankPic)
        // Ranks 1 to 3 each get their own color, and every other rank, including 0 or negative
        // values, shares the fallback color.
        when(item.ranking){
            1 -> mNum.setTextColor(Color.parseColor("#f3a500"))
            2 -> mNum.setTextColor(Color.parseColor("#79b1e6"))
            3 -> mNum.setTextColor(Color.parseColor("#67c5bd"))
            else -> mNum.setTextColor(Color.parseColor("#333543"))
        }
        mNum.text = "No.${item.ranking}"
        // reward_quantity is converted to Float, formatted by
        // MoneyFormatUtils.getCashFormatPoint2, and prefixed with a dollar sign and a space.
        helper.setText(R.id.mUserYtdRankMoney,"$ ${MoneyFormatUtils.getCashFormatPoint2(item.reward_quantity.toFloat())}")
            .setText(R.id.mUserYtdRankUserName,item.username)
        // A null or empty headpic falls back to a fixed relative path, so loadUrl always receives
        // a non-empty string.
        mUserPic.loadUrl(if (item.headpic.isNullOrEmpty()) "headpic/default.png" else item.headpic)
    }


}
