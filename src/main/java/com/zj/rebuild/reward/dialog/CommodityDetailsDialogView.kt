/*
 * Shows a prize details dialog for a lottery ticket. It fills the header background, the name and
 * the image from bean, then lists the first three prize-pool entries with their rates. It then
 * shows either a progress bar, when the user lacks enough debris, or an animated redeem layout,
 * when they have enough. initViews runs these steps in a fixed order, and initData must come first
 * because it sets isFinish and the text-view lists that the later steps read. Every dismissal
 * reports to listener through the dismiss listener, and the redeem layout also passes the ticket
 * data on to clickGoGame.
 */
package com.zj.rebuild.reward.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.zj.rebuild.R
import kotlinx.android.synthetic.main.challenge_commodity_details_dialog_layout.*
import java.util.Formatter

/**
 * @desc : 挑战赛奖品详情视图
 */
class CommodityDetailsDialogView(
    context: Context,
    val bean: LotteryTicket,
    val listener: OnClickFinishListener
) : MyBaseDialogView(context), View.OnClickListener {


    /**
     * These values are indexes into both bean.prizePool and the two text-view lists, so position 0
     * is the top prize.
     */
    companion object {
        const val NAME_TOP = 0
        const val NAME_2ND = 1
        const val NAME_3RD = 2
    }


    /**
     * Set once in initData and read by setStateLayout to choose which state layout is visible.
     */
    private var isFinish = false
    /**
     * The element order must match NAME_TOP, NAME_2ND and NAME_3RD, because setSecondPrizeData
     * indexes this list with those values.
     */
    private lateinit var mPrizeNameText: List<AppCompatTextView>
    private lateinit var mPrizeRateText: List<AppCompatTextView>


    interface OnClickFinishListener {
        fun onDialogDismiss(disMissReasonGoHome: Boolean = false)

        fun clickGoGame(lotteryId: String, ticketCount: Int, ticketPrice: Int)
    }

    override fun initData() {
        // Reaching the target exactly counts as finished. For example, 10 of 10 gives true, while
        // 7 of 10 gives false and shows the progress bar.
        isFinish = bean.userDebris >= bean.ticketDebris
        mPrizeNameText = mutableListOf(
            findViewById(R.id.mFirstPrizeNameText),
            findViewById(R.id.mSecondPrizeNameText),
            findViewById(R.id.mThirdPrizeNameText)
        )
        mPrizeRateText = mutableListOf(
            findViewById(R.id.mFirstPrizeRateText),
            findViewById(R.id.mSecondPrizeRateText),
            findViewById(R.id.mThirdPrizeRateText)
        )
    }


    @SuppressLint("SetTextI18n")
    private fun seCardDetailsInfo() {
        // Any type not listed here leaves the header with the background defined in the layout.
        when (bean.type) {
            "copper" -> {
                mCommodityTopPrizeLayout.setBackgroundResource(R.mipmap.ic_dialog_cooper_bg_img)
            }

            "legend" -> {
                mCommodityTopPrizeLayout.setBackgroundResource(R.mipmap.ic_dialog_legend_bg_img)
            }

            "silver" -> {
                mCommodityTopPrizeLayout.setBackgroundResource(R.mipmap.ic_dialog_silver_bg_img)
            }

            "gold" -> {
                mCommodityTopPrizeLayout.setBackgroundResource(R.mipmap.ic_dialog_gold_bg_img)
            }

            "green" -> {
                mCommodityTopPrizeLayout.setBackgroundResource(R.mipmap.ic_dialog_cash_bg_img)
            }
        }
        // The header name comes from the first prize-pool entry. It falls back to empty text when
        // the pool is null or empty, or when that entry or its name is null or empty.
        mCardDetailsGoodsName.text = if (bean.prizePool.isNullOrEmpty()) "" else {
            val info = bean.prizePool.first()
            if (info == null || info.name.isNullOrEmpty()) "" else info.name
        }
        mCardDetailsGoodsImage.loadFitCenterUrl(bean.primaryImage)
    }

    private fun setPrizePoolInfo() {
        setSecondPrizeData(NAME_TOP)
        setSecondPrizeData(NAME_2ND)
        setSecondPrizeData(NAME_3RD)
    }

    @SuppressLint("SetTextI18n")
    private fun setSecondPrizeData(pos: Int) {
        if (bean.prizePool.isNullOrEmpty()) {
            return
        }
        // Pools with fewer than three entries return before any row is set, so all three rows keep
        // their layout text.
        if (bean.prizePool.size < 3) {
            return
        }
        val info = bean.prizePool[pos]
        mPrizeNameText[pos].text = info.name
        // The rate string is scaled to a percentage with one decimal, so "0.125" becomes "12.5%".
        // Formatter() uses the default locale, which can change the decimal separator.
        mPrizeRateText[pos].text = "${Formatter().format("%.1f", info.rate.toFloat() * 100)}%"
    }

    @SuppressLint("SetTextI18n")
    private fun setStateLayout() {
        // The two layouts are toggled with opposite flags, so exactly one of them is visible.
        mDetailsStateNoFinishedLayout.setNotGone(!isFinish)
        mDetailsStateFinishedLayout.setNotGone(isFinish)
        if (isFinish) {
            //开始播放动画
            mPlayAnimationViewImage.imageAssetsFolder = "images/rewards_button_pulse"
            mPlayAnimationViewImage.setAnimation("rewards_button_pulse/rewards_button_pulse.json")
            mPlayAnimationViewImage.repeatCount = ValueAnimator.INFINITE
            mPlayAnimationViewImage.playAnimation()
        } else {
            // The bar and the label share the same numbers, so 7 of 10 debris shows a bar at 7/10
            // and the text "7/10".
            mCardDetailsFragmentProgress.max = bean.ticketDebris
            mCardDetailsFragmentProgress.progress = bean.userDebris
            mCardDetailsFragmentProgress.setNotGone(true)
            mCardFragmentProgressText.text = "${bean.userDebris}/${bean.ticketDebris}"
        }
    }

    /**
     * initData must run before the other steps, because they read isFinish and the lateinit text
     * lists that it assigns.
     */
    override fun initViews() {
        initData()
        seCardDetailsInfo()
        setPrizePoolInfo()
        setStateLayout()
    }

    override fun initListeners() {
        mCommodityDetailsClose.setOnClickListener(this)
        mDetailsStateFinishedLayout.setOnClickListener(this)
        // This fires on every dismissal, including the close button and the redeem path, and
        // always uses the default false argument.
        setOnDismissListener {
            listener.onDialogDismiss()
        }
    }

    override fun getLayoutId() = R.layout.challenge_commodity_details_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommodityDetailsClose -> {
                dismiss()
            }

            R.id.mDetailsStateFinishedLayout -> {
                NewVersionStatisticsUtils.redeem_raffle_unlock()
                SensorUtils.addElementClickEvent("raffle_pop_confirm","reward")
                listener.clickGoGame(bean.lotteryId, bean.userDebris, bean.ticketDebris)
                // Passing true marks this dismissal as leaving for the game, unlike the plain
                // close.
                listener.onDialogDismiss(true)
                dismiss()
            }
        }
    }
}
