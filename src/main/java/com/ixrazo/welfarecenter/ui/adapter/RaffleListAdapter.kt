/*
 * Binds one raffle per row: background image, ticket pool total, time left, and one of three
 * display states chosen from the item, each with its own set of visible views. The chosen state
 * number is written into the item's stateType, and clicks on the background and on the no-tickets
 * layout are reported to the adapter's child-click listener.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadNoCustomUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.welfarecenter.R

class RaffleListAdapter : BaseQuickAdapter<Raffle, BaseViewHolder>(R.layout.welfare_raffle_list_item,
    ArrayList()
) {
    override fun convert(helper: BaseViewHolder, item: Raffle) {
        val imageView = helper.getView<ImageView>(R.id.mLuckyTimeImageBg)
        imageView.loadNoCustomUrl(item.bg)
        helper.setText(R.id.mTotalSoldTickets,item.tickets_pool.toString())
        helper.setText(R.id.mLuckyTimeTime,item.finaltime+" left")
        val mLuckyTimeTime = helper.getView<TextView>(R.id.mLuckyTimeTime)
        val mRaffleLayout = helper.getView<RelativeLayout>(R.id.mRaffleLayout)
        val mRaffleDrawing = helper.getView<ImageView>(R.id.mRaffleDrawing)
        val mRaffleRevealNow = helper.getView<ImageView>(R.id.mRaffleRevealNow)

        val mMyTicketsNoLayout = helper.getView<LinearLayout>(R.id.mMyTicketsNoLayout)
        val mMyTicketsLayout = helper.getView<LinearLayout>(R.id.mMyTicketsLayout)

        // The order of the checks matters: a non-empty message marks the raffle as drawn (state 5)
        // even when counttime is still large, and only otherwise does counttime decide between the
        // counting-down and drawing states.
        when {
            //已开奖
            item.message.isNotEmpty()-> {
                mRaffleLayout.visibility = View.VISIBLE
                mRaffleDrawing.visibility = View.GONE
                mRaffleRevealNow.visibility = View.VISIBLE

                mLuckyTimeTime.visibility = View.GONE

                item.stateType = 5

                setVisible(mMyTicketsNoLayout,false)
                setVisible(mMyTicketsLayout,true)
                helper.setText(R.id.mMyTickets,item.user_curr_period_tickets.toString())
            }
            // Only a value strictly above 1000 counts as still counting down (state 3); counttime
            // 1000 or less falls to the drawing state 4. With the raffle layout gone, its drawing
            // and reveal images need no setting here.
            item.counttime>1000->{
                //未开奖
                item.stateType = 3
                mRaffleLayout.visibility = View.GONE

                mLuckyTimeTime.visibility = View.VISIBLE

                // The clickable no-tickets layout appears only when the user has not claimed a
                // free ticket and free ones exist: user_obtain_free 0 with free_tickets 2 shows
                // it, while user_obtain_free 1 shows the ticket count instead.
                if (item.user_obtain_free==0 && item.free_tickets>0){
                    setVisible(mMyTicketsNoLayout,true)
                    setVisible(mMyTicketsLayout,false)
                } else {
                    setVisible(mMyTicketsNoLayout,false)
                    setVisible(mMyTicketsLayout,true)
                    helper.setText(R.id.mMyTickets,item.user_curr_period_tickets.toString())
                }
            }
            else->{
                item.stateType = 4
                mRaffleLayout.visibility = View.VISIBLE
                mRaffleDrawing.visibility = View.VISIBLE

                mLuckyTimeTime.visibility = View.GONE
                mRaffleRevealNow.visibility = View.GONE

                // Each branch sets both ticket layouts and the time text's visibility, so a
                // recycled row never keeps views from a different state.
                setVisible(mMyTicketsNoLayout,false)
                setVisible(mMyTicketsLayout,true)
                helper.setText(R.id.mMyTickets,item.user_curr_period_tickets.toString())
            }
        }
        helper.addOnClickListener(R.id.mLuckyTimeImageBg)
        helper.addOnClickListener(R.id.mMyTicketsNoLayout)

    }

}
