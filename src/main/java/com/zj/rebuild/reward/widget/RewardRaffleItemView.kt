/*
 * A clickable item that opens RaffleCardActivity and shows a badge with how many raffle tickets
 * the user's fragments add up to, computed by setData.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.zj.rebuild.R
import com.zj.rebuild.reward.activity.RaffleCardActivity

class RewardRaffleItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var mBadge: TextView? = null

    private val contentView = LayoutInflater.from(context).inflate(R.layout.reward_raffle_list_item_view, this, true)
    private var raffleCount: Int = 0

    init {
        // The whole inflated content opens the activity, with no extras.
        contentView.setOnClickListener {
            StartActivityUtils.internalStartActivity(context, RaffleCardActivity::class.java, emptyArray())
        }
        mBadge = contentView.findViewById(R.id.reward_raffle_tv_badge)
    }

    fun setData(bean: RewardListBean) {
        // Reset so repeated setData calls do not add to the previous total.
        raffleCount = 0
        bean.lotteryTicket.forEach {
            // Integer division drops leftovers per ticket type; 7 userDebris with ticketDebris 3
            // adds 2.
            raffleCount += (it.userDebris / it.ticketDebris)
        }

        if (raffleCount > 0) {
            mBadge?.visibility = View.VISIBLE
            // The check is < 99, so a count of exactly 99 already shows "99+".
            mBadge?.text = if (raffleCount < 99) raffleCount.toString() else "99+"
        } else {
            // INVISIBLE keeps the badge's space, unlike the GONE used for the coins badge.
            mBadge?.visibility = View.INVISIBLE
        }
    }
}
