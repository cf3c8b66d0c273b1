/*
 * Shows one raffle passed in the launching intent and lets the user choose how many tickets to buy
 * with either coins or cash. initData reads the Raffle, and setData fills the views and sets the
 * unit price and cost type. Then setAllNo or setNumeData decides which buttons are enabled. The
 * plus and minus clicks change mPurchaseNum and rerun setNumeData, while submit opens a dialog.
 * Bus events observed in initObserve make the presenter request free or paid tickets, and its
 * result callbacks update the ticket counts, balances and animations. mRaffle must be set by
 * initData before any of those events or callbacks run.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SpecialDateReplaceUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.provider.event.GetFreeTicketsEvent
import com.ixrazo.provider.event.GetTicketsPurchase
import com.ixrazo.provider.event.RefreshMoneyTextEvent
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.injection.component.DaggerRaffleDetailsComponent
import com.ixrazo.welfarecenter.injection.module.RaffleDetailsModule
import com.ixrazo.welfarecenter.presenter.RaffleDetailsPresenter
import com.ixrazo.welfarecenter.presenter.view.RaffleDetailsView
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils

import kotlinx.android.synthetic.main.welfare_activity_raffle.*

@Route(path = "/WelfareCenter/raffle")
class RaffleDetailsActivity : BaseMvpActivity<RaffleDetailsPresenter>(), RaffleDetailsView, View.OnClickListener {
    // Set from the intent in initData; the bus subscriptions, setUserMessage and both result
    // callbacks read it, so reaching them before initData would make lateinit throw.
    private lateinit var mRaffle: Raffle
    // Local copies of the sold and owned ticket counts, increased by the result callbacks so the
    // labels update without reloading the Raffle.
    private var mTicketsPool = 0
    private var mUserCurrPeriodTickets = 0
    // Ticket count for the next purchase, starting at 1 and changed only by the plus and minus
    // buttons. The purchase subscription and onTicketsPurchaseResult both read it, so it must
    // still hold the bought amount when the result arrives.
    private var mPurchaseNum = 1
    // Price of one ticket from Raffle.cost; for cash raffles it is compared in dollars, not cents.
    private var mUnitPrice = 0.0f
    // Stays -1 when cost_type is neither 0 nor 1, so the when in initData matches nothing and the
    // buttons keep their layout state.
    private var mCostType = -1 //0：C币，1：D币

    override fun setContent(): Any? = R.layout.welfare_activity_raffle

    // Both subscriptions are registered against this activity so that Bus.unregister in onDestroy
    // removes them; each reads mRaffle when the event arrives, not when subscribing.
    override fun initObserve() {
        Bus.observe<GetFreeTicketsEvent>()
            .subscribe {
                mPresenter.getFreeTickets(LoginUtils.userid, LoginUtils.token, mRaffle.raffleid)
            }.registerInBus(this)

        Bus.observe<GetTicketsPurchase>()
            .subscribe {
                mPresenter.getTicketsPurchase(LoginUtils.userid, LoginUtils.token, mRaffle.raffleid, mPurchaseNum)
            }.registerInBus(this)
    }

    //支出金钱效果
    private fun reduceMoneyAnimator(view: View, text: String) {
        // Shows the view, moves it up 100 pixels while fading it out over 1.6 s, then sets it to
        // GONE. The view must be a TextView, or the cast throws.
        view.visibility = View.VISIBLE
        (view as TextView).text = text
        val moveAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -100f)
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(moveAnim, alphaAnim)
        animatorSet.duration = 1600
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                (view as TextView).visibility = View.GONE
            }
        })
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mWelfareHeadLayout)
        //用户文本变为黑色
        StatusBarUtil.darkMode(this)
    }

    override fun setListener() {
        mWelfareBack.setOnClickListener(this)
        mWelfareQuestions.setOnClickListener(this)
        mRaffleReduce.setOnClickListener(this)
        mRaffleSubmit.setOnClickListener(this)
        mRafflePlus.setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerRaffleDetailsComponent.builder()
            .activityComponent(activityComponent)
            .raffleDetailsModule(RaffleDetailsModule())
            .build()
            .inject(this)
        // The presenter's view reference is assigned by hand after injection so that its results
        // reach onFreeTicketsResult and onTicketsPurchaseResult.
        mPresenter.mView = this
    }

    override fun initData() {
        //获取抽奖详情数据
        mRaffle = intent.getSerializableExtra("raffleData") as Raffle
        // setData must run before the when below, because it is what sets mCostType and
        // mUnitPrice.
        setData(mRaffle)
        when (mCostType) {
            0 -> {
                // Example: with a 500-coin ticket and a balance of 300, every button is disabled
                // and the shortfall is shown; with a balance of 800 the selector starts at one
                // ticket.
                if (LoginUtils.coinBalance < mUnitPrice)
                    setAllNo()
                else
                    setNumeData()
            }
            1 -> {
                // The cash balance is held in cents, turned into a two-decimal dollar string, then
                // parsed, so the comparison is in dollars.
                if (MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance).toFloat() < mUnitPrice)
                    setAllNo()
                else
                    setNumeData()
            }
        }
        // The free-ticket dialog appears only when the raffle offers free tickets and
        // user_obtain_free is 0.
        if (mRaffle.user_obtain_free == 0 && mRaffle.free_tickets > 0)
            WelfareDialogShowUtils.showNoviceCardRaffleDialog(this, mRaffle)
    }

    // Locked state for when even one ticket is unaffordable: greyed images, all three buttons
    // disabled, and the shortfall message shown.
    private fun setAllNo() {
        mRaffleReduce.setImageResource(R.mipmap.ic_raffle_no_have_reduce)
        mRaffleSubmit.setBackgroundResource(R.mipmap.ic_challenge_v_btn_no_bg)
        mRafflePlus.setImageResource(R.mipmap.ic_raffle_no_have_plus)
        //设置所有按钮不能点击
        mRaffleReduce.isEnabled = false
        mRaffleSubmit.isEnabled = false
        mRafflePlus.isEnabled = false
        mRaffleMessage.visibility = View.VISIBLE
        setUserMessage()
    }

    // Only the minus button's enabled flag is set here; the plus button is handled separately by
    // setNumPlusData.
    private fun setAllState(state: Boolean, setDrawable: Int, cost: String, setRes: Int, numText: String) {
        mRaffleReduce.isEnabled = state
        mRaffleReduce.setImageResource(setDrawable)
        mCostAmount.text = cost
        mRaffleSubmit.setBackgroundResource(setRes)
        mRaffleSubmit.text = numText
    }

    // Besides filling the views, seeds mTicketsPool, mUserCurrPeriodTickets, mUnitPrice and
    // mCostType, which the rest of the activity relies on.
    private fun setData(data: Raffle) {
        mRafflePic.loadUrl(data.pic)
        mRaffleBg.loadUrl(data.pic2)
        mTicketsPool = data.tickets_pool
        mUserCurrPeriodTickets = data.user_curr_period_tickets
        mRaffleTicketSold.text = TextStyleUtils.TextColorToYellow("Total Ticket Sold：$mTicketsPool", mTicketsPool.toString())
        mRaffleTickets.text = TextStyleUtils.TextColorToYellow("My Tickets：$mUserCurrPeriodTickets", mUserCurrPeriodTickets.toString())
        var quantity: String
        // quantity_type picks the unit text, and toInt drops any fraction; for example, quantity
        // 2.5 with type 1 gives " $ 2". Any other type gives an empty string.
        when (data.quantity_type) {
            0 -> quantity = " ${data.quantity.toInt()} clapcoins"//C币
            1 -> quantity = " $ ${data.quantity.toInt()}"
            else -> quantity = ""
        }
        // Only the placeholder branch highlights the substituted quantity; otherwise only the
        // label is bolded.
        if (data.desc.contains("{quantity}")) {
            val desc = data.desc.replace("{quantity}", quantity)
            mRaffleDescription.text = TextStyleUtils.TextBoldColorToYellow("Description: $desc", quantity, "Description: ")
        } else
            mRaffleDescription.text = TextStyleUtils.TextChangeBold("Description: ${data.desc}", "Description: ")

        // Padded with spaces so it reads well inside the rule text; the same string is passed as
        // the substring to highlight.
        var lotteryTime = " ${SpecialDateReplaceUtils.getTimeStampToMonth(data.lottery_time)}${SpecialDateReplaceUtils.getTimeStampToDay(data.lottery_time)} "
        // Order matters: the combined case must come first, or a rule with both placeholders would
        // take the lotteryTime-only branch and keep "{quantity}" unreplaced.
        when {
            data.rule.contains("{lotteryTime}") && data.rule.contains("{quantity}") -> {
                var rule = data.rule.replace("{lotteryTime}", lotteryTime)
                rule = rule.replace("{quantity}", quantity)
                mRaffleRules.text = TextStyleUtils.TextBoldColorToYellow("Official Rules: $rule", lotteryTime, quantity, "Official Rules: ")
            }
            data.rule.contains("{lotteryTime}") -> {
                val rule = data.rule.replace("{lotteryTime}", lotteryTime)
                mRaffleRules.text = TextStyleUtils.TextBoldColorToYellow("Official Rules: $rule", lotteryTime, "Official Rules: ")
            }
            data.rule.contains("{quantity}") -> {
                val rule = data.rule.replace("{quantity}", quantity)
                mRaffleRules.text = TextStyleUtils.TextBoldColorToYellow("Official Rules: $rule", quantity, "Official Rules: ")
            }
            else -> mRaffleRules.text = TextStyleUtils.TextChangeBold("Official Rules: ${data.rule}", "Official Rules: ")
        }
        // A cost_type other than 0 or 1 leaves the icon and amount untouched and mCostType at -1.
        mUnitPrice = data.cost.toFloat()
        when (data.cost_type) {
            0 -> {
                mCostTypeImage.setImageResource(R.mipmap.ic_daily_task_logo_coins)//C币
                mCostType = 0
                // With mPurchaseNum still 1 this shows the unit price: coins go through addComma,
                // while cash uses the plain float string, for example 2.5 becomes "2.5".
                mCostAmount.text = (mUnitPrice * mPurchaseNum).addComma()
            }
            1 -> {
                mCostTypeImage.setImageResource(R.mipmap.ic_scratch_card_money)//D币
                mCostType = 1
                mCostAmount.text = "${mUnitPrice * mPurchaseNum}"
            }
        }
        setUserMessage()
        // Balance text shrinks from 17 to 14 once the string reaches 7 characters, for example a
        // coin balance of 1234567 or cash of "12345.67".
        if (LoginUtils.coinBalance.toString().length >= 7)
            mUserCoins.textSize = 14f
        else
            mUserCoins.textSize = 17f
        if (MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance).length >= 7)
            mUserCashBalance.textSize = 14f
        else
            mUserCashBalance.textSize = 17f
        mUserCashBalance.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
        mUserCoins.text = LoginUtils.coinBalance.addComma()
    }

    // The flags choose between a 1.5 s counting animation and setting the text directly. The
    // deltas are signed, coins in coin units and cash in cents, and are added to the LoginUtils
    // balances for display only; the balances themselves are not changed here.
    private fun setMoneyAnimation(moneyCAnimation: Boolean, moneyC: Int, moneyDAnimation: Boolean, moneyD: Int) {
        val changeC = LoginUtils.coinBalance + moneyC
        val changeD = LoginUtils.centBalance + moneyD
        if (moneyCAnimation) {
            mUserCoins.setDuration(1500)
            mUserCoins.setNumberString(LoginUtils.coinBalance.toString(), (LoginUtils.coinBalance + moneyC).toString())
        } else {
            mUserCoins.text = changeC.addComma()
        }
        if (moneyDAnimation) {
            mUserCashBalance.setDuration(1500)
            mUserCashBalance.setNumberString(MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance), MoneyFormatUtils.getTwoDecimalDollarsByCents(changeD))
        } else
            mUserCashBalance.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(changeD)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mWelfareBack -> {
                finish()
            }
            R.id.mWelfareQuestions -> {//帮助
                AnkoInternals.internalStartActivity(this, WelfareTeachActivity::class.java, arrayOf())
            }
            // The minus button is enabled only while mPurchaseNum is above 1 (see setNumeData), so
            // the count cannot be lowered below 1 from here.
            R.id.mRaffleReduce -> {//减少购买数
                mPurchaseNum -= 1
                setNumeData()
            }
            R.id.mRaffleSubmit -> {//购买
                // The dialog only receives the count; the purchase request is sent by the
                // GetTicketsPurchase subscription.
                WelfareDialogShowUtils.showBuyCardRaffleDialog(this, mRaffle, mPurchaseNum, mUserCurrPeriodTickets)
            }
            R.id.mRafflePlus -> { //增加购买数
                // Plus is enabled only while one more ticket still passes the check in
                // setNumPlusData.
                mPurchaseNum += 1
                setNumeData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscriptions from initObserve so later events no longer reach this
        // activity's presenter.
        Bus.unregister(this)
    }

    // Refreshes the selector for the current mPurchaseNum: hides the shortfall message, updates
    // plus, then sets minus, cost and the submit label.
    private fun setNumeData() {
        mRaffleMessage.visibility = View.INVISIBLE

        setNumPlusData()

        // Example: at 100 coins per ticket, a count of 3 enables minus, shows cost "300" and the
        // label "Get 3 Ticket"; a count of 1 disables minus.
        when {
            mPurchaseNum > 1 -> setAllState(true, R.mipmap.ic_raffle_have_reduce, if (mCostType == 0) (mPurchaseNum * mUnitPrice).addComma() else (mPurchaseNum * mUnitPrice).toString(), R.mipmap.ic_challenge_v_btn_bg, "Get $mPurchaseNum Ticket")
            mPurchaseNum == 1 -> setAllState(false, R.mipmap.ic_raffle_no_have_reduce, if (mCostType == 0) (mPurchaseNum * mUnitPrice).addComma() else (mPurchaseNum * mUnitPrice).toString(), R.mipmap.ic_challenge_v_btn_bg, "Get $mPurchaseNum Ticket")
            else -> setAllState(false, R.mipmap.ic_raffle_no_have_reduce, if (mCostType == 0) (mPurchaseNum * mUnitPrice).addComma() else (mPurchaseNum * mUnitPrice).toString(), R.mipmap.ic_challenge_v_btn_no_bg, "Get $mPurchaseNum Ticket")
        }
    }

    private fun setNumPlusData() {
        // Uses strict less-than against the coin balance for both cost types. Example: price 100,
        // balance 300: at count 1, 200 < 300 enables plus; at count 2, 300 < 300 fails and
        // disables it.
        if ((mPurchaseNum + 1) * mUnitPrice < LoginUtils.coinBalance) {
            mRafflePlus.setImageResource(R.mipmap.ic_raffle_have_plus)
            mRafflePlus.isEnabled = true
        } else {
            mRafflePlus.setImageResource(R.mipmap.ic_raffle_no_have_plus)
            mRafflePlus.isEnabled = false
        }
    }

    // Shortfall for a single ticket, unit price minus balance; the coin case truncates, so price
    // 500 and balance 320 gives 180.
    private fun setUserMessage() {
        when (mRaffle.cost_type) {
            0 -> {
                val num = (mUnitPrice - LoginUtils.coinBalance).toInt()
                mRaffleMessage.text = TextStyleUtils.TextColorToYellow("You need more ${num.toDouble().addComma()} Clapcoins", num.toDouble().addComma())
            }
            1 -> {
                val num = mUnitPrice - MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance).toFloat()
                mRaffleMessage.text = TextStyleUtils.TextColorToYellow("You need more ${MoneyFormatUtils.getCashFormatPoint2(num)} Clapcoins", MoneyFormatUtils.getCashFormatPoint2(num))
            }
        }
    }

    // A free ticket adds exactly one to both counters and leaves the balances unchanged.
    override fun onFreeTicketsResult() {
        mTicketsPool += 1
        mUserCurrPeriodTickets += 1
        mRaffleTicketSold.text = TextStyleUtils.TextColorToYellow("Total Ticket Sold：$mTicketsPool", mTicketsPool.toString())
        mRaffleTickets.text = TextStyleUtils.TextColorToYellow("My Tickets：$mUserCurrPeriodTickets", mUserCurrPeriodTickets.toString())
    }

    override fun onTicketsPurchaseResult() {
        // Assumes mPurchaseNum is unchanged since the request was sent.
        mTicketsPool += mPurchaseNum
        mUserCurrPeriodTickets += mPurchaseNum
        mRaffleTicketSold.text = TextStyleUtils.TextColorToYellow("Total Ticket Sold：$mTicketsPool", mTicketsPool.toString())
        mRaffleTickets.text = TextStyleUtils.TextColorToYellow("My Tickets：$mUserCurrPeriodTickets", mUserCurrPeriodTickets.toString())

        when (mRaffle.cost_type) {
            0 -> {
                // The coin cost is truncated to Int; for 3 tickets at 100 it passes -300 to the
                // counter animation, the floating "-300" label and the RefreshMoneyTextEvent sent
                // to other listeners.
                setMoneyAnimation(true, -(mPurchaseNum * mUnitPrice).toInt(), false, 0)
                reduceMoneyAnimator(mReduceUserCoinsAnim, "-" + (mPurchaseNum * mUnitPrice).toInt())
                Bus.send(RefreshMoneyTextEvent(true, -(mPurchaseNum * mUnitPrice).toInt(), false, 0))
            }
            1 -> {
                // The cash cost is converted from dollars to cents for the balance arithmetic,
                // while the floating label uses the two-decimal dollar format.
                setMoneyAnimation(false, 0, true, -MoneyFormatUtils.getCentsByUSD(mPurchaseNum * mUnitPrice))
                reduceMoneyAnimator(mReduceUserCashAnim, "-" + MoneyFormatUtils.getCashFormatPoint2(mPurchaseNum * mUnitPrice))
                Bus.send(RefreshMoneyTextEvent(false, 0, true, -MoneyFormatUtils.getCentsByUSD(mPurchaseNum * mUnitPrice)))
            }
        }
    }
}
