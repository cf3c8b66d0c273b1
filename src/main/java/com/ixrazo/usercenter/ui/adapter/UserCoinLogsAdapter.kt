/*
 * Shows a sectioned log of coin or cash earnings, where date rows carry a total and entry rows
 * carry one gain each. The constructor's type picks, for the whole adapter, which logo appears and
 * how amounts are formatted. Each item's own view type picks between the two layouts. FullSpanUtil
 * is hooked in at both the RecyclerView level and the view-holder level with type 1, so date rows
 * take the full width.
 */
package com.ixrazo.usercenter.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.CoinSummaryAssemble

import java.util.ArrayList

/**
 * type is compared against UserCenterConstant.COINTYPE and CASHYYPE; with any other value no logo
 * or amount is set, so recycled rows keep what they showed before.
 */
class UserCoinLogsAdapter(val type: Int) : BaseMultiItemQuickAdapter<CoinSummaryAssemble, BaseViewHolder>(ArrayList()) {

    // item type 1: date header spanning the full row, item type 2: single log entry
    init {
        addItemType(1, R.layout.user_coin_log_list_item)
        addItemType(2, R.layout.user_coin_log_item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The 1 passed here and in onViewAttachedToWindow must match the header type registered in
        // init.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1)
    }

    override fun convert(helper: BaseViewHolder, item: CoinSummaryAssemble) {
        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.mUserCoinListTime,TimeFormatUtils.getTimeToHistogramTitle(item.date))
                val mUserCoinListLogo = helper.getView<AppCompatImageView>(R.id.mUserCoinListLogo)
                val mUserMoneyListLogo = helper.getView<AppCompatImageView>(R.id.mUserMoneyListLogo)
                val mUserCoinListNum = helper.getView<TextView>(R.id.mUserCoinListNum)
                when(type) {
                    UserCenterConstant.COINTYPE -> {
                        mUserCoinListLogo.setNotGone(true)
                        mUserMoneyListLogo.setNotGone(false)
                        // The total is truncated to Int before addComma, so any fraction is
                        // dropped.
                        mUserCoinListNum.text = String.format(mContext.getString(R.string.Total_),item.total.toInt().addComma())
                    }
                    UserCenterConstant.CASHYYPE -> {
                        mUserCoinListLogo.setNotGone(false)
                        mUserMoneyListLogo.setNotGone(true)
                        // Cash totals are divided by 100f before formatting, so a total of 12345
                        // becomes 123.45.
                        mUserCoinListNum.text = String.format(mContext.getString(R.string.Total_),MoneyFormatUtils.getCashFormatPoint2(item.total/100f))
                    }
                }
            }
            2 -> {
                helper
                    .setText(R.id.mUserSubject, item.subject)
                    .setText(R.id.mUserIntro, item.intro)
                    .setText(R.id.mUserTime, TimeFormatUtils.getTimeToHistogramContent(item.logtime.toLong()))
                val mUserCoinListLogo = helper.getView<AppCompatImageView>(R.id.mUserCoinListLogo)
                val mUserMoneyListLogo = helper.getView<AppCompatImageView>(R.id.mUserMoneyListLogo)
                val mUserCoins = helper.getView<TextView>(R.id.mUserCoins)
                val mUserLine = helper.getView<View>(R.id.mUserLine)
                // mUserLine gets setNotGone(false) only on entries flagged isEnd, and true on
                // every other entry.
                if (item.isEnd) {
                    mUserLine.setNotGone(false)
                }else {
                    mUserLine.setNotGone(true)
                }
                when(type) {
                    UserCenterConstant.COINTYPE -> {
                        mUserCoinListLogo.setNotGone(true)
                        mUserMoneyListLogo.setNotGone(false)
                        // Coin and cash amounts are both prefixed with "+ "; coins is widened to
                        // Long before comma grouping.
                        mUserCoins.text = "+ ${item.coins.toLong().addComma()}"
                    }
                    UserCenterConstant.CASHYYPE -> {
                        mUserCoinListLogo.setNotGone(false)
                        mUserMoneyListLogo.setNotGone(true)
                        // cents is converted to Long and then divided by 100f, so 250 becomes 2.5
                        // before formatting.
                        mUserCoins.text = "+ ${MoneyFormatUtils.getCashFormatPoint2(item.cents.toLong()/100f)}"
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Applies the full-span setting to each holder as it attaches, alongside the
        // RecyclerView-level hook above.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1)
    }
}
