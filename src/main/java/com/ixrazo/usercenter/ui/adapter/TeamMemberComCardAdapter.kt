/*
 * Binds team-member reward entries to a swipeable card stack. Each card shows the member's avatar,
 * nickname, active days, and coin and cash rewards, and a reward row is shown only when its value
 * is positive. appendItems grows the backing list and refreshes the stack. getView builds every
 * card from scratch, adds one swipe listener to the stack the first time it runs, and wires the
 * claim button. A claim calls removeCover(1) on the stack, posts a TeamMemberGetEvent on the bus
 * and asks the presenter for the reward.
 */
package com.ixrazo.usercenter.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.eightbitlab.rxbus.Bus
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.ixrazo.baselibrary.ext.loadCircleHeadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.stackcardsview.StackCardsView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.TeamMemberGetEvent
import com.ixrazo.usercenter.data.protocol.UserAllMemberBean
import com.ixrazo.usercenter.data.protocol.UserRewardBean
import com.ixrazo.usercenter.presenter.UserTeamMemberPresenter

/**
 * 成员激励
 */
class TeamMemberComCardAdapter(
    val mContext: Context,
    val stackCardsView: StackCardsView,
    val presenter: UserTeamMemberPresenter,
    val mPosition: Int
) : StackCardsView.Adapter() {
    private var isFirst: Boolean = false
    private var isSwipeListenerAdded: Boolean = false
    /**
     * Nullable backing list that starts empty; appendItems recreates it when null, while getData,
     * getView and remove assume it is non-null.
     */
    private var mItems: MutableList<UserAllMemberBean>? = mutableListOf()

    fun appendItems(items: List<UserAllMemberBean>) {
        // An empty batch returns before isFirst is reset or the stack is notified.
        if (items.size == 0) return
        if (mItems == null) {
            mItems = mutableListOf()
        }
        isFirst = false
        mItems?.addAll(items)
        notifyDataSetChanged()
    }

    fun getData():List<UserAllMemberBean>{
        return mItems!!
    }

    override fun getCount(): Int {
        // Reports 0 cards while the list is null.
        return mItems?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, so every call inflates a new card and the holder stored in its
        // tag is never read back here.
        val view = View.inflate(mContext, R.layout.user_team_member_com_item_layout, null)
        val holder = ViewHolder(view)
        view.tag = holder
        val b = mItems!![position]

        holder.titleImg.loadCircleHeadUrl(b.avator)
        holder.title.text = b.nickName
        holder.content.text = "Has stayed active ${b.activeDays} days"
        // A coinReward of zero or less hides the gold row; for example, coinReward 5 shows "x5".
        if (b.coinReward > 0) {
            holder.goldLayout.setVisible(true)
            holder.goldTx.text = "x${b.coinReward.toString()}"
        } else {
            holder.goldLayout.setVisible(false)
        }
        if (b.cashReward > 0) {
            holder.cashLayout.setVisible(true)
            // The same rule applies to cashReward, which is passed through
            // MoneyFormatUtils.getTwoDecimalDollarsByCents and prefixed with "x".
            holder.cashTx.text = "x${MoneyFormatUtils.getTwoDecimalDollarsByCents(b.cashReward)}"
        } else {
            holder.cashLayout.setVisible(false)
        }

        // Only the claim button is shown on this card type; the wake, message and active views
        // stay hidden.
        holder.get.setVisible(true)
        holder.wake.setVisible(false)
        holder.message.setVisible(false)
        holder.active.setVisible(false)
        //StackCardsView滑动的监听
        if (!isSwipeListenerAdded) {
        isSwipeListenerAdded = true
        stackCardsView.addOnCardSwipedListener(object : StackCardsView.OnCardSwipedListener {
            override fun onCardScrolled(view: View?, progress: Float, direction: Int) {

            }

            override fun onCardDismiss(direction: Int) {
                if (mItems!!.size == 0 && !isFirst) {
                    isFirst = true
                }
            }
        })
        }
        // The listener captures b, so the claim uses this card's userid and rewardId, while
        // mPosition comes from the constructor and is the same for every card.
        holder.get.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                stackCardsView.removeCover(1)
                Bus.send(TeamMemberGetEvent(b, mPosition))
                presenter.getReward(b.userid, b.rewardId)
            }

        })

        return view
    }



    /**
     * removeAt throws if position is outside the list; notifyItemRemoved then updates the stack.
     */
    fun remove(position: Int) {
        mItems!!.removeAt(position)
        notifyItemRemoved(position)
    }

    class ViewHolder(itemView: View) {
        val titleImg =
            itemView.findViewById<ImageView>(R.id.title_team_member_img)
        val title =
            itemView.findViewById<TextView>(R.id.title_team_member_item)
        val content =
            itemView.findViewById<TextView>(R.id.content_team_member_item)
        val goldLayout =
            itemView.findViewById<FrameLayout>(R.id.gold_layout_team_member_item)
        val goldTx =
            itemView.findViewById<TextView>(R.id.gold_team_member_item)
        val cashLayout =
            itemView.findViewById<FrameLayout>(R.id.cash_layout_team_member_item)
        val cashTx =
            itemView.findViewById<TextView>(R.id.cash_team_member_item)
        val get =
            itemView.findViewById<RoundTextView>(R.id.get_team_member_item)
        val wake =
            itemView.findViewById<RoundTextView>(R.id.wake_team_member_item)
        val message =
            itemView.findViewById<RoundFrameLayout>(R.id.message_team_member_item)
        val active =
            itemView.findViewById<LinearLayout>(R.id.active_team_member_item)
    }

    fun getReward( bean:UserRewardBean){

    }
}
