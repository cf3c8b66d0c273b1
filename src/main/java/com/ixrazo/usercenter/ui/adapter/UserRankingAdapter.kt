/*
 * Binds ranking entries to list rows. Each row shows a "No." label, a medal logo for the top three
 * ranks, the username, the quantity with comma grouping and an avatar. Because BaseQuickAdapter
 * recycles rows, every branch below sets the background and the logo state again.
 */
package com.ixrazo.usercenter.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserRankBean

class UserRankingAdapter : BaseQuickAdapter<UserRankBean, BaseViewHolder>(R.layout.user_rank_item, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: UserRankBean) {
        val mCurrUserNo = helper.getView<TextView>(R.id.mCurrUserNo)
        val mCurrUserNoLogo = helper.getView<ImageView>(R.id.mCurrUserNoLogo)
        mCurrUserNo.text = "No.${item.ranking}"
        // Ranks 1, 2 and 3 each get their own background and logo. Any other value, including 0 or
        // a negative number, uses the shared background; for example, ranking 7 shows "No.7" on
        // ic_no_other_bg.
        when (item.ranking) {
            1 -> {
                mCurrUserNo.setBackgroundResource(R.mipmap.ic_no_1_bg)
                mCurrUserNoLogo.setImageResource(R.mipmap.ic_no_1)
                mCurrUserNoLogo.setVisible(true)
            }
            2 -> {
                mCurrUserNo.setBackgroundResource(R.mipmap.ic_no_2_bg)
                mCurrUserNoLogo.setImageResource(R.mipmap.ic_no_2)
                mCurrUserNoLogo.setVisible(true)
            }
            3 -> {
                mCurrUserNo.setBackgroundResource(R.mipmap.ic_no_3_bg)
                mCurrUserNoLogo.setImageResource(R.mipmap.ic_no_3)
                mCurrUserNoLogo.setVisible(true)
            }
            else -> {
                mCurrUserNo.setBackgroundResource(R.mipmap.ic_no_other_bg)
                // The logo is hidden explicitly so that a recycled row that last showed a
                // top-three rank does not keep its medal.
                mCurrUserNoLogo.setVisible(false)
            }
        }

        helper.setText(R.id.mCurrUserName, item.username)
                .setText(R.id.mCurrUserMoney, item.quantity.addComma())
        val mCurrUserImage = helper.getView<ImageView>(R.id.mCurrUserImage)
        // A null or empty headpic falls back to the relative path "headpic/default.png" passed to
        // loadUrl.
        if (item.headpic.isNullOrEmpty()) {
            mCurrUserImage.loadUrl("headpic/default.png")
        } else {
            mCurrUserImage.loadUrl(item.headpic)
        }

    }

}
