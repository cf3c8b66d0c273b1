/*
 * Shows one LotteryTicket in a dialog. It sets a background by ticket type, the first prize's name
 * and image, up to three prize names with percentage rates, and either a fragment progress bar or
 * a pulsing redeem button. initViews runs the setup steps in order, and initData must go first
 * because it fills the view lists and isFinish that later steps read. Only when the user's
 * fragments reach the ticket's cost is the finished layout shown. Tapping it logs statistics and
 * hands the lottery id and fragment counts to the OnClickFinishListener.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.challengecenter.R
import java.util.Formatter

class CommodityDetailsDialogView(
    context: Context,
    val bean: LotteryTicket,
    val listener: OnClickFinishListener
) : MyBaseDialogView(context), View.OnClickListener {

    /**
     * Name and rate views for the first, second and third prize, indexed by NAME_TOP, NAME_2ND and
     * NAME_3RD; both are lateinit and are set only in initData.
     */
    private lateinit var mPrizeNameText: List<AppCompatTextView>
    private lateinit var mPrizeRateText: List<AppCompatTextView>
    override fun getLayoutId(): Int {
        return R.layout.challenge_commodity_details_dialog_layout
    }


    /**
     * True when userDebris is at least ticketDebris (e.g. 10 of 10); it decides which state layout
     * is visible.
     */
    private var isFinish = false

    /**
     * Indexes into both prizePool and the two view lists, so the list order in initData must stay
     * first, second, third.
     */
    companion object {
        const val NAME_TOP = 0
        const val NAME_2ND = 1
        const val NAME_3RD = 2
    }

    override fun initData() {
        isFinish = bean.userDebris >= bean.ticketDebris
        mPrizeNameText = mutableListOf(
            findViewById(R.id.mFirstPrizeNameText),
            findViewById(R.id.mSecondPrizeNameText),
            findViewById(R.id.mThirdPrizeNameText),
        )
        mPrizeRateText = mutableListOf(
            findViewById(R.id.mFirstPrizeRateText),
            findViewById(R.id.mSecondPrizeRateText),
            findViewById(R.id.mThirdPrizeRateText),
        )
    }


    @SuppressLint("SetTextI18n")
    private fun seCardDetailsInfo() {
        // Any type other than these five leaves the top-prize background as the layout file sets
        // it.
        when (bean.type) {
            "copper" -> findViewById<LinearLayout>(R.id.mCommodityTopPrizeLayout).setBackgroundResource(
                R.mipmap.ic_dialog_cooper_bg_img
            )
            "silver" -> findViewById<LinearLayout>(R.id.mCommodityTopPrizeLayout).setBackgroundResource(
                R.mipmap.ic_dialog_silver_bg_img
            )
            "gold" -> findViewById<LinearLayout>(R.id.mCommodityTopPrizeLayout).setBackgroundResource(
                R.mipmap.ic_dialog_gold_bg_img
            )
            "green" -> findViewById<LinearLayout>(R.id.mCommodityTopPrizeLayout).setBackgroundResource(
                R.mipmap.ic_dialog_cash_bg_img
            )
            "legend" -> findViewById<LinearLayout>(R.id.mCommodityTopPrizeLayout).setBackgroundResource(
                R.mipmap.ic_dialog_legend_bg_img
            )
        }

        // Empty text when the pool is null or empty, its first entry is null, or that entry's name
        // is null or empty.
        findViewById<AppCompatTextView>(R.id.mCardDetailsGoodsName).text =
            if (bean.prizePool.isNullOrEmpty()) {
                ""
            } else {
                if (bean.prizePool.first() == null || bean.prizePool.first().name.isNullOrEmpty()) "" else bean.prizePool.first().name
            }
        findViewById<AppCompatImageView>(R.id.mCardDetailsGoodsImage).loadFitCenterUrl(bean.primaryImage)
    }

    private fun setPrizePoolInfo() {
        setSecondPrizeData(NAME_TOP)
        setSecondPrizeData(NAME_2ND)
        setSecondPrizeData(NAME_3RD)
    }

    @SuppressLint("SetTextI18n")
    private fun setSecondPrizeData(index: Int) {
        // With fewer than three prize entries no row is written, so all three keep their layout
        // text; beyond three, only the first three are shown.
        if (!bean.prizePool.isNullOrEmpty() && bean.prizePool.size >= 3) {
            val prizePool = bean.prizePool[index]
            mPrizeNameText[index].text = prizePool.name
            // The rate is a fraction shown as a one-decimal percentage, e.g. 0.125 becomes 12.5
            // and reads "12.5%".
            mPrizeRateText[index].text =
                "${Formatter().format("%.1f", prizePool.rate.toFloat() * 100f)}%"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setStateLayout() {
        findViewById<RelativeLayout>(R.id.mDetailsStateNoFinishedLayout).setVisible(!isFinish)
        findViewById<RelativeLayout>(R.id.mDetailsStateFinishedLayout).setVisible(isFinish)
        // Lottie loads the animation's images from the given assets folder; folder and file are
        // set before playAnimation, and INFINITE repeat keeps the button pulsing.
        if (isFinish) {
            findViewById<LottieAnimationView>(R.id.mPlayAnimationViewImage).setImageAssetsFolder("images/rewards_button_pulse")
            findViewById<LottieAnimationView>(R.id.mPlayAnimationViewImage).setAnimation("rewards_button_pulse/rewards_button_pulse.json")
            findViewById<LottieAnimationView>(R.id.mPlayAnimationViewImage).repeatCount =
                LottieDrawable.INFINITE;
            findViewById<LottieAnimationView>(R.id.mPlayAnimationViewImage).playAnimation()
        } else {
            // Max is the fragment cost and progress the user's count, e.g. 3 of 10 fills 30% of
            // the bar and the text reads "3/10".
            findViewById<ProgressBar>(R.id.mCardDetailsFragmentProgress).max = bean.ticketDebris
            findViewById<ProgressBar>(R.id.mCardDetailsFragmentProgress).progress = bean.userDebris
            findViewById<ProgressBar>(R.id.mCardDetailsFragmentProgress).setVisible(true)
            findViewById<AppCompatTextView>(R.id.mCardFragmentProgressText).text =
                "${bean.userDebris}/${bean.ticketDebris}"
        }
    }

    override fun initViews() {
        initData()
        seCardDetailsInfo()
        setPrizePoolInfo()
        setStateLayout()
    }

    override fun initListeners() {
        findViewById<AppCompatImageView>(R.id.mCommodityDetailsClose).setOnClickListener(this)
        // Only the finished layout gets a click listener, so the unfinished state offers no redeem
        // action.
        findViewById<RelativeLayout>(R.id.mDetailsStateFinishedLayout).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommodityDetailsClose -> {
                dismiss()
            }
            R.id.mDetailsStateFinishedLayout -> {
                NewVersionStatisticsUtils.redeem_raffle_unlock()
                SensorUtils.addElementClickEvent("raffle_pop_confirm","reward")
                // userDebris goes in as ticketCount and ticketDebris as ticketPrice; the dialog is
                // dismissed only after the callback returns.
                listener.clickGoGame(bean.lotteryId, bean.userDebris, bean.ticketDebris)
                dismiss()
            }
        }
    }

    interface OnClickFinishListener {
        fun clickGoGame(lotteryId: String, ticketCount: Int, ticketPrice: Int)
    }
}
