/*
 * Shows the rewards of an opened treasure chest one card at a time inside a full-screen dialog,
 * then lays them all out in a summary list. After onCreate wires the views, the chest's jump
 * animation plays; its last frame starts the open animation, which at 40% flies out the card that
 * setChestData filled for the reward at mCurrIndex, after which the shine animation loops. Each
 * tap on mTreasureChestClickLayout either fast-forwards running animations or advances to the next
 * reward. The tap after the last card runs the end sequence, which brings in the reward list and
 * counts the coin balance up. mCurrIndex, mTotalNum and mAllChestNum are the shared counters
 * behind this, and a ContinuousOpeningEvent on the bus swaps in the summary rows of the next
 * opened chest.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.airbnb.lottie.LottieDrawable
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.data.protocol.Reward
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadUrlGifImageUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.SoundPoolPlayer
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.common.ChallengeConstant
import com.zj.rebuild.reward.util.JayCommonUtil
import com.ixrazo.challengecenter.utils.NewBoxRewardAnimationUtils
import com.ixrazo.challengecenter.utils.RandomUtils
import com.ixrazo.challengecenter.widgets.RewardListContainerView
import com.ixrazo.provider.event.ContinuousOpeningEvent

import kotlinx.android.synthetic.main.challenge_open_treasure_chest_reward_dialog_layout.*

import me.jessyan.autosize.internal.CustomAdapt

/**
 * Takes the chest data, the user's lottery tickets and the number of chests held. ChestType picks
 * the animations and header image, allChestNum seeds the remaining count, and listener receives
 * requests to open another chest.
 */
class OpenTreasureChestRewardDialog(context: Context,
                                    val bean: RewardTreasureChestBean,
                                    val list: List<LotteryTicket>,
                                    private val ChestType: String,
                                    val allChestNum: Int,
                                    val listener: OnContinuousOpeningListener)
    : Dialog(context, R.style.cc_guide_dialog_style), CustomAdapt, View.OnClickListener, NewBoxRewardAnimationUtils.CardFlyListener {


    /**
     * Filled once in initTipsList. setChestRewardRandomTips picks one entry from it, so it must be
     * built before initData runs.
     */
    private lateinit var mRewardTipsList: MutableList<String>

    //每行NUMBER_OF_AWARDS_PER_LINE个元素
    private var NUMBER_OF_AWARDS_PER_LINE = 3

    //总共奖励数量
    private var mTotalNum = 0
    /**
     * Chests still left to open. initSizeData sets it from allChestNum, and setContinuousOpenData
     * lowers it by one for the chest shown now and for each ContinuousOpeningEvent. The
     * continuous-open button is shown only while it is above zero.
     */
    private var mAllChestNum = 0

    //当前展示数量的下标
    private var mCurrIndex = 0

    /**
     * Holds a copy of list whose tickets have their userDebris raised as fragment rewards are
     * revealed. The list is new but holds the same ticket objects as list. initView creates it,
     * and it must exist before the first setChestData.
     */
    private lateinit var mLotteryTicketList: MutableList<LotteryTicket>

    /**
     * Set for each reward by setChestThing. cardFlyEnd plays the coin blast and coin sound only
     * when the revealed reward is gold.
     */
    private var isFlowerShow = false

    //宝箱打开声音
    private val mPlayer: SoundPoolPlayer
    /**
     * Armed by rewardsChestOpen and cleared by the open animation's update listener the first time
     * the fraction passes 0.4. Because that listener fires on every frame, the flag makes the card
     * fly out only once per open.
     */
    private var isRunOpen = false


    init {
        // Built with the application context and stopped in dismiss.
        mPlayer = SoundPoolPlayer.create(BaseApplication.context)
    }

    /**
     * With isBaseOnWidth returning false, screen adaptation scales this dialog against a design
     * height of 640 dp rather than a width.
     */
    override fun getSizeInDp(): Float {
        return 640f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    //根据当前对话框所在的activity, 获取屏幕的高度
    private var TRANSLATION_Y_DISTANCE = SizeUtils.getScreenHeight(context) * 0.45f

    /**
     * 禁用返回键
     */
    override fun onBackPressed() {}

    /**
     * Stops sound and removes the bus subscription made in initBus before closing. The dismiss
     * callback is sent only when listener also implements ChestDialogListener, and only after the
     * dialog has closed.
     */
    override fun dismiss() {
        mPlayer.stop()
        Bus.unregister(this)
        super.dismiss()
        (listener as? ChestDialogListener)?.onDialogDismiss()
    }

    /**
     * The order matters. initTipsList must precede initData's random tip. initView creates
     * mLotteryTicketList and loads the Lottie files that initData's first setChestData and
     * startChestJump rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenge_open_treasure_chest_reward_dialog_layout)
        initTipsList()
        // Stretches the dialog window to fill the screen in both directions.
        applyCompat()
        NewBoxRewardAnimationUtils.init()
        initBus()
        initView()
        initData()
        setListener()
    }

    private fun applyCompat() {
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun initTipsList() {
        mRewardTipsList = mutableListOf(
                context.getString(R.string.You_can_watch_videos_to_get_more_treasure_chests),
                context.getString(R.string.Gold_chests_are_10_times_more_valuable_than_bronze_chests),
                context.getString(R.string.You_can_only_get_gold_tokens_from_silver_gold_or_diamond_chests),
                context.getString(R.string.Higher_tier_treasure_chests_contain_more_rewards),
                context.getString(R.string.Higher_tier_treasure_chests_contain_better_rewards),
                context.getString(R.string.To_get_a_diamond_chest_all_you_need_is_to),
                context.getString(R.string.Legendary_chests_are_very_valuable),
                context.getString(R.string.Green_tokens_can_be_exchanged_for_cash_raffle_tickets),
                context.getString(R.string.Besides_tokens_you_can_also_get_cash_or_clapcoins_from_treasure_chests),
                context.getString(R.string.You_can_redeem_cash_or_prizes_with_clapcoins),
                context.getString(R.string.Collect_tokens_to_exchange_raffle_tickets_enter_raffles_to_win_prizes),
                context.getString(R.string.Open_a_diamond_chest_and_you_can_even_find),
                context.getString(R.string.Almost_all_tickets_contain_cash_rewards_as_long_as_you_are_lucky),
                context.getString(R.string.I_think_you_are_lucky_today),
                context.getString(R.string.Watch_videos_to_obtain_more_treasure_chests),
                context.getString(R.string.You_can_get_clapcoins_in_bronze_chests),
                context.getString(R.string.You_can_redeem_cash_with_clapcoins)
        )
    }

    private fun setChestRewardListData() {
        // Starts the summary list one full screen width to the left, out of view, until the end
        // sequence passes this layout to rewardListLastAnimator.
        mChestRewardLayout.translationX = -SizeUtils.getScreenWidth(context).toFloat()
        setChestRewardView(bean.rewards)
    }

    private fun initData() {
        // setChestRewardListData and initSizeData must come before setFragmentData, which reads
        // bean.rewards at mCurrIndex and shows mTotalNum minus mCurrIndex. initSizeData must also
        // come before setContinuousOpenData, which lowers the mAllChestNum it sets.
        setChestRewardListData()
        initSizeData()
        setFragmentData(false)
        startChestJump()
        setChestRewardRandomTips()
        setContinuousOpenData()
    }


    private fun setContinuousOpenData() {
        // Example: allChestNum 5 shows 4 after the first call and 3 after the first
        // ContinuousOpeningEvent.
        mAllChestNum -= 1
        mChestContinuousOpenNum.text = "${mAllChestNum}"

        // Newbie and diamond chests share the legend header image, and any type not listed falls
        // back to copper.
        when (ChestType) {
            ChallengeConstant.COPPER_BOX -> {
                mChestContinuousOpenImage.setImageResource(R.mipmap.ic_head_chest_copper_img)
            }
            ChallengeConstant.GOLD_BOX -> {
                mChestContinuousOpenImage.setImageResource(R.mipmap.ic_head_chest_gold_img)
            }
            ChallengeConstant.SILVER_BOX -> {
                mChestContinuousOpenImage.setImageResource(R.mipmap.ic_head_chest_silver_img)
            }
            ChallengeConstant.NEWBIE_BOX -> {
                mChestContinuousOpenImage.setImageResource(R.mipmap.ic_head_chest_legend_img)
            }
            ChallengeConstant.DIAMOND_BOX -> {
                mChestContinuousOpenImage.setImageResource(R.mipmap.ic_head_chest_legend_img)
            }
            else -> {
                mChestContinuousOpenImage.setImageResource(R.mipmap.ic_head_chest_copper_img)
            }
        }


    }

    /**
     * Builds one RewardListContainerView for each sublist that JayCommonUtil.splitList returns for
     * NUMBER_OF_AWARDS_PER_LINE and stacks them in mChestRewardContainerLayout. Rows are only
     * added, so callers that rebuild remove the old rows first.
     */
    private fun setChestRewardView(rewards: List<Reward>) {
        (JayCommonUtil.splitList(rewards, NUMBER_OF_AWARDS_PER_LINE) as MutableList<MutableList<Reward>>).forEachIndexed { index, list ->
            RewardListContainerView(context).apply {
                // Each row gets the position of its first reward: with three per row, row index 2
                // starts at 6.
                setRewardListData(list, index * NUMBER_OF_AWARDS_PER_LINE)
                mChestRewardContainerLayout.addView(this)
            }
        }
    }

    private fun setChestRewardRandomTips() {
        // The value from RandomUtils is used directly as an index, so it has to fall in 0 until
        // the list size. The chosen tip is put into the Tips_ format and handed to TextStyleUtils
        // with the Tips_replace text.
        val random = RandomUtils.getRandomInt(mRewardTipsList.size)
        val randomTips = mRewardTipsList[random]

        mChestRewardRandomTips.text =
                TextStyleUtils.textColorToF8E71C(String.format(context.getString(R.string.Tips_), randomTips), context.getString(R.string.Tips_replace))
    }

    /**
     * Fills the card for the reward at mCurrIndex unless this is the end call, then runs the
     * jiggle on the counter. Its callback advances mCurrIndex and updates the remaining count; on
     * the end call it instead zeroes the count, hides the card and starts the end sequence.
     * Example with 3 rewards: the first call shows reward 0 and leaves mCurrIndex 1 with text 2.
     * After two taps mCurrIndex is 3 with text 0, and the next tap takes the end branch.
     */
    private fun setFragmentData(isEnd: Boolean) {
        if (!isEnd) {
            setChestData()
        }
        NewBoxRewardAnimationUtils.cardJiggleAnimation(mTreasureChestNumLayout, isEnd, object : NewBoxRewardAnimationUtils.DisplayNumbersListener {
            override fun displayNumbers(isEnd: Boolean) {
                // This also runs on the end call. Afterwards mCurrIndex is mTotalNum plus one, so
                // neither tap branch in onClick matches again.
                mCurrIndex++
                if (isEnd) {
                    mTreasureChestNum.text = "${0}"
                    endCardAnim()
                    startEndShowAnimation()
                } else {
                    mTreasureChestNum.text = "${mTotalNum - mCurrIndex}"
                }
            }
        })
    }

    private fun endCardAnim() {
        mChestCardLayout.setVisible(false)
    }

    private fun initSizeData() {
        // Fixed from the first chest's bean; a later ContinuousOpeningEvent does not change it.
        mTotalNum = bean.rewards.size
        mAllChestNum = allChestNum

        // The reward count, before the first card's callback lowers it.
        mTreasureChestNum.text = "${mTotalNum}"
    }

    private fun setChestData() {
        // bean.rewards must not be empty, since initData reaches here with mCurrIndex 0. onClick
        // only takes this path while mTotalNum is greater than mCurrIndex.
        val reward = bean.rewards[mCurrIndex]
        setCardBgStyle(reward.type)
        setCardDetailsInfo(reward)
        setChestThing(reward)
        setProgressInfo(reward)
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressInfo(bean: Reward) {
        // Gold shows the coin balance with the full bar style. Other rewards show collected over
        // required fragments for their lottery. Example: 4 owned plus 3 received against 10 needed
        // reads 7/10, with the bar at 7 of 10 and the empty style. Reaching 10 or more hides the
        // bar and shows the full style.
        if (bean.type == "gold") {
            mChestRewardProgressValue.text = LoginUtils.getCoinBalance().addComma()
            mChestProgressInfo.setVisible(false)
            setProgressStyle(true)
        } else {
            // findUserDebris adds this reward's quantity to the stored ticket, so this must run
            // once per reward or the count rises twice.
            val findUserDebris = findUserDebris(bean.item.lotteryId, bean.quantity)
            val findTicketDebris = findTicketDebris(bean.item.lotteryId)
            mChestRewardProgressValue.text = "$findUserDebris/$findTicketDebris"
            if (findUserDebris >= findTicketDebris) {
                mChestProgressInfo.setVisible(false)
                setProgressStyle(true)
            } else {
                mChestProgressInfo.setVisible(true)
                mChestProgressInfo.max = findTicketDebris
                mChestProgressInfo.progress = findUserDebris
                setProgressStyle(false)
            }
        }
    }

    private fun setProgressStyle(isFull: Boolean) {
        // A running animation is cancelled before the files are switched. The full style loops
        // forever, while the empty style is loaded but not started.
        if (mChestProgressAnimation.isAnimating) {
            mChestProgressAnimation.cancelAnimation()
        }
        if (isFull) {
            mChestProgressAnimation.imageAssetsFolder = "images/rewards_progs_full"
            mChestProgressAnimation.setAnimation("rewards_progs_full/rewards_progs_full.json")
            mChestProgressAnimation.repeatCount = LottieDrawable.INFINITE
            mChestProgressAnimation.playAnimation()
        } else {
            mChestProgressAnimation.imageAssetsFolder = "images/rewards_progs_empty"
            mChestProgressAnimation.setAnimation("rewards_progs_empty/rewards_progs_empty.json")
        }
    }

    private fun setChestThing(bean: Reward) {
        isFlowerShow = bean.type == "gold"
    }

    private fun findUserDebris(lotteryId: String, quantity: Int): Int {
        // Only the first matching ticket is raised and returned. With no match, the reward
        // quantity alone is returned and nothing is stored.
        mLotteryTicketList.filter {
            it.lotteryId == lotteryId
        }.forEach {
            it.userDebris += quantity
            return it.userDebris
        }
        return quantity
    }

    private fun findTicketDebris(lotteryId: String): Int {
        // Returns the first matching ticket's required count, or 0 when none matches, which makes
        // setProgressInfo treat the progress as full.
        list.filter {
            it.lotteryId == lotteryId
        }.forEach {
            return it.ticketDebris
        }
        return 0
    }

    @SuppressLint("SetTextI18n")
    private fun setCardDetailsInfo(bean: Reward) {
        // Gold shows +N with the fragment views hidden. Other types load the fragment image and
        // show xN with the item name.
        if (bean.type == "gold") {
            mTreasureRewardNum.text = "+${bean.quantity}"
            showCardDetailsInfoStyle(false)
        } else {
            mTreasureChestRewardImage.loadUrlGifImageUrl(bean.item.debrisImage)
            mTreasureRewardNum.text = "x${bean.quantity}"
            showCardDetailsInfoStyle(true)
            mTreasureChestRewardNameText.text = bean.item.name
        }
    }

    /**
     * 设置卡片背景的皮肤样式
     */
    private fun setCardBgStyle(type: String) {
        // A type not matched here leaves the backgrounds from the previous card unchanged.
        if (type == "gold") {
            mTreasureGetRewardLayout.setBackgroundResource(R.mipmap.ic_chest_card_coins_type_bg_pic)
            mChestCardLayout.setBackgroundResource(R.mipmap.ic_get_reward_coins_style_bg)
        } else {
            when (type) {
                "green_lottery" -> {
                    mTreasureGetRewardLayout.setBackgroundResource(R.mipmap.ic_chest_card_green_type_bg_pic)
                    mChestCardLayout.setBackgroundResource(R.mipmap.ic_get_reward_green_style_bg)
                }
                "copper_lottery" -> {
                    mTreasureGetRewardLayout.setBackgroundResource(R.mipmap.ic_chest_card_copper_type_bg_pic)
                    mChestCardLayout.setBackgroundResource(R.mipmap.ic_get_reward_copper_style_bg)
                }
                "silver_lottery" -> {
                    mTreasureGetRewardLayout.setBackgroundResource(R.mipmap.ic_chest_card_silver_type_bg_pic)
                    mChestCardLayout.setBackgroundResource(R.mipmap.ic_get_reward_silver_style_bg)
                }
                "gold_lottery" -> {
                    mTreasureGetRewardLayout.setBackgroundResource(R.mipmap.ic_chest_card_gold_type_bg_pic)
                    mChestCardLayout.setBackgroundResource(R.mipmap.ic_get_reward_gold_style_bg)
                }
                "legend_lottery" -> {
                    mTreasureGetRewardLayout.setBackgroundResource(R.mipmap.ic_chest_card_chuanqi_type_bg_pic)
                    mChestCardLayout.setBackgroundResource(R.mipmap.ic_get_reward_legend_style_bg)
                }
            }
        }
    }

    private fun isShowChestCloseLogo(isShow: Boolean) {
        mOpenChestCloseLogo.setVisible(isShow)
    }

    /**
     * Fast-forwards whatever is running so a tap during animation skips ahead. A jumping chest is
     * set to its last frame, hidden and replaced by the counter. An opening chest is cut over to
     * the shine loop. In those cases, and while the shine loops, the card views are put in their
     * end state, and a running reward animator set is ended too.
     */
    private fun endAnimator(animView: View, info: View, numView: View) {
        if (mChestJump.isAnimating) {
            mChestJump.progress = 1f
            mChestJump.cancelAnimation()
            mChestJump.setVisible(false)
            mTreasureChestNumLayout.setVisible(true)
            NewBoxRewardAnimationUtils.endAnimatorState(animView, info, numView)
        }
        if (mChestShine.isAnimating) {
            NewBoxRewardAnimationUtils.endAnimatorState(animView, info, numView)
        }

        if (mChestOpen.isAnimating) {
            mChestOpen.progress = 1f
            mChestOpen.cancelAnimation()
            rewardsChestShine()

            NewBoxRewardAnimationUtils.endAnimatorState(animView, info, numView)
        }

        if (NewBoxRewardAnimationUtils.isRewardAnimatorRunning()) {
            NewBoxRewardAnimationUtils.endSetAnimatorEnd()
        }
    }

    /**
     * All three chest animations read images from one assets folder, and ChestType chooses their
     * JSON files, with the diamond chest using the newbie files. The shine repeats forever at one
     * twelfth speed.
     */
    private fun initLottieData() {
        mChestJump.imageAssetsFolder = "images/treasure_box_picture"
        mChestShine.imageAssetsFolder = "images/treasure_box_picture"
        mChestOpen.imageAssetsFolder = "images/treasure_box_picture"

        when (ChestType) {
            ChallengeConstant.COPPER_BOX -> {
                mChestJump.setAnimation("rewards_chest_jump/rewards_copper_chest_jump.json")
                mChestShine.setAnimation("rewards_chest_shine/rewards_copper_chest_shine.json")
                mChestOpen.setAnimation("rewards_chest_open/rewards_copper_chest_open.json")
            }
            ChallengeConstant.GOLD_BOX -> {
                mChestJump.setAnimation("rewards_chest_jump/rewards_gold_chest_jump.json")
                mChestShine.setAnimation("rewards_chest_shine/rewards_gold_chest_shine.json")
                mChestOpen.setAnimation("rewards_chest_open/rewards_gold_chest_open.json")
            }
            ChallengeConstant.SILVER_BOX -> {
                mChestJump.setAnimation("rewards_chest_jump/rewards_silver_chest_jump.json")
                mChestShine.setAnimation("rewards_chest_shine/rewards_silver_chest_shine.json")
                mChestOpen.setAnimation("rewards_chest_open/rewards_silver_chest_open.json")
            }
            ChallengeConstant.NEWBIE_BOX -> {
                mChestJump.setAnimation("rewards_chest_jump/rewards_newbie_chest_jump.json")
                mChestShine.setAnimation("rewards_chest_shine/rewards_newbie_chest_shine.json")
                mChestOpen.setAnimation("rewards_chest_open/rewards_newbie_chest_open.json")
            }
            ChallengeConstant.DIAMOND_BOX -> {
                mChestJump.setAnimation("rewards_chest_jump/rewards_newbie_chest_jump.json")
                mChestShine.setAnimation("rewards_chest_shine/rewards_newbie_chest_shine.json")
                mChestOpen.setAnimation("rewards_chest_open/rewards_newbie_chest_open.json")
            }
        }
        mChestFlowerAnimation.imageAssetsFolder = "images/rewards_coin_blast"
        mChestShine.repeatCount = LottieDrawable.INFINITE
        mChestShine.speed = 1.0f / 12
        mChestFlowerAnimation.setAnimation("rewards_coin_blast/rewards_coin_blast.json")
    }

    /**
     * Callback that the open listener passes as this to cardFlyAnim. For gold rewards the coin
     * blast plays and its sound follows 500 ms later on the main thread, while the flip sound
     * plays right away.
     */
    override fun cardFlyEnd() {
        if (isFlowerShow) {
            mChestFlowerAnimation.playAnimation()
            Handler(Looper.getMainLooper()).postDelayed({
                stopPlayer(R.raw.add_coin_animate)
            }, 500)
        }
        NewBoxRewardAnimationUtils.fragmentJiggleAnimation(mTreasureRewardNum)
        stopPlayer(R.raw.card_flip_out)
    }

    private fun initView() {
        // Copies the tickets before initData reads and raises their fragment counts.
        mLotteryTicketList = mutableListOf()
        mLotteryTicketList.addAll(list)

        initLottieData()
        setRewardListTop()
        setOpenSoundSate()
        // Starts the money text at the current balance so refreshMoneyText can count up from it.
        mRefreshMoneyText.text = LoginUtils.getCoinBalance().addComma()
    }

    private fun setRewardListTop() {
        val layoutParams = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Example: a 2000 px tall screen gives a top margin of 860 px.
        layoutParams.topMargin = (SizeUtils.getScreenHeight(context) * 0.43f).toInt()
        mChestRewardLayout.layoutParams = layoutParams
    }

    /**
     * @param isNoCoins = 是否显示除coins外的样式
     */
    private fun showCardDetailsInfoStyle(isNoCoins: Boolean) {
        mTreasureChestRewardNameText.setVisible(isNoCoins)
        mTreasureChestRewardTipsText.setVisible(isNoCoins)
        mTreasureChestRewardImage.setVisible(isNoCoins)
        mChestProgressProgress.setVisible(isNoCoins)
    }

    private fun initBus() {
        // Each ContinuousOpeningEvent counts another chest as opened and hides the continuous-open
        // button when none remain. It also replaces the summary rows with the event's rewards and
        // counts their coins into the balance. mCurrIndex, mTotalNum and bean stay as they were,
        // so the card sequence is not replayed. The subscription is tied to this dialog and
        // removed in dismiss.
        Bus.observe<ContinuousOpeningEvent>().subscribe {
            stopPlayer(R.raw.all_items_on_display)
            setContinuousOpenData()
            isShowContinuousOpen(mAllChestNum > 0)
            mChestRewardContainerLayout.removeAllViews()
            setChestRewardView(it.chestBean.rewards)
            refreshMoneyText(it.chestBean.rewards)
        }.registerInBus(this)
    }

    /**
     * @return 当前是否进入动画步骤, 该判断主要针对是否进行下一次点击事件
     */
    private fun isRunningAnim(): Boolean {
        // The looping shine is left out, so a chest resting in its shine loop does not block the
        // next tap.
        if (NewBoxRewardAnimationUtils.isRewardAnimatorRunning()) {
            return true
        }
        if (mChestJump.isAnimating) {
            return true
        }
        if (mChestOpen.isAnimating) {
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mTreasureChestClickLayout -> {
                //防止连续点击
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // There are three cases. If cards remain and nothing is animating, the next
                    // card is reset and filled and the chest reopens. If cards remain but an
                    // animation runs, it is fast-forwarded instead of advancing. If every card has
                    // been shown, the animations are finished and the end sequence starts.
                    if (mTotalNum > mCurrIndex) {
                        if (!isRunningAnim()) {
                            NewBoxRewardAnimationUtils.resetAnimator(mChestCardLayout, mTreasureGetRewardLayout, mTreasureRewardNum)
                            setFragmentData(false)
                            rewardsChestOpen()
                        } else {
                            endAnimator(mChestCardLayout, mTreasureGetRewardLayout, mTreasureRewardNum)
                        }
                    } else if (mCurrIndex == mTotalNum) {
                        endAnimator(mChestCardLayout, mTreasureGetRewardLayout, mTreasureRewardNum)
                        setFragmentData(true)
                    }
                }
            }
            R.id.mDialogClickDismiss -> {
                // A first tap during the final list animation only finishes it, using the same
                // distance of 45% of the screen height (900 px on a 2000 px screen). A later tap
                // closes the dialog.
                if (NewBoxRewardAnimationUtils.isLastAnimatorSetRunning()) {
                    NewBoxRewardAnimationUtils.endLastAnimatorSet(mChestRewardLayout, mTreasureChestContainer, TRANSLATION_Y_DISTANCE)
                } else {
                    dismiss()
                }

            }
            R.id.mChestContinuousOpenLayout -> {
                // The dialog does not open the chest itself; its views change when a
                // ContinuousOpeningEvent arrives through initBus.
                listener.openChest(ChestType)
            }
            R.id.mChestSound -> {
                // Flips the stored sound preference, which stopPlayer checks before every sound.
                LoginUtils.setOpenOpenBoxSound(!LoginUtils.isOpenOpenBoxSound())
                setOpenSoundSate()
            }
            R.id.mOpenChestCloseLogo -> {
                dismiss()
            }
        }
    }

    private fun setOpenSoundSate() {
        if (LoginUtils.isOpenOpenBoxSound()) {
            mChestSound.setImageResource(R.mipmap.ic_open_box_dialog_sound_on)
        } else {
            mChestSound.setImageResource(R.mipmap.ic_open_box_dialog_sound_off)
        }
    }

    private fun setListener() {
        // When the jump reaches its last frame, the counter replaces it and the chest opens, which
        // reveals the first card without a tap.
        mChestJump.addAnimatorUpdateListener { animator ->
            val animatedValue = animator.animatedFraction
            if (animatedValue == 1f) {
                mChestJump.setVisible(false)
                mTreasureChestNumLayout.setVisible(true)
                rewardsChestOpen()
            }
        }
        mChestOpen.addAnimatorUpdateListener { animator ->
            val animatedValue = animator.animatedFraction
            if (animatedValue > 0.4f && isRunOpen) {
                isRunOpen = false
                stopPlayer(R.raw.card_pops_up)
                NewBoxRewardAnimationUtils.cardFlyAnim(mChestCardLayout, mTreasureGetRewardLayout, mTreasureRewardNum, this)
            }
            // At the open animation's last frame the chest switches to its shine loop.
            if (animatedValue == 1f) {
                rewardsChestShine()
            }
        }
        mTreasureChestClickLayout.setOnClickListener(this)
        mChestSound.setOnClickListener(this)
        mOpenChestCloseLogo.setOnClickListener(this)
        mDialogClickDismiss.setOnClickListener(this)
        mChestContinuousOpenLayout.setOnClickListener(this)
    }

    private fun startChestJump() {
        stopPlayer(R.raw.treasure_chest_pops_out)
        mChestJump.playAnimation()
    }

    /**
     * When sound is enabled, plays resId after stopping any sound still playing, so only one is
     * heard at a time. With sound off it does nothing.
     */
    private fun stopPlayer(resId: Int) {
        if (LoginUtils.isOpenOpenBoxSound()) {
            if (mPlayer.isPlaying) {
                mPlayer.stop()
            }
            mPlayer.play(resId)
        }
    }

    /**
     * Example: a balance of 1000 with gold rewards of 50 and 30 sends 80 on the bus and counts the
     * text from 1000 to 1080 over 1500 ms. Non-gold rewards add nothing.
     */
    private fun refreshMoneyText(rewards: List<Reward>) {
        var coinBalance = LoginUtils.getCoinBalance()

        var num = 0
        rewards.forEach {
            if (it.type == "gold") {
                num += it.quantity
            }
        }

        Bus.send(RefreshMoneyTextEvent(true, num, false, 0))

        mRefreshMoneyText.setDuration(1500)
        mRefreshMoneyText.setNumberString("${coinBalance}", "${coinBalance + num}")
    }

    /**
     * Hides the shine, shows the open view and arms isRunOpen so the open listener flies the card
     * out once.
     */
    private fun rewardsChestOpen() {
        if (mChestShine.isAnimating) {
            mChestShine.cancelAnimation()
        }
        mChestShine.visibility = View.INVISIBLE
        mChestOpen.visibility = View.VISIBLE
        stopPlayer(R.raw.treasure_chest_open)
        isRunOpen = true
        mChestOpen.playAnimation()
    }

    /**
     * Reverse of rewardsChestOpen: cuts off the open animation and shows the looping shine.
     */
    private fun rewardsChestShine() {
        if (mChestOpen.isAnimating) {
            mChestOpen.cancelAnimation()
        }
        mChestOpen.visibility = View.INVISIBLE
        mChestShine.visibility = View.VISIBLE
        mChestShine.playAnimation()
    }

    /**
     * Blocks further chest taps, shows the dismiss area, hides the counter and runs the final list
     * animation over TRANSLATION_Y_DISTANCE. It then counts the first chest's coins into the
     * balance and shows the close logo. alphaSwitchAnimation runs from the tips text to the
     * continuous-open button only while chests remain.
     */
    private fun startEndShowAnimation() {
        stopPlayer(R.raw.all_items_on_display)
        mTreasureChestClickLayout.isClickable = false
        mDialogClickDismiss.setVisible(true)
        NewBoxRewardAnimationUtils.resetAnimator(mChestCardLayout, mTreasureGetRewardLayout, mTreasureRewardNum)
        mTreasureChestNumLayout.setVisible(false)

        NewBoxRewardAnimationUtils.rewardListLastAnimator(mChestRewardLayout, mTreasureChestContainer, TRANSLATION_Y_DISTANCE)

        refreshMoneyText(bean.rewards)

        isShowChestCloseLogo(true)
        if (mAllChestNum > 0) {
            NewBoxRewardAnimationUtils.alphaSwitchAnimation(mChestRewardRandomTips, mChestContinuousOpenLayout, NewBoxRewardAnimationUtils.ALPHA_SWITCH_ANIMATOR_TIME, 0)
        }
    }

    private fun isShowContinuousOpen(isShow: Boolean) {
        mChestContinuousOpenLayout.setVisible(isShow)
    }

    /**
     * Implemented by the caller to open another chest of the given type when the continuous-open
     * button is tapped.
     */
    interface OnContinuousOpeningListener {
        fun openChest(type: String)
    }

    /** The rewards hub's listener: it also hears when the dialog closes. */
    interface ChestDialogListener : OnContinuousOpeningListener {
        /**
         * Called from dismiss after the dialog has closed, and only when listener implements this
         * interface.
         */
        fun onDialogDismiss()
    }
}
