/*
 * Shows the coin balance and the cash balance, held in cents, as two scrolling-digit texts inside
 * an inflated layout. The values are seeded from LoginUtils and kept in step with the LiveData
 * fields of CoinCashCenter. Observers pass each new value to updateCoin or updateCash, which
 * either roll the digits from the last shown value or set the text outright, then record the value
 * as current. Whether to roll comes first from an XML attribute, then from sNeedCoinAnimation,
 * which an animated update resets to false. Observers follow window attachment, and tapping either
 * text opens the wallet screen on its tab.
 */
package com.zj.rebuild.user_level.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.CoinCashCenter
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SoundPoolPlayer
import com.ixrazo.baselibrary.widgets.ScrollingDigitalAnimation
import com.zj.rebuild.R

class CoinCashView @JvmOverloads constructor(
    c: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(c, attrs, defStyle) {

    private lateinit var mCoinText: ScrollingDigitalAnimation
    private lateinit var mCashText: ScrollingDigitalAnimation

    var showChangeAnimation = false

    /**
     * These are the last values shown; they are the start of the next rolling animation, and they
     * let the observers ignore a repeat of the same value.
     */
    private var curCoin = LoginUtils.coinBalance
    private var curCash = LoginUtils.centBalance

    /**
     * Built on first use; onDetachedFromWindow stops and destroys it.
     */
    private val mPlayer by lazy { SoundPoolPlayer.create(context) }

    private val mCoinObserver = Observer<Int> {
        if (it != curCoin) {
            updateCoin(it, showChangeAnimation)
        }
    }

    private val mCashObserver = Observer<Int> {
        if (it != curCash) {
            updateCash(it, showChangeAnimation)
        }
    }

    private val mAnimationObserver = Observer<Boolean> {
        this.showChangeAnimation = it
    }

    init {
        // This runs before the attributes are read, because the colour and background settings
        // below need mCoinText and mCashText assigned.
        initView(c)
        val typedArray = c.obtainStyledAttributes(attrs, R.styleable.CoinCashView)
        showChangeAnimation = typedArray.getBoolean(R.styleable.CoinCashView_showAnimation, false)

        val coinTextColor = typedArray.getColor(R.styleable.CoinCashView_coinTextColor, 0)
        // 0 stands for "not set", so a colour whose int value is 0 keeps the layout's own colour.
        if (coinTextColor != 0) {
            mCoinText.setTextColor(coinTextColor)
        }
        val coinBg = typedArray.getDrawable(R.styleable.CoinCashView_coinBackground)
        if (coinBg != null) {
            mCoinText.setBackground(coinBg)
        }

        val cashTextColor = typedArray.getColor(R.styleable.CoinCashView_cashTextColor, 0)
        if (cashTextColor != 0) {
            mCashText.setTextColor(cashTextColor)
        }
        val cashBg = typedArray.getDrawable(R.styleable.CoinCashView_cashBackground)
        if (cashBg != null) {
            mCashText.setBackground(cashBg)
        }
        mCashText.setDuration(1000)
        mCoinText.setDuration(1000)
        // Returns the TypedArray to the framework once every attribute is read; it must not be
        // used after this.
        typedArray.recycle()
    }

    /**
     * Cents to the two-decimal dollar text: 1234 gives "12.34", 100 gives "1.00".
     */
    private fun getCashString(cashCent: Int) = MoneyFormatUtils.getTwoDecimalDollarsByCents(cashCent)

    private fun goMallModule(c: Context) {
        NewVersionStatisticsUtils.general_clapcoins_click()
        SensorUtils.addElementClickEvent("top_coin")
        // Starts the wallet activity by class name, with the page index extra set to the coin tab;
        // goWithDrawModule does the same for the cash-out tab.
        c.startAct(
            "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
            Pair(ElvaRixConstant.WALLET_PAGE_INDEX, ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS)
        )
    }

    private fun goWithDrawModule(c: Context) {
        NewVersionStatisticsUtils.general_cash_click()
        SensorUtils.addElementClickEvent("top_dollar")
        c.startAct(
            "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
            Pair(ElvaRixConstant.WALLET_PAGE_INDEX, ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT)
        )
    }

    private fun initView(c: Context) {
        val itemView = LayoutInflater.from(c).inflate(R.layout.view_coin_cash_combine, this, true)
        this.mCoinText = itemView.findViewById(R.id.coin_text)
        this.mCashText = itemView.findViewById(R.id.cash_text)
        this.mCashText.setPostfixString(DEFAULT_SUFFIX_CASH)
        registerChangeObserver(c)
        // Uses curCoin, which an observer delivery during registration may already have updated,
        // so the text matches the stored value either way.
        this.mCoinText.setTextDirectly("${curCoin}")
        this.mCashText.setTextDirectly("${getCashString(curCash)}")
        this.mCoinText.setOnClickListener { goMallModule(c) }
        this.mCashText.setOnClickListener { goWithDrawModule(c) }
    }

    private fun playSound(resId: Int) {
        try {
            // A sound still playing is stopped before the new one starts; any exception is printed
            // and dropped, so the balance update carries on.
            if (mPlayer.isPlaying) {
                mPlayer.stop()
            }
            mPlayer.play(resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerChangeObserver(c: Context) {
        // The context must be a LifecycleOwner or this cast throws. Observers are removed when the
        // view is detached and registered again when it is attached.
        CoinCashCenter.sCoin.observe(c as LifecycleOwner, mCoinObserver)

        // Same owner as above. LiveData ignores a repeat observe of an observer already added with
        // that owner, so the second call from onAttachedToWindow adds no duplicate.
        CoinCashCenter.sCashCent.observe(c, mCashObserver)

        CoinCashCenter.sNeedCoinAnimation.observe(c, mAnimationObserver)
    }

    private fun updateCash(cash: Int, showAnimation: Boolean) {
        if (showAnimation) {
            // Posts false so the next change is shown without rolling; postValue is delivered
            // later on the main thread, so this update still rolls.
            CoinCashCenter.sNeedCoinAnimation.postValue(false)
            // Rolls from the last shown amount to the new one; for example, 1234 to 1500 cents
            // rolls "12.34" to "15.00".
            mCashText.setNumberString("${getCashString(curCash)}", "${getCashString(cash)}")
        } else {
            mCashText.setTextDirectly("${getCashString(cash)}")
        }
        curCash = cash
    }

    private fun updateCoin(coin: Int, showAnimation: Boolean) {
        if (showAnimation) {
            CoinCashCenter.sNeedCoinAnimation.postValue(false)
            mCoinText.setNumberString("$curCoin", "$coin")
            // The sound plays only for increases; a drop still rolls the digits silently.
            if (coin > curCoin) {
                playSound(R.raw.add_coin_animate)
            }
        } else {
            mCoinText.setTextDirectly("$coin")
        }
        // Recorded after the text change because the animation above needs the old value as its
        // start.
        curCoin = coin
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-adds the observers removed in onDetachedFromWindow; the context must still be a
        // LifecycleOwner.
        registerChangeObserver(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoinCashCenter.sCoin.removeObserver(mCoinObserver)
        CoinCashCenter.sCashCent.removeObserver(mCashObserver)
        CoinCashCenter.sNeedCoinAnimation.removeObserver(mAnimationObserver)
        mPlayer.stop()
        mPlayer.destroy()
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_SUFFIX_CASH = ""
    }
}
