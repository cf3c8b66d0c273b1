/*
 * Shows the user's cash balance and a two-page pager, PayPal at position 0 and the other refill
 * page at position 1, with a clickable header for each page. onCreate builds the pager adapter,
 * selects the PayPal tab, listens on the bus for local-currency text, and fetches user info to
 * refresh the stored balances and the display. Header taps and pager swipes both go through
 * switchTabs, which restyles both headers and sets the pager's page, so header and page stay in
 * step. onResumed redraws the balance, and onlyModifyData animates a reward onto the shown amount.
 */
package com.ixrazo.bountyboardcenter.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.RefreshLocalMoneyStartEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.bountyboardcenter.widgets.MyWalletAdapter
import com.zj.provider.base.BaseAnalyticTabFragment
import com.zj.provider.service.common.CommonApi

class DollarMallFragment : BaseAnalyticTabFragment(), View.OnClickListener {

    companion object {
        /**
         * Returned by fId.
         */
        const val fid = "DollarMallFragment_FID"
        /**
         * These indexes are both the switchTabs cases and the pager positions, so they must match
         * the order of the fragment list built in onCreate.
         */
        private const val paypalIndex = 0
        private const val refillIndex = 1
    }

    override val fId: String get() = fid

    override val pageName: String get() = "Wallet_Cash"

    private lateinit var mAdapter: MyWalletAdapter

    @SuppressLint("SetTextI18n")
    private fun refreshUserCashInfo() {
        requireView().findViewById<AppCompatImageView>(R.id.mDollarMallNumberIcon).setNotGone(true)
        requireView().findViewById<ScrollingDigitalAnimation>(R.id.mDollarMallNumberText)
                ?.setText(MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance()))


        // The local-currency estimate uses the rate and currency name held on MyWalletActivity.
        // The RefreshLocalMoneyStartEvent subscriber in onCreate may later replace this text.
        val currency = MoneyFormatUtils.getTwoDollarsByUs(MyWalletActivity.rate, LoginUtils.getCentBalance())
        requireView().findViewById<AppCompatTextView>(R.id.mCurrencyCashNum)
                ?.text = "≈ $currency ${MyWalletActivity.currency}"
    }

    /**
     * Each case sets the chosen header to the selected icon and color and the other header to the
     * unselected ones. An index other than the two constants changes no styles but is still passed
     * to the pager.
     */
    private fun switchTabs(currentIndex: Int) {
        when (currentIndex) {
            paypalIndex -> {
                requireView().findViewById<AppCompatImageView>(R.id.mallPayPalTabIcon).setImageResource(R.mipmap.ic_paypal_select_icon)
                requireView().findViewById<AppCompatTextView>(R.id.mallPayPalTabText).setTextColor(ContextCompat.getColor(requireActivity(), com.ixrazo.baselibrary.R.color.color_018bd0))
                requireView().findViewById<View>(R.id.mallPayPalTabLine).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_018bd0))

                requireView().findViewById<AppCompatImageView>(R.id.mallPrepaidRefillTabIcon).setImageResource(R.mipmap.im_other_no)
                requireView().findViewById<AppCompatTextView>(R.id.mallPrepaidRefillTabText).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_b3b3b3))
                requireView().findViewById<View>(R.id.mallPrepaidRefillTabLine).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_00000000))
                requireView().findViewById<AppCompatImageView>(R.id.mallPrepaidRefillTabBetaLogo).setImageResource(R.mipmap.ic_bounty_prepaid_refill_beta_no_select_logo)

            }
            refillIndex -> {
                requireView().findViewById<AppCompatImageView>(R.id.mallPayPalTabIcon).setImageResource(R.mipmap.ic_paypal_no_select_icon)
                requireView().findViewById<AppCompatTextView>(R.id.mallPayPalTabText).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_b3b3b3))
                requireView().findViewById<View>(R.id.mallPayPalTabLine).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_00000000))

                requireView().findViewById<AppCompatImageView>(R.id.mallPrepaidRefillTabIcon).setImageResource(R.mipmap.im_other_selected)
                requireView().findViewById<AppCompatTextView>(R.id.mallPrepaidRefillTabText).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_018bd0))
                requireView().findViewById<View>(R.id.mallPrepaidRefillTabLine).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_018bd0))
                requireView().findViewById<AppCompatImageView>(R.id.mallPrepaidRefillTabBetaLogo).setImageResource(R.mipmap.ic_bounty_prepaid_refill_beta_select_logo)

            }
        }
        // When the call comes from onPageSelected, this sets the pager to the page it is already
        // showing.
        requireView().findViewById<ViewPager>(R.id.mDollarMallViewPager).currentItem = currentIndex
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.bounty_dollar_mall_fragment_layout, container, false)
    }

    /**
     * Each tab tap logs two analytics events before switching pages.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.mallPayPalTabLayout -> {
                SensorUtils.addElementClickEvent("wallet_tab",
                        "page_id" to "wallet",
                        "element_content" to "PayPal"
                )
                NewVersionStatisticsUtils.wallet_cashout_paypal_click()
                switchTabs(paypalIndex)
            }
            R.id.mallPrepaidRefillTabLayout -> {
                SensorUtils.addElementClickEvent("wallet_tab",
                        "page_id" to "wallet",
                        "element_content" to "other"
                )
                NewVersionStatisticsUtils.wallet_cashout_phone_click()
                switchTabs(refillIndex)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        activity?.let {
            mAdapter = MyWalletAdapter(
                    childFragmentManager,
                    mutableListOf<Fragment>(
                            PayPalFragment(),
                            OtherFragment()
                    ),
                    it
            )
        }
        // The adapter is attached before switchTabs sets currentItem, so the pager already has
        // both pages when the first tab is selected.
        requireView().findViewById<ViewPager>(R.id.mDollarMallViewPager).adapter = mAdapter
        switchTabs(paypalIndex)
        // registerInBus(this) ties the subscription to this fragment, which lets
        // Bus.unregister(this) in onDestroyed dispose of it.
        Bus.bus.ofType(RefreshLocalMoneyStartEvent::class.java)
                .subscribe { localMoneyEvent ->
                    requireView().findViewById<AppCompatTextView>(R.id.mCurrencyCashNum)
                            ?.text = localMoneyEvent.money
                }.registerInBus(this)
        // The callback ignores its first and third arguments. It stores the fetched coin and cent
        // balances, then broadcasts RefreshMoneyTextEvent, then redraws this screen from the new
        // cent balance.
        CommonApi.getUserInfo(
                withNotify = false,
                result = { _, userEntity, _ ->
                    CoinCashCenter.updateCoinCash(userEntity.coinBalance, userEntity.centBalance, "update in dollar mall")
                    Bus.send(RefreshMoneyTextEvent(false, 0, false, 0))
                    refreshUserCashInfo()
                }
        )

        requireView().findViewById<LinearLayout>(R.id.mallPayPalTabLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mallPrepaidRefillTabLayout).setOnClickListener(this)

        // Keeps the header styles in step with swipes. Only onPageSelected does any work.
        requireView().findViewById<ViewPager>(R.id.mDollarMallViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(pagerPosition: Int) {
                switchTabs(pagerPosition)
            }
        })


    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Releases the bus subscription made in onCreate.
        Bus.unregister(this)
    }

    override fun onResumed() {
        super.onResumed()
        // Redraws on every resume from the stored balance, without a network call.
        refreshUserCashInfo()
    }

    //在当前金额上加上奖励金额，走默认的数字动画
    fun onlyModifyData(rewardNum: Int) {
        // Adds rewardNum, given in cents, to the amount now shown and animates for 1500 ms from
        // the old amount to the sum. If the view shows no text, the method returns early and
        // nothing animates.
        requireView().findViewById<ScrollingDigitalAnimation>(R.id.mDollarMallNumberText)?.let { coinCashView ->
            val startCoinLength = coinCashView.text.length
            //如果当前文本为空，就不做动画了
            if (startCoinLength == 0)
                return
            val rewardDollarStr = MoneyFormatUtils.getTwoDecimalDollarsByCents(rewardNum)
            coinCashView.setDuration(1500L)
            coinCashView.text?.toString().let {
                if (!it.isNullOrEmpty()) {
                    // An empty reward string turns the start string empty, so the check below
                    // skips the animation.
                    var startCoinStr = if (rewardDollarStr.isEmpty())
                        "" else it

                    if (startCoinStr.isNotEmpty() && rewardDollarStr.isNotEmpty())
                        requireView().findViewById<ScrollingDigitalAnimation>(R.id.mDollarMallNumberText).apply {
                            // Turns commas into dots so that toFloat can parse an amount written
                            // with a decimal comma, for example "12,50" becomes "12.50".
                            if (text.toString().contains(","))
                                startCoinStr = startCoinStr.replace(",", ".")

                            // The sum is a Float, so its string may carry fewer digits than the
                            // start string. For example, "12.50" plus "1.00" gives 13.5, and the
                            // animation then runs from "12.50" to "13.5".
                            val endCoinFloat = (startCoinStr.toFloat()
                                    + rewardDollarStr.toFloat())
                            setNumberString(startCoinStr, endCoinFloat.toString())
                        }
                }
            }
        }


    }

}
