/*
 * Builds the pages of a header ViewPager, where each page shows up to four treasure-chest slots
 * taken from one inner list of TreasureChest. instantiateItem inflates a page and collects each
 * slot's views into parallel lists indexed by slot. It then styles every slot by its chest type
 * and wires a click that forwards to the ClickIndexListener. While building, it stores the state
 * label of the special-box slot and of the free-gift slot in two fields. timeDown and timeFreeDown
 * later write countdown text into those labels. Clicks do nothing until setClickIndexListener has
 * supplied a listener.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ixrazo.baselibrary.data.protocol.TreasureChest
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.common.ChallengeConstant

/**
 * Each element of list is one page, and each page's inner list fills slots in order, so an inner
 * list may hold at most four chests.
 */
class TreasureBoxHeadAdapter(val context: Context, val list: List<List<TreasureChest>>) : PagerAdapter() {

    /**
     * Points at the state label of the most recently instantiated special-box slot, so with
     * several such pages, timeDown updates only the last one built.
     */
    private var mTreasureChestStateTimeDown: AppCompatTextView? = null
    /**
     * Points at the state label of the most recently instantiated free-gift slot, which
     * timeFreeDown updates.
     */
    private var mTreasureFreeGiftStateTimeDown: AppCompatTextView? = null
    /**
     * One page per inner list, so an empty outer list gives a pager with no pages.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match them.
        return view === any
    }

    override fun getItemPosition(any: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
        // slots are restyled from the current list.
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The key is the view returned by instantiateItem, so removing it detaches that page.
        container.removeView(any as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Inflated with attachToRoot false so that the explicit addView below is the only place
        // the page joins the container.
        val view = LayoutInflater.from(container.context).inflate(R.layout.challenge_item_viewpager_layout, container, false)
        // Each of these lists holds the four slot views in the same order, so index i in every
        // list refers to the same slot.
        val chestBgs = mutableListOf(
            view.findViewById<AppCompatImageView>(R.id.mOneTreasureChestBg),
            view.findViewById<AppCompatImageView>(R.id.mTwoTreasureChestBg),
            view.findViewById<AppCompatImageView>(R.id.mThreeTreasureChestBg),
            view.findViewById<AppCompatImageView>(R.id.mFourTreasureChestBg)
        )
        val tagTexts = mutableListOf(
            view.findViewById<AppCompatTextView>(R.id.mOneTreasureChestTagText),
            view.findViewById<AppCompatTextView>(R.id.mTwoTreasureChestTagText),
            view.findViewById<AppCompatTextView>(R.id.mThreeTreasureChestTagText),
            view.findViewById<AppCompatTextView>(R.id.mFourTreasureChestTagText)
        )
        val infoTexts = mutableListOf(
            view.findViewById<AppCompatTextView>(R.id.mOneTreasureChestInfoText),
            view.findViewById<AppCompatTextView>(R.id.mTwoTreasureChestInfoText),
            view.findViewById<AppCompatTextView>(R.id.mThreeTreasureChestInfoText),
            view.findViewById<AppCompatTextView>(R.id.mFourTreasureChestInfoText)
        )
        val noChestBgs = mutableListOf(
            view.findViewById<AppCompatImageView>(R.id.mOneTreasureNoChestBg),
            view.findViewById<AppCompatImageView>(R.id.mTwoTreasureNoChestBg),
            view.findViewById<AppCompatImageView>(R.id.mThreeTreasureNoChestBg),
            view.findViewById<AppCompatImageView>(R.id.mFourTreasureNoChestBg)
        )
        val rewardPics = mutableListOf(
            view.findViewById<AppCompatImageView>(R.id.mOneTreasureChestRewardPic),
            view.findViewById<AppCompatImageView>(R.id.mTwoTreasureChestRewardPic),
            view.findViewById<AppCompatImageView>(R.id.mThreeTreasureChestRewardPic),
            view.findViewById<AppCompatImageView>(R.id.mFourTreasureChestRewardPic)
        )
        val rewardNums = mutableListOf(
            view.findViewById<AppCompatTextView>(R.id.mOneTreasureChestRewardNum),
            view.findViewById<AppCompatTextView>(R.id.mTwoTreasureChestRewardNum),
            view.findViewById<AppCompatTextView>(R.id.mThreeTreasureChestRewardNum),
            view.findViewById<AppCompatTextView>(R.id.mFourTreasureChestRewardNum)
        )
        val stateTexts = mutableListOf(
            view.findViewById<AppCompatTextView>(R.id.mOneTreasureChestState),
            view.findViewById<AppCompatTextView>(R.id.mTwoTreasureChestState),
            view.findViewById<AppCompatTextView>(R.id.mThreeTreasureChestState),
            view.findViewById<AppCompatTextView>(R.id.mFourTreasureChestState)
        )
        val clickLayouts = mutableListOf(
            view.findViewById<RelativeLayout>(R.id.mOneClickChestViewLayout),
            view.findViewById<RelativeLayout>(R.id.mTwoClickChestViewLayout),
            view.findViewById<RelativeLayout>(R.id.mThreeClickChestViewLayout),
            view.findViewById<RelativeLayout>(R.id.mFourClickChestViewLayout)
        )
        val lotties = mutableListOf(
            view.findViewById<LottieAnimationView>(R.id.mOneTreasureChestLottie),
            view.findViewById<LottieAnimationView>(R.id.mTwoTreasureChestLottie),
            view.findViewById<LottieAnimationView>(R.id.mThreeTreasureChestLottie),
            view.findViewById<LottieAnimationView>(R.id.mFourTreasureChestLottie)
        )

        // The chest's position in the page list selects its slot. A type matching none of the
        // branches leaves that slot as the layout defines it.
        list[position].forEachIndexed { index, treasureChest ->
            if (treasureChest.type == ChallengeConstant.COPPER_BOX) {
                // The copper, silver and gold branches differ only in their images and in the type
                // passed to stateOpenClick.
                chestBgs[index].setImageResource(R.mipmap.ic_head_treasure_chest_copper_bg)
                rewardPics[index].setImageResource(R.mipmap.ic_store_copper_chest_pic)
                rewardNums[index].setVisible(true)
                tagTexts[index].setVisible(false)
                infoTexts[index].setVisible(false)
                noChestBgs[index].setVisible(false)
                lotties[index].setVisible(false)
                rewardPics[index].setVisible(true)
                rewardNums[index].text = treasureChest.num.toString()
                // The string is an ARGB value: white with alpha 0xe6.
                stateTexts[index].setTextColor(Color.parseColor("#e6ffffff"))
                stateTexts[index].text = context.getString(R.string.OPEN)
                stateTexts[index].setBackgroundResource(R.drawable.common_color_00000000_radius_6_shape)
                // mListener is read when the click happens, so a listener set after the page was
                // built still receives it.
                clickLayouts[index].setOnClickListener { mListener?.stateOpenClick(ChallengeConstant.COPPER_BOX) }
            } else if (treasureChest.type == ChallengeConstant.SILVER_BOX) {
                chestBgs[index].setImageResource(R.mipmap.ic_head_treasure_chest_silver_bg)
                rewardPics[index].setImageResource(R.mipmap.ic_store_silver_chest_pic)
                rewardNums[index].setVisible(true)
                noChestBgs[index].setVisible(false)
                tagTexts[index].setVisible(false)
                infoTexts[index].setVisible(false)
                lotties[index].setVisible(false)
                rewardPics[index].setVisible(true)
                rewardNums[index].text = treasureChest.num.toString()
                stateTexts[index].setTextColor(Color.parseColor("#e6ffffff"))
                stateTexts[index].text = context.getString(R.string.OPEN)
                stateTexts[index].setBackgroundResource(R.drawable.common_color_00000000_radius_6_shape)
                clickLayouts[index].setOnClickListener { mListener?.stateOpenClick(ChallengeConstant.SILVER_BOX) }
            } else if (treasureChest.type == ChallengeConstant.GOLD_BOX) {
                chestBgs[index].setImageResource(R.mipmap.ic_head_treasure_chest_gold_bg)
                rewardPics[index].setImageResource(R.mipmap.ic_store_gold_chest_pic)
                rewardNums[index].setVisible(true)
                tagTexts[index].setVisible(false)
                infoTexts[index].setVisible(false)
                noChestBgs[index].setVisible(false)
                lotties[index].setVisible(false)
                rewardPics[index].setVisible(true)
                rewardNums[index].text = treasureChest.num.toString()
                stateTexts[index].setTextColor(Color.parseColor("#e6ffffff"))
                stateTexts[index].text = context.getString(R.string.OPEN)
                stateTexts[index].setBackgroundResource(R.drawable.common_color_00000000_radius_6_shape)
                clickLayouts[index].setOnClickListener { mListener?.stateOpenClick(ChallengeConstant.GOLD_BOX) }
            } else if (treasureChest.type == ChallengeConstant.DIAMOND_BOX) {
                // Diamond slot: isHaveNew chooses between a looping Lottie animation and a static
                // picture.
                chestBgs[index].setImageResource(R.mipmap.ic_head_treasure_chest_cash_bg)
                noChestBgs[index].setVisible(false)
                tagTexts[index].setVisible(false)
                infoTexts[index].setVisible(false)
                if (!treasureChest.isHaveNew) {
                    lotties[index].setVisible(false)
                    rewardPics[index].setVisible(true)
                    rewardPics[index].setImageResource(R.mipmap.ic_store_legend_chest_pic)
                    // Stops any running animation before the Lottie view is hidden.
                    if (lotties[index].isAnimating) {
                        lotties[index].cancelAnimation()
                    }
                } else {
                    lotties[index].setVisible(true)
                    rewardPics[index].setVisible(false)
                    // Any exception while loading the animation assets is caught, so the page
                    // still finishes building.
                    try {
                        lotties[index].imageAssetsFolder = "images/rewards_chest_shake"
                        lotties[index].setAnimation("rewards_new_chest_shake/rewards_new_chest_shake.json")
                        // INFINITE repeats the animation indefinitely.
                        lotties[index].repeatCount = LottieDrawable.INFINITE
                        lotties[index].playAnimation()
                    } catch (e: Exception) {

                    }
                }
                // A count of zero shows FREE and routes the click to stateInviteClick. This branch
                // sets no text colour, so the label keeps the colour from the layout.
                if (treasureChest.num == 0) {
                    rewardNums[index].setVisible(false)
                    stateTexts[index].text = context.getString(R.string.FREE)
                    stateTexts[index].setBackgroundResource(R.drawable.common_color_fe780f_radius_6_shape)
                    clickLayouts[index].setOnClickListener { mListener?.stateInviteClick() }
                } else {
                    rewardNums[index].setVisible(true)
                    rewardNums[index].text = treasureChest.num.toString()
                    stateTexts[index].setTextColor(Color.parseColor("#e6ffffff"))
                    stateTexts[index].text = context.getString(R.string.OPEN)
                    stateTexts[index].setBackgroundResource(R.drawable.common_color_00000000_radius_6_shape)
                    clickLayouts[index].setOnClickListener {
                        // isHaveNew is read from the captured chest at click time. For example,
                        // num 3 with isHaveNew true opens NEWBIE_BOX, and with false opens
                        // DIAMOND_BOX.
                        mListener?.stateOpenClick(if (treasureChest.isHaveNew) ChallengeConstant.NEWBIE_BOX else ChallengeConstant.DIAMOND_BOX)
                    }
                }
            } else if (treasureChest.type == ChallengeConstant.FREE_GIFT) {
                chestBgs[index].setImageResource(R.mipmap.ic_game_free_gift_bg)
                rewardPics[index].setImageResource(R.mipmap.ic_game_free_gift_logo_img)
                tagTexts[index].setVisible(true)
                tagTexts[index].setBackgroundResource(R.mipmap.ic_head_treasure_chest_special_bg_tag2)
                infoTexts[index].setVisible(false)
                rewardNums[index].setVisible(false)
                // Saved so that timeFreeDown can refresh this label later.
                mTreasureFreeGiftStateTimeDown = stateTexts[index]
                // A non-zero specialText is shown as an hours-minutes-seconds countdown through
                // TimeFormatUtils; zero shows FREE.
                stateTexts[index].text = if (treasureChest.specialText != 0L) {
                    TimeFormatUtils.getFormatHMSTime(treasureChest.specialText)
                } else {
                    context.getString(R.string.FREE)
                }
                clickLayouts[index].setOnClickListener {
                    mListener?.turnFreeGiftClick()
                }
                stateTexts[index].setTextColor(Color.parseColor("#fa420c"))
                stateTexts[index].setBackgroundResource(R.drawable.common_color_ffffff_radius_6_shape)
            } else if (treasureChest.type == ChallengeConstant.SPECIAL_BOX) {
                chestBgs[index].setImageResource(R.mipmap.ic_head_treasure_chest_special_bg)
                tagTexts[index].setVisible(true)
                tagTexts[index].setBackgroundResource(R.mipmap.ic_head_treasure_chest_special_bg_tag)
                infoTexts[index].setVisible(false)
                // Only on API level 24 exactly, the slot shows a static picture instead of the
                // turntable animation.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    lotties[index].setVisible(false)
                    rewardPics[index].setVisible(true)
                    rewardPics[index].setImageResource(R.mipmap.ic_store_special_spin)
                    if (lotties[index].isAnimating) {
                        lotties[index].cancelAnimation()
                    }
                } else {
                    lotties[index].setVisible(true)
                    rewardPics[index].setVisible(false)
                    try {
                        lotties[index].imageAssetsFolder = "rewards_turntable_animation/images"
                        lotties[index].setAnimation("rewards_turntable_animation/megaspin.json")
                        lotties[index].repeatCount = LottieDrawable.INFINITE
                        lotties[index].playAnimation()
                    } catch (e: Exception) {

                    }
                }
                // Saved so that timeDown can refresh this label later.
                mTreasureChestStateTimeDown = stateTexts[index]
                // The branches are checked in order, so a non-zero count always shows SPIN and the
                // count. With num 0 and specialText 3600 the label shows the formatted countdown;
                // with both zero it shows OPEN.
                when {
                    treasureChest.num != 0 -> {
                        stateTexts[index].text = context.getString(R.string.SPIN)
                        rewardNums[index].text = treasureChest.num.toString()
                        rewardNums[index].setVisible(true)
                    }
                    treasureChest.num == 0 && treasureChest.specialText != 0L -> {
                        stateTexts[index].text = TimeFormatUtils.getFormatHMSTime(treasureChest.specialText)
                        rewardNums[index].setVisible(false)
                    }
                    else -> {
                        stateTexts[index].text = context.getString(R.string.OPEN)
                        rewardNums[index].setVisible(false)
                    }
                }
                stateTexts[index].setTextColor(Color.parseColor("#9949d5"))
                stateTexts[index].setBackgroundResource(R.drawable.common_color_ffffff_radius_6_shape)
                // isHaveNew is passed as the isFirstGift argument.
                clickLayouts[index].setOnClickListener {
                    mListener?.turnOnRunnerClick(treasureChest.isHaveNew)
                }
            } else if (treasureChest.type == ChallengeConstant.SEIZE_BOX) {
                // Seize slot: shows the no-chest background and the info text. It sets no click
                // listener and no state text, so those stay as the layout provides.
                noChestBgs[index].setVisible(true)
                rewardNums[index].setVisible(false)
                tagTexts[index].setVisible(false)
                infoTexts[index].setVisible(true)
                chestBgs[index].setImageResource(R.mipmap.ic_head_treasure_chest_seize_bg)
            }
        }

        // The page must be added to the container here because the inflate above did not attach
        // it.
        container.addView(view)
        return view
    }

    /**
     * Replaces any earlier listener. Already-built pages pick up the new one because their click
     * handlers read mListener when clicked.
     */
    fun setClickIndexListener(listener: ClickIndexListener) {
        mListener = listener
    }

    /**
     * Stays null until setClickIndexListener is called, and the safe calls make clicks do nothing
     * until then.
     */
    private var mListener: ClickIndexListener? = null

    override fun getPageWidth(position: Int): Float {
        // Each page takes 98% of the pager width, leaving a narrow strip of the next page visible.
        return 0.98f
    }

    /**
     * Callbacks fired by slot clicks: stateOpenClick for openable chests (given the type
     * constant), stateInviteClick for a diamond slot with count zero, turnOnRunnerClick for the
     * special box, and turnFreeGiftClick for the free gift.
     */
    interface ClickIndexListener {
        fun stateOpenClick(type: String)
        fun stateInviteClick()
        fun turnOnRunnerClick(isFirstGift: Boolean)
        fun turnFreeGiftClick()
    }

    fun timeDown(time: Long) {
        // Zero switches the special-box label back to SPIN, and any other value is formatted as a
        // countdown. The call does nothing if no special-box slot has been built.
        mTreasureChestStateTimeDown?.text = if (time == 0L) context.getString(R.string.SPIN) else TimeFormatUtils.getFormatHMSTime(time)
    }

    fun timeFreeDown(time: Long) {
        // Same as timeDown but for the free-gift label, where zero shows FREE instead of SPIN.
        mTreasureFreeGiftStateTimeDown?.text = if (time == 0L) context.getString(R.string.FREE) else TimeFormatUtils.getFormatHMSTime(time)
    }
}
