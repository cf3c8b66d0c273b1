/*
 * Shows the contents of opened chests one entry at a time, filling a layout chosen by how many
 * rewards the current entry holds. initView sizes the window, picks which closing control is
 * visible and draws entry 0, while initData sets the remaining counter and subscribes to
 * NotifyNextClickableEvent. Pressing next shows a spinner and asks the listener to open the
 * following entry by its open_id. The dialog does not advance by itself: only the bus event moves
 * mCurrentIndex forward and redraws. A reward gets its badge only when its reward_type is 3 and
 * its reward_id is in mDebrisIds.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ContentLoadingProgressBar

import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.event.NotifyNextClickableEvent
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.Content
import com.ixrazo.welfarecenter.data.protocol.Reward
import com.ixrazo.welfarecenter.utils.EmergeAnimationTool

import rx.functions.Action1

/**
 * 逐个展示已开宝箱的奖励;奖励为碎片且其id在mDebrisIds中时显示角标。
 */
class CollectTreasureChestDialogView(
    val mCxt: Context,
    val content: List<Content>,
    val mDebrisIds: List<Int>,
    val listener: OnClickNextListener
) : MyBaseNoDissmissDialogView(mCxt), View.OnClickListener {

    /**
     * Callback for the next button; it receives the open_id of the entry after the one shown, and
     * any response must come back as a NotifyNextClickableEvent on the bus for the dialog to move
     * on.
     */
    interface OnClickNextListener {
        fun nextClick(openId: Int)
    }

    /**
     * Index into content of the entry now drawn; it starts at 0 and is only ever incremented, by
     * the bus handler.
     */
    private var mCurrentIndex = 0
    /**
     * Flag passed to alternateEmergeAnimator; it is false for the first call in initData only,
     * then set to true and never reset.
     */
    private var isState = false

    /**
     * Registers the bus handler that drives every step after the first. The initial counter is
     * content.size - 1, so three entries show "2" here; the singular or plural label beside it is
     * only rewritten in the handler.
     */
    override fun initData() {
        val mBoxesLeftNum : TextView = findViewById(R.id.mBoxNextBtnText)
        mBoxesLeftNum.text = (content.size - 1).toString()

        // The first animation runs with isState false, and the flag flips right after so every
        // later call passes true.
        EmergeAnimationTool.alternateEmergeAnimator(findViewById<AppCompatImageView>(R.id.mTreasureBoxStateImage), isState)
        isState = true

        //注册监听
        val observer = Bus.observe<NotifyNextClickableEvent>()
            .subscribe (object : Action1<NotifyNextClickableEvent>{
                // Each event hides the spinner, which re-enables the next button, and then
                // advances the index. One branch handles an index before the last entry, one
                // handles the last entry, and an index past the end dismisses the dialog.
                override fun call(t: NotifyNextClickableEvent?) {
                    setShowProgress(false)
                    mCurrentIndex++

                    if (mCurrentIndex < content.size - 1){
                        // The counter becomes content.size - mCurrentIndex - 1; with 3 entries and
                        // mCurrentIndex 1 it shows "1", which selects the singular label below.
                        val mSurplusTreasureBoxNum : TextView = findViewById(R.id.mBoxNextBtnText)
                        mSurplusTreasureBoxNum.text = (content.size - mCurrentIndex - 1).toString()
                        //set mBoxNextTextInfo text 's'
                        if (findViewById<TextView>(R.id.mBoxNextBtnText).text.toString() == "1") {
                            findViewById<TextView>(R.id.mBoxNextTextInfo).text = " chest left"
                        } else {
                            findViewById<TextView>(R.id.mBoxNextTextInfo).text = " chests left"
                        }
                        findViewById<RelativeLayout>(R.id.mOneBoxsNextBtn).isEnabled = true
                        EmergeAnimationTool.alternateEmergeAnimator(findViewById<AppCompatImageView>(R.id.mTreasureBoxStateImage), isState)

                        // The layout is replaced on each step, so the previous entry's reward
                        // views are discarded.
                        chooseItemLayout(content.get(mCurrentIndex).rewards)
                    } else if (mCurrentIndex == content.size - 1) {
                            findViewById<RelativeLayout>(R.id.mOneBoxsNextBtn).isEnabled = true
                            // On the last entry no counter update happens; the counter keeps the
                            // value written on the previous step.
                            EmergeAnimationTool.alternateEmergeAnimator(findViewById<AppCompatImageView>(R.id.mTreasureBoxStateImage), isState)

                            chooseItemLayout(content.get(mCurrentIndex).rewards)
                            // This runs only on the last entry, acting on the same two views that
                            // initView toggled according to content.size.
                            EmergeAnimationTool.emergeInOrOutAnimator(
                                findViewById<RelativeLayout>(R.id.mBoxGotItLayout),
                                findViewById<Button>(R.id.mOneBoxGotItBtnText)
                            )
                    } else dismiss()
                }
            })
        // The subscription is registered under this dialog, and every event received while it is
        // registered advances mCurrentIndex by one.
        observer.registerInBus(this)
    }

    override fun initView() {
        // Stretches the dialog window to fill the screen in both directions.
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // With several entries the grouped got-it layout is visible and the standalone button
        // hidden; a single entry shows only the standalone button. content must be non-empty,
        // since entry 0 is read below.
        if (content.size != 1) {
            findViewById<RelativeLayout>(R.id.mBoxGotItLayout).setVisible(true)
            findViewById<Button>(R.id.mOneBoxGotItBtnText).setVisible(false)
        } else {
            findViewById<RelativeLayout>(R.id.mBoxGotItLayout).setVisible(false)
            findViewById<Button>(R.id.mOneBoxGotItBtnText).setVisible(true)
        }

        // mCurrentIndex is still 0 here, so this draws the first entry.
        chooseItemLayout(content.get(mCurrentIndex).rewards)
        // The breathing animation is started once, on its own image, with 0 as its argument, and
        // it is not restarted between entries.
        EmergeAnimationTool.breathingAnim(findViewById<AppCompatImageView>(R.id.mTreasureBoxAnimationImage), 0)

    }

    /**
     * Clears the placeholder frame and inflates a one-to-four slot layout matching the reward
     * count. A count of 0 or above 4 also inflates the four-slot layout, but setPrizesLayoutData
     * has no branch for those counts, so its slots stay unfilled.
     */
    private fun chooseItemLayout(rewardList: List<Reward>) {
        //Erase the old layout pic.
        findViewById<FrameLayout>(R.id.mPlaceFrameLayout).removeAllViews()
        //Add the new layout pic.
        val numberOfItem = rewardList.size
        val  itemPicHolder = when (numberOfItem) {
            1 ->  View.inflate(mCxt, R.layout.welfare_list_of_prizes_item_1, null)
            2 ->  View.inflate(mCxt, R.layout.welfare_list_of_prizes_item_2, null)
            3 ->  View.inflate(mCxt, R.layout.welfare_list_of_prizes_item_3, null)
            4 ->  View.inflate(mCxt, R.layout.welfare_list_of_prizes_item_4, null)
            else -> { View.inflate(mCxt, R.layout.welfare_list_of_prizes_item_4, null) }
        }
        findViewById<FrameLayout>(R.id.mPlaceFrameLayout).addView(itemPicHolder)
        //Load data.
        setPrizesLayoutData(itemPicHolder, rewardList)
    }

    /**
     * Linear membership test over mDebrisIds; duplicate ids there change nothing.
     */
    private fun itContainDebris(debrisId : Int) : Boolean {
        return mDebrisIds.contains(debrisId)
    }

    /**
     * Every branch animates each slot in, loads its icon with fit-center scaling and sets its
     * title. Each badge is set explicitly shown or hidden because the views are freshly inflated.
     * For example, with mDebrisIds [7, 9], a reward of type 3 with id 7 shows the badge, while
     * type 3 with id 8 or type 2 with id 7 hides it.
     */
    private fun setPrizesLayoutData(
        itemPicHolder: View,
        rewardList: List<Reward>
    ) {
        when (rewardList.size) {
            1 -> {
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mFirstPrizeLayout))

                itemPicHolder.findViewById<ImageView>(R.id.mFirstPrizePic)
                    .loadFitCenterUrl(rewardList.get(0).icon)
                itemPicHolder.findViewById<TextView>(R.id.mFirstPrizeText).text = rewardList.get(0).title

                val mFirstPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mFirstPrizeLogo)
                if (rewardList.get(0).reward_type == 3 && itContainDebris(rewardList.get(0).reward_id)) mFirstPrizeLogo.setVisible(true) else mFirstPrizeLogo.setVisible(false)
            }

            2 -> {
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mFirstPrizeLayout))
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mSecondPrizeLayout))

                itemPicHolder.findViewById<ImageView>(R.id.mFirstPrizePic)
                    .loadFitCenterUrl(rewardList.get(0).icon)
                itemPicHolder.findViewById<ImageView>(R.id.mSecondPrizePic)
                    .loadFitCenterUrl(rewardList.get(1).icon)

                itemPicHolder.findViewById<TextView>(R.id.mFirstPrizeText).text = rewardList.get(0).title
                itemPicHolder.findViewById<TextView>(R.id.mSecondPrizeText).text = rewardList.get(1).title

                val mFirstPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mFirstPrizeLogo)
                val mSecondPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mSecondPrizeLogo)

                if (rewardList.get(0).reward_type == 3 && itContainDebris(rewardList.get(0).reward_id)) mFirstPrizeLogo.setVisible(true) else mFirstPrizeLogo.setVisible(false)
                if (rewardList.get(1).reward_type == 3 && itContainDebris(rewardList.get(1).reward_id)) mSecondPrizeLogo.setVisible(true) else mSecondPrizeLogo.setVisible(false)

            }

            3 -> {
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mFirstPrizeLayout))
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mSecondPrizeLayout))
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mThirdPrizeLayout))

                itemPicHolder.findViewById<ImageView>(R.id.mFirstPrizePic).loadFitCenterUrl(rewardList.get(0).icon)
                itemPicHolder.findViewById<ImageView>(R.id.mSecondPrizePic).loadFitCenterUrl(rewardList.get(1).icon)
                itemPicHolder.findViewById<ImageView>(R.id.mThirdPrizePic).loadFitCenterUrl(rewardList.get(2).icon)

                itemPicHolder.findViewById<TextView>(R.id.mFirstPrizeText).text = rewardList.get(0).title
                itemPicHolder.findViewById<TextView>(R.id.mSecondPrizeText).text = rewardList.get(1).title
                itemPicHolder.findViewById<TextView>(R.id.mThirdPrizeText).text = rewardList.get(2).title

                val mFirstPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mFirstPrizeLogo)
                val mSecondPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mSecondPrizeLogo)
                val mThirdPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mThirdPrizeLogo)

                if (rewardList.get(0).reward_type == 3 && itContainDebris(rewardList.get(0).reward_id)) mFirstPrizeLogo.setVisible(true) else mFirstPrizeLogo.setVisible(false)
                if (rewardList.get(1).reward_type == 3 && itContainDebris(rewardList.get(1).reward_id)) mSecondPrizeLogo.setVisible(true) else mSecondPrizeLogo.setVisible(false)
                if (rewardList.get(2).reward_type == 3 && itContainDebris(rewardList.get(2).reward_id)) mThirdPrizeLogo.setVisible(true) else mThirdPrizeLogo.setVisible(false)

            }

            4 -> {
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mFirstPrizeLayout))
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mSecondPrizeLayout))
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mThirdPrizeLayout))
                EmergeAnimationTool.emergeAnimator(itemPicHolder.findViewById<LinearLayout>(R.id.mFourthPrizeLayout))

                itemPicHolder.findViewById<ImageView>(R.id.mFirstPrizePic).loadFitCenterUrl(rewardList.get(0).icon)
                itemPicHolder.findViewById<ImageView>(R.id.mSecondPrizePic).loadFitCenterUrl(rewardList.get(1).icon)
                itemPicHolder.findViewById<ImageView>(R.id.mThirdPrizePic).loadFitCenterUrl(rewardList.get(2).icon)
                itemPicHolder.findViewById<ImageView>(R.id.mFourthPrizePic).loadFitCenterUrl(rewardList.get(3).icon)

                itemPicHolder.findViewById<TextView>(R.id.mFirstPrizeText).text = rewardList.get(0).title
                itemPicHolder.findViewById<TextView>(R.id.mSecondPrizeText).text = rewardList.get(1).title
                itemPicHolder.findViewById<TextView>(R.id.mThirdPrizeText).text = rewardList.get(2).title
                itemPicHolder.findViewById<TextView>(R.id.mFourthPrizeText).text = rewardList.get(3).title

                val mFirstPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mFirstPrizeLogo)
                val mSecondPrizeLogo : AppCompatImageView = itemPicHolder.findViewById(R.id.mSecondPrizeLogo)
                val mThirdPrizeLogo : AppCompatImageView= itemPicHolder.findViewById(R.id.mThirdPrizeLogo)
                val mFourthPrizeLogo : AppCompatImageView= itemPicHolder.findViewById(R.id.mFourthPrizeLogo)

                if (rewardList.get(0).reward_type == 3 && itContainDebris(rewardList.get(0).reward_id)) mFirstPrizeLogo.setVisible(true) else mFirstPrizeLogo.setVisible(false)
                if (rewardList.get(1).reward_type == 3 && itContainDebris(rewardList.get(1).reward_id)) mSecondPrizeLogo.setVisible(true) else mSecondPrizeLogo.setVisible(false)
                if (rewardList.get(2).reward_type == 3 && itContainDebris(rewardList.get(2).reward_id)) mThirdPrizeLogo.setVisible(true) else mThirdPrizeLogo.setVisible(false)
                if (rewardList.get(3).reward_type == 3 && itContainDebris(rewardList.get(3).reward_id)) mFourthPrizeLogo.setVisible(true) else mFourthPrizeLogo.setVisible(false)

            }
        }
    }

    /**
     * Toggles the next button between loading and idle. Loading disables the button, shows the
     * spinner tinted white and hides the label; idle reverses all three but leaves the tint in
     * place.
     */
    private fun setShowProgress(isShow : Boolean) {
        if (isShow) {
            findViewById<RelativeLayout>(R.id.mOneBoxsNextBtn).isEnabled = false
            findViewById<ContentLoadingProgressBar>(R.id.mLoadingProgressBar).setVisible(true)
            findViewById<LinearLayout>(R.id.mLoadingNextBtnText).setVisible(false)
            findViewById<ContentLoadingProgressBar>(R.id.mLoadingProgressBar).indeterminateDrawable.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN)
        } else if (!isShow) {
            findViewById<RelativeLayout>(R.id.mOneBoxsNextBtn).isEnabled = true
            findViewById<ContentLoadingProgressBar>(R.id.mLoadingProgressBar).setVisible(false)
            findViewById<LinearLayout>(R.id.mLoadingNextBtnText).setVisible(true)
        }
    }

    /**
     * Four click targets share the single onClick below.
     */
    override fun initListeners() {
        findViewById<RelativeLayout>(R.id.mClickLearnMoreLayout).setOnClickListener(this)
        findViewById<Button>(R.id.mOneBoxGotItBtnText).setOnClickListener(this)
        findViewById<Button>(R.id.mOneBoxsCloseBtn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mOneBoxsNextBtn).setOnClickListener(this)
    }

    /**
     * Layout inflated by the base dialog.
     */
    override fun getLayoutId(): Int {
        return R.layout.welfare_collect_treasure_chest_dialog_layout
    }

    /**
     * Got-it and close both simply dismiss, with no listener call.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mOneBoxGotItBtnText -> this.dismiss()

            // Opens the web exhibition route through ARouter, passing the chest page address under
            // the WEBPATH key.
            R.id.mClickLearnMoreLayout -> ARouter.getInstance().build("/WebCenter/WebExhibition")
                .withSerializable(JumpFieldConstant.WEBPATH, "http://v.app-host.example/chest.html").navigation()

            R.id.mOneBoxsCloseBtn -> this.dismiss()

            // The spinner goes up before the request is made. When the last entry is already
            // shown, no request is sent, so the button stays disabled until a
            // NotifyNextClickableEvent arrives, which would then push the index past the end and
            // dismiss the dialog.
            R.id.mOneBoxsNextBtn -> {
                setShowProgress(true)
                if (mCurrentIndex < content.size - 1) listener.nextClick(content.get(mCurrentIndex + 1).open_id)
            }
        }
    }
}
