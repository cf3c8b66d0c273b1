/*
 * Shows one scratch card's details and pays out its reward. The card arrives as a serialized extra
 * and fills a three-column picture grid and the reward headings, next to the user's coin and cash
 * balances; it may also open a tips dialog. Both mask views report scratch completions here, and
 * every second completion opens the reward dialog. A SubmissionCardEvent on the bus makes the
 * presenter submit the card. The presenter then calls onSubmissionCardResult, which floats a
 * "+amount" label, animates the balance text, broadcasts RefreshMoneyTextEvent and closes the
 * activity when the float animation ends.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.provider.data.protocol.CardListBean
import com.ixrazo.provider.event.RefreshMoneyTextEvent
import com.ixrazo.provider.event.SubmissionCardEvent
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.CardDetailsTipsBean
import com.ixrazo.welfarecenter.injection.component.DaggerCardDetailComponent
import com.ixrazo.welfarecenter.injection.module.CardDetailsModule
import com.ixrazo.welfarecenter.presenter.CardDetailsPresenter
import com.ixrazo.welfarecenter.presenter.view.CardDetailsView
import com.ixrazo.welfarecenter.ui.adapter.CardDetailsAdapter
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils
import com.ixrazo.welfarecenter.widgets.MaskView
import kotlinx.android.synthetic.main.welfare_activity_card_details.*

@Route(path = "/WelfareCenter/cardDetails")
class CardDetailsActivity : BaseMvpActivity<CardDetailsPresenter>(), CardDetailsView, MaskView.OnGuaGuaKaCompleteListener, View.OnClickListener, View.OnTouchListener {


    // Card passed in by the launching intent. Only the first entry of its content list is read
    // anywhere here: for the pictures, the default reward, the submission id and the payout.
    private var mCardContent: CardListBean? = null

    private val mAdapter: CardDetailsAdapter by lazy { CardDetailsAdapter() }

    // Three columns for the card's pictures.
    private val gridManager: GridLayoutManager by lazy { GridLayoutManager(this, 3) }

    // Counts onComplete calls from both mask views together and is never reset, so its parity
    // decides when the reward dialog opens.
    private var mCompleteNum = 0

    // The handler reads mCardContent!!, so an event that arrives before initView has stored the
    // card throws. registerInBus ties the subscription to this activity.
    override fun initObserve() {
        Bus.observe<SubmissionCardEvent>()
                .subscribe { mPresenter.submissionCard(LoginUtils.userid, LoginUtils.token, mCardContent!!.content[0].uscid) }.registerInBus(this)
    }

    override fun initView() {
        mPresenter.mView = this

        // The intent must carry a CardListBean under "cardContent"; a missing extra makes this
        // non-null cast throw.
        mCardContent = intent.getSerializableExtra("cardContent") as CardListBean

        mCardDetailsRecyclerView.layoutManager = gridManager
        mCardDetailsRecyclerView.adapter = mAdapter
        // Keeps the grid out of nested scrolling, so it does not scroll on its own inside its
        // parent.
        mCardDetailsRecyclerView.isNestedScrollingEnabled = false
    }

    override fun setListener() {
        mCardDetailsTextMaskView.setCompleteListener(this)
        mCardDetailsMaskView.setCompleteListener(this)
        mCardDetailsBack.setOnClickListener(this)
        mCardDetailsMaskView.setOnTouchListener(this)
        mCardDetailsTextMaskView.setOnTouchListener(this)
    }

    override fun injectComponent() {
        DaggerCardDetailComponent.builder()
                .activityComponent(activityComponent)
                .cardDetailsModule(CardDetailsModule())
                .build()

                .inject(this)
        mPresenter.mView = this
    }

    override fun initData() {

        // Shrinks the font for long numbers. A coin balance of 1234567 has seven digits and gets
        // 14sp, while 123456 keeps 17sp. The length is taken from the raw number, before addComma
        // adds separators.
        if (LoginUtils.coinBalance.toString().length >= 7) {
            mCardDetailsUserCoins.textSize = 14F
        } else {
            mCardDetailsUserCoins.textSize = 17F
        }
        // Same rule for cash, measured on the formatted dollar string that is also displayed
        // below.
        if (MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance).length >= 7) {
            mCardDetailsUserCash.textSize = 14F
        } else {
            mCardDetailsUserCash.textSize = 17F
        }
        mCardDetailsUserCash.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance)
        mCardDetailsUserCoins.text = LoginUtils.coinBalance.addComma()

        if (mCardContent != null) {
            mAdapter.addData(mCardContent!!.content[0].pics)
            // reward_type and reward_quantity are parallel comma lists read by position, and the
            // headline uses only the last entry of each. For example, "0,1,0" with "5,2,10" gives
            // type "0", so the image shows and the title reads "10".
            val mRewardTypes = mCardContent!!.reward_type.split(",")
            val mRewardNumber = mCardContent!!.reward_quantity.split(",")

            // A last type other than "0" or "1" leaves the image and title as the layout set them.
            when (mRewardTypes.last()) {
                "0" -> {
                    mCardDetailsImage.setVisible(true)
                    mCardDetailsTitle.text = mRewardNumber[mRewardNumber.size - 1]
                }
                "1" -> {
                    mCardDetailsImage.setVisible(false)
                    mCardDetailsTitle.text = " $ " + mRewardNumber[mRewardNumber.size - 1]
                }
            }


            // Type 0 shows the image and the reward truncated to a whole number, so 12.0 becomes
            // "12". Type 1 hides the image and shows the Double as dollars, so 0.5 becomes " $
            // 0.5".
            when (mCardContent!!.content[0].default_reward_type) {
                0 -> {
                    mCardDetailsImageContent.setVisible(true)
                    mCardDetailsTextContent.text = mCardContent!!.content[0].default_reward.toInt().toString()
                }
                1 -> {
                    mCardDetailsImageContent.setVisible(false)
                    mCardDetailsTextContent.text = " $ " + mCardContent!!.content[0].default_reward.toString()
                }
            }

            mTextLayoutImage.loadFitCenterUrl(mCardContent!!.icon)

            val cardTipsBean = mutableListOf<CardDetailsTipsBean>()

            // Walks the reward lists backwards and stops before index 0, so position 0 never
            // becomes a tip. With three types it adds indices 2 then 1; a single type gives an
            // empty list. mRewardNumber must be at least as long as mRewardTypes, or indexing
            // throws.
            for (index in mRewardTypes.size - 1 downTo 1) {
                cardTipsBean.add(CardDetailsTipsBean(mCardContent!!.icon, mRewardTypes[index], index.toString(), mRewardNumber[index]))
            }

            // The tips dialog opens only while the card name is not found in
            // LoginUtils.isShowScrapingCardTips.
            if (LoginUtils.isShowScrapingCardTips.indexOf(mCardContent!!.name) == -1) {
                WelfareDialogShowUtils.showScrapingCardTipsDialog(this, cardTipsBean, mCardContent!!.name)
            }

        }
    }

    // Only the back button is handled; it closes the screen without submitting.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCardDetailsBack -> {
                finish()
            }
        }
    }

    // Shows balances raised by the given increments without changing LoginUtils. A true flag
    // counts the text from the old value to the new one over 1500 ms. A false flag writes the new
    // value at once, which with a zero increment re-displays the current balance. Coins are whole
    // numbers; cash is in cents.
    private fun setMoneyAnimation(isCMoney: Boolean, increaseCMoney: Int, isDMoneyText: Boolean, increaseDMoney: Int) {
        val expectCoins = LoginUtils.coinBalance + increaseCMoney
        val expectCent = LoginUtils.centBalance + increaseDMoney
        if (isCMoney) {
            mCardDetailsUserCoins.setDuration(1500)
            mCardDetailsUserCoins.setNumberString(LoginUtils.coinBalance.toString(),
                    (LoginUtils.coinBalance + increaseCMoney).toString())
        } else if (!isCMoney) {
            mCardDetailsUserCoins.text = expectCoins.addComma()
        }

        if (isDMoneyText) {
            mCardDetailsUserCash.setDuration(1500)
            mCardDetailsUserCash.setNumberString(MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance),
                    MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance + increaseDMoney))
        } else if (!isDMoneyText) {
            mCardDetailsUserCash.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(expectCent)
        }
    }

    // Both mask views call this, so the dialog opens after the second, fourth and later even
    // completions, for example once both layers have been scratched off.
    override fun onComplete() {
        //完成刮卡
        mCompleteNum++
        if (mCompleteNum % 2 == 0) {
            WelfareDialogShowUtils.showCardRewardDialog(this, mCardContent!!.content[0])
        }
    }

    // Pays out quantity plus default_reward. When both are coins (type 0) or both are dollars
    // (type 1), they are summed into one label: 3.0 and 2.0 coins give "+5". Otherwise each part
    // goes through its own branch and a zero amount is skipped. So quantity_type 0 with 10.0 and
    // default_reward_type 1 with 0.5 show "+10" on coins and "+0.5" on cash. Dollar amounts reach
    // setMoneyAnimation and the event as cents via getCentsByUSD.
    override fun onSubmissionCardResult() {

        if (mCardContent!!.content[0].quantity_type == 0 && mCardContent!!.content[0].default_reward_type == 0) {
            val allCn = mCardContent!!.content[0].quantity + mCardContent!!.content[0].default_reward
            addMoneyAnimator(mCardDetailsUserCoinsAnim, "+${allCn.toInt()}")
            setMoneyAnimation(true, allCn.toInt(), false, 0)
            Bus.send(RefreshMoneyTextEvent(true, allCn.toInt(), false, 0))
        } else if (mCardContent!!.content[0].quantity_type == 1 && mCardContent!!.content[0].default_reward_type == 1) {
            val allDollar = mCardContent!!.content[0].quantity + mCardContent!!.content[0].default_reward
            addMoneyAnimator(mCardDetailsUserCashAnim, "+$allDollar")
            setMoneyAnimation(false, 0, true, MoneyFormatUtils.getCentsByUSD(allDollar.toFloat()))
            Bus.send(RefreshMoneyTextEvent(false, 0, true, MoneyFormatUtils.getCentsByUSD(allDollar.toFloat())))
        } else {

            when (mCardContent!!.content[0].quantity_type) {
                0 -> {
                    if (mCardContent!!.content[0].quantity != 0.0) {
                        addMoneyAnimator(mCardDetailsUserCoinsAnim, "+${mCardContent!!.content[0].quantity.toInt()}")
                        setMoneyAnimation(true, mCardContent!!.content[0].quantity.toInt(), false, 0)
                        Bus.send(RefreshMoneyTextEvent(true, mCardContent!!.content[0].quantity.toInt(), false, 0))
                    }
                }
                1 -> {
                    if (mCardContent!!.content[0].quantity != 0.0) {
                        addMoneyAnimator(mCardDetailsUserCashAnim, "+${mCardContent!!.content[0].quantity}")
                        setMoneyAnimation(false, 0, true, MoneyFormatUtils.getCentsByUSD(mCardContent!!.content[0].quantity.toFloat()))
                        Bus.send(RefreshMoneyTextEvent(false, 0, true, MoneyFormatUtils.getCentsByUSD(mCardContent!!.content[0].quantity.toFloat())))
                    }
                }
            }

            when (mCardContent!!.content[0].default_reward_type) {
                0 -> {
                    if (mCardContent!!.content[0].default_reward != 0.0) {
                        addMoneyAnimator(mCardDetailsUserCoinsAnim, "+${mCardContent!!.content[0].default_reward.toInt()}")
                        setMoneyAnimation(true, mCardContent!!.content[0].default_reward.toInt(), false, 0)
                        Bus.send(RefreshMoneyTextEvent(true, mCardContent!!.content[0].default_reward.toInt(), false, 0))
                    }
                }
                1 -> {
                    if (mCardContent!!.content[0].default_reward != 0.0) {
                        addMoneyAnimator(mCardDetailsUserCashAnim, "+${mCardContent!!.content[0].default_reward}")
                        setMoneyAnimation(false, 0, true, MoneyFormatUtils.getCentsByUSD(mCardContent!!.content[0].default_reward.toFloat()))
                        Bus.send(RefreshMoneyTextEvent(false, 0, true, MoneyFormatUtils.getCentsByUSD(mCardContent!!.content[0].default_reward.toFloat())))
                    }
                }
            }
        }
    }

    override fun setContent(): Any {
        return R.layout.welfare_activity_card_details
    }


    // The view must be a TextView, since it is cast before its text is set. The label fades from
    // opaque to clear while rising 100 px over 1600 ms. When the animation ends, the label is
    // hidden and the activity finishes, so each payout label closes the screen.
    private fun addMoneyAnimator(view: View, text: String) {
        view.visibility = View.VISIBLE
        (view as TextView).text = text

        val set = AnimatorSet()

        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0f, -100f), alpha)
        set.duration = 1600
        set.start()

        // The listener is added after start() yet still receives the end callback, because the
        // animation runs over later frames.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.visibility = View.GONE
                finish()
            }
        })
    }

    // While a finger is on either mask, the parent is told not to intercept, so a scroll container
    // cannot take the scratch gesture. ACTION_UP hands control back to the parent.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (v.id) {
            R.id.mCardDetailsTextMaskView -> {
                //通知父View不要拦截触摸事件
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    //手指抬起后允许父View重新拦截
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            R.id.mCardDetailsMaskView -> {
                //通知父View不要拦截触摸事件
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    //手指抬起后允许父View重新拦截
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Returning false lets the mask view's own onTouchEvent still receive the event.
        return false
    }
}
