/*
 * Shows a horizontally scrolling row of treasure chest tiles and fills it from a RewardListBean
 * through setData. Each setData call first resets the row and then decides which of the special,
 * diamond, gold, silver and copper tiles are visible. Every visible tile is sized by showItem and
 * counted in shownItemNum, and placeholder tiles are added until four are shown. Tile clicks go to
 * the listener given to setTreasureClickListener, which is read only at click time, so it can be
 * set before or after setData. At the end the chest total is written to LoginUtils and a
 * CheckChestBoxTipsEvent is sent on the bus.
 */
package com.zj.rebuild.reward.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.zj.provider.common.ChallengeConstant
import com.zj.rebuild.R
import com.zj.rebuild.reward.fragment.RewardFragment
import com.zj.views.ut.DPUtils

class RewardTreasureListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.main_frg_reward_treasure_list_content, this, true)
    private val diamondView: RewardTreasureItemView = contentView.findViewById(R.id.main_frg_reward_treasure_list_open_diamond)
    private val goldView: RewardTreasureItemView = contentView.findViewById(R.id.main_frg_reward_treasure_list_open_gold)
    private val silverView: RewardTreasureItemView = contentView.findViewById(R.id.main_frg_reward_treasure_list_open_silver)
    private val copperView: RewardTreasureItemView = contentView.findViewById(R.id.main_frg_reward_treasure_list_open_copper)
    /**
     * specialView and lineView are nullable because findViewById returns null when the inflated
     * layout lacks that id, and every use of them goes through a safe call.
     */
    private val specialView: RewardTreasureItemView? = contentView.findViewById(R.id.main_frg_reward_treasure_list_open_special)
    private val lineView: LinearLayout? = contentView.findViewById(R.id.main_frg_line)

    private var onTreasureClickListener: OnTreasureClickListener? = null
    /**
     * Counts the tiles made visible in the current setData pass, including the special tile, the
     * diamond tile, shown chest tiles and placeholders; setData sets it back to zero first.
     */
    private var shownItemNum = 0

    init {
        // Lets child tiles draw beyond their own bounds and into this view's padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Appends a placeholder tile to lineView and sizes it like a chest tile; targetNum is the slot
     * it fills, and only slot 4 gets no end margin, e.g. with just the diamond tile shown the loop
     * adds slots 2, 3 and 4 with margins 3dp, 3dp and 0.
     */
    @SuppressLint("InflateParams")
    private fun addEmptyView(targetNum: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.reward_treasure_empty_item, null, false)
        lineView?.addView(view)
        showItem(view, if (targetNum == 4) 0 else DPUtils.dp2px(3F))
    }

    /**
     * Makes the view visible and counts it, then gives it a quarter of the inner width after three
     * 3dp gaps, the diamond tile's height and the given end margin, e.g. width 1080px, no padding
     * and 3dp = 9px give (1080 - 27) / 4 = 263px; the padding read is the list view's own, since
     * the layout params have none.
     */
    private fun showItem(view: View, marginEnd: Int) {
        shownItemNum++
        view.setNotGone(true)
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = ((this@RewardTreasureListView.width - paddingStart - paddingEnd - (DPUtils.dp2px(3F) * 3)) / 4)
            height = diamondView.layoutParams.height
            setMarginEnd(marginEnd)
            view.layoutParams = this
        }
    }

    /**
     * 重置并显示宝箱列表与数量
     *
     * @param bean
     */
    fun setData(bean: RewardListBean) {
        // Keeps only the first DEF_CHILD_COUNT children of lineView; later ones are the
        // placeholders appended by addEmptyView in earlier calls, so they do not pile up.
        shownItemNum = 0
        while ((lineView?.childCount ?: 0) > DEF_CHILD_COUNT) {
            lineView?.let { it.removeViewAt(it.childCount - 1) }
        }
        // remainingNum only ever takes the diamond count; remainingCount starts from it and adds
        // gold, silver and copper, while the special chest is never counted.
        var remainingNum = 0
        //特殊宝箱
        if (LoginUtils.showSpecialChestButton) {
            val activity = bean.activity
            if (activity.isNullOrEmpty()) {
                specialView?.visibility = View.GONE
            } else {
                // The special tile shows only when the flag is on and an activity entry named
                // SpecialChest exists, and it counts as a shown tile; its title is set only for a
                // positive balance, otherwise it keeps its previous title.
                val data = activity.firstOrNull { it.name == "SpecialChest" }
                val specialCents = data?.centsBalance ?: 0
                if (data == null) {
                    specialView?.visibility = View.GONE
                } else {
                    specialView?.setOnClickListener {
                        onTreasureClickListener?.onTreasureClick(ChallengeConstant.SPECIAL_BOX)
                    }
                    shownItemNum++
                    specialView?.visibility = View.VISIBLE
                    specialView?.isShowTextForSpecial(false)
                    if (specialCents > 0) {
                        specialView?.setTitle("$" + MoneyFormatUtils.getTwoDecimalDollarsByCents(specialCents))
                    }
                }
            }
        } else {
            specialView?.visibility = View.GONE
        }

        //钻石宝箱和新手钻石
        val diamondNum =
            RewardFragment.queryNumberOfTreasureChest(
                bean.treasureChest, ChallengeConstant.NEWBIE_BOX
            ) + RewardFragment.queryNumberOfTreasureChest(
                bean.treasureChest, ChallengeConstant.DIAMOND_BOX
            )
        // hasNewbie picks both the chest type a diamond click opens and whether the tile plays its
        // animation.
        val hasNewbie: Boolean =
            RewardFragment.queryNumberOfTreasureChest(
                bean.treasureChest, ChallengeConstant.NEWBIE_BOX
            ) != 0

        remainingNum += diamondNum
        var remainingCount = remainingNum

        // The diamond tile is always shown, even at zero; with no chests it has an empty badge and
        // the text background, and a click goes to the invite page.
        showItem(diamondView, DPUtils.dp2px(3F))
        diamondView.setBadgeText(if (diamondNum <= 0) "" else diamondNum.toString())
        diamondView.isShowTextBg(diamondNum == 0)
        diamondView.setOnClickListener {
            if (diamondNum == 0) {
                onTreasureClickListener?.goToInvitePage()
            } else {
                onTreasureClickListener?.onTreasureClick(if (hasNewbie) ChallengeConstant.NEWBIE_BOX else ChallengeConstant.DIAMOND_BOX)
            }
        }
        if (hasNewbie) {
            diamondView.showLottieAnim()
        } else {
            diamondView.showNormalImage()
        }

        // Gold, silver and copper tiles are shown and get a click listener only when their count
        // is above zero, otherwise they are hidden with setNotGone(false).
        val goldNum = RewardFragment.queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.GOLD_BOX)
        remainingCount += goldNum
        goldView.setBadgeText(if (goldNum <= 0) "" else goldNum.toString())
        if (goldNum > 0) {
            showItem(goldView, DPUtils.dp2px(3F))
            goldView.setOnClickListener {
                onTreasureClickListener?.onTreasureClick(ChallengeConstant.GOLD_BOX)
            }
        } else {
            goldView.setNotGone(false)
        }

        val silverNum = RewardFragment.queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.SILVER_BOX)
        remainingCount += silverNum
        silverView.setBadgeText(if (silverNum <= 0) "" else silverNum.toString())
        if (silverNum > 0) {
            showItem(silverView, DPUtils.dp2px(3F))
            silverView.setOnClickListener {
                onTreasureClickListener?.onTreasureClick(ChallengeConstant.SILVER_BOX)
            }
        } else {
            silverView.setNotGone(false)
        }

        val copperNum = RewardFragment.queryNumberOfTreasureChest(bean.treasureChest, ChallengeConstant.COPPER_BOX)
        remainingCount += copperNum
        copperView.setBadgeText(if (copperNum <= 0) "" else copperNum.toString())
        if (copperNum > 0) {
            showItem(copperView, DPUtils.dp2px(3F))
            copperView.setOnClickListener {
                onTreasureClickListener?.onTreasureClick(ChallengeConstant.COPPER_BOX)
            }
        } else {
            copperView.setNotGone(false)
        }

        // Each addEmptyView raises shownItemNum through showItem, so this loop ends; when four or
        // more real tiles are already shown it adds nothing.
        while (shownItemNum < 4) {
            addEmptyView(shownItemNum + 1)
        }

        // Total of newbie, diamond, gold, silver and copper chests, stored before the event below
        // so that any receiver reading it sees the new value.
        LoginUtils.treasureChestNum = remainingCount

        //通知检查宝箱提示
        Bus.send(CheckChestBoxTipsEvent())
    }

    fun setTreasureClickListener(onTreasureClickListener: OnTreasureClickListener) {
        this.onTreasureClickListener = onTreasureClickListener
    }

    /**
     * onTreasureClick receives a ChallengeConstant box type; goToInvitePage is called only by the
     * diamond tile when it has no chests.
     */
    interface OnTreasureClickListener {
        fun onTreasureClick(type: String)
        fun goToInvitePage()
    }

    companion object {
        /**
         * Number of leading lineView children that setData keeps when it clears placeholders.
         */
        private const val DEF_CHILD_COUNT = 5
    }
}
