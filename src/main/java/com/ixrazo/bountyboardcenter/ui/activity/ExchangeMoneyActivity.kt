/*
 * Converts the user's coin balance into cash: the user picks an amount with a range seek bar or by
 * typing it, and the screen shows the coin cost using the coins-per-cent ratio passed in the
 * intent. mCurrRefreshMode decides which control drives the other. In seek bar mode, progress is
 * written into the text box. In input mode, typed text is filtered by the text watcher and moves
 * the seek bar. setExChangeShape switches the exchange button between clickable, disabled and
 * loading states. Pressing exchange may show an ad first; exChange then sends the request through
 * the presenter, and the two result callbacks either broadcast the new balances and open the
 * confirmation screen or restore the button.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshFundTextEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.widgets.exchangeseek.OnRangeChangedListener
import com.ixrazo.baselibrary.widgets.exchangeseek.RangeSeekBar
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.injection.component.DaggerExchangeMoneyComponent
import com.ixrazo.bountyboardcenter.injection.module.ExchangeMoneyModule
import com.ixrazo.bountyboardcenter.presenter.ExchangeMoneyPresenter
import com.ixrazo.bountyboardcenter.presenter.view.ExchangeMoneyView
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.provider.analytic.ADConfigAdapter
import com.zj.provider.analytic.CAUtl
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.bounty_fragment_exchange_money.*

import java.util.Calendar

/**
 * @description : 现金兑现
 */
@PageName("coin_dollar")
class ExchangeMoneyActivity : BaseMvpActivity<ExchangeMoneyPresenter>(), ExchangeMoneyView, View.OnClickListener,TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, OnRangeChangedListener {
    /**
     * Coins needed per cent, read from the "cashRatio" extra in initView; 0 when the extra is
     * absent.
     */
    private var mRatioOfCoinToCent = 0 //现金的比例
    /**
     * Coin cost of the currently chosen cash, recomputed by setReduceCoins; exChange sends it
     * truncated with toInt.
     */
    private var mRealCoin = 0.0 //实际需要的赏金币
    /**
     * True while the keyboard counts as hidden. setExChangeShape only changes the seek bar layout
     * while this is true, and keyBoardHide restores that layout only when it is false.
     */
    private var isHide :Boolean = true
    private val CHARACTER_ZERO = "0"
    private val SPOT_SIGN  =  "."
    private val DIGITS  =  2 //小数点位数
    /**
     * Two-decimal dollar string that starts from 0 cents and is replaced in setMaxCash with the
     * balance's worth.
     */
    private var maxCashValue =  MoneyFormatUtils.getTwoDecimalDollarsByCents(0)  //最大现金
    /**
     * 0.01, one cent; any amount below it disables the exchange.
     */
    private var minValue = (1f/100f).toFloat()//最小的转换现金
    /**
     * Starts in seek bar mode, so the text watcher ignores text written programmatically until the
     * user types or presses Min or Max.
     */
    private var mCurrRefreshMode  = UpdateInfoMode.SCHEDULE_BAR_REFRESH_MODE

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun setContent(): Any {
        return R.layout.bounty_fragment_exchange_money
    }

    override fun injectComponent() {
        DaggerExchangeMoneyComponent.builder().activityComponent(activityComponent)
            .exchangeMoneyModule(ExchangeMoneyModule()).build().inject(this)
        // The presenter reports back through onUserExchangeResult and onUserExchangeResultFails on
        // this view.
        mPresenter.mView = this
    }

    override fun initView() {
        setToolbar(getString(R.string.My_Clapcoins), true)
        mRatioOfCoinToCent = intent.getIntExtra("cashRatio",0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        mExChangeBtn.setOnClickListener(this)
        mExChangeCashMax.setOnClickListener(this)
        mExChangeCashMin.setOnClickListener(this)
        mExChangeBtn.setOnClickListener(this)
        mExChangeWantToMoney.addTextChangedListener(this)
        SoftKeyBoardListener.setListener(this,this)
        // DigitsKeyListener(false, true) allows digits and a decimal point only, with no sign; the
        // next line replaces this listener with an equivalent shared instance.
        mExChangeWantToMoney.keyListener = object : DigitsKeyListener(false, true) {}
        mExChangeWantToMoney.keyListener = DigitsKeyListener.getInstance(false, true)
        mExChangeCashSeekBar.setOnRangeChangedListener(this)
        // Touch down only shows the cursor; returning false lets the EditText still take focus and
        // open the keyboard.
        mExChangeWantToMoney.setOnTouchListener { _ , event ->
            if ( event.action == MotionEvent.ACTION_DOWN) {
                cursorVisibleShow()
            }
            false
        }
    }

    override fun initData() {
        initUserConversion()
        initAd()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Switching to input mode first lets the text watcher handle "0.00". That text parses
            // to 0, so afterTextChanged leaves the button disabled with the input still editable,
            // overriding the clickable style set just before.
            R.id.mExChangeCashMin -> {
                mCurrRefreshMode = UpdateInfoMode.INPUT_BOX_REFRESH_MODE
                setMaxAndMinStyle(ButtonStyleMode.CLICKABLE_MODE)
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                setExchangeInfo(CHARACTER_ZERO)
                setTextAndSelection("0.00")
            }
            // maxCashValue is non-zero and not above itself, so afterTextChanged keeps the button
            // clickable and the seek bar at max.
            R.id.mExChangeCashMax -> {
                mCurrRefreshMode = UpdateInfoMode.INPUT_BOX_REFRESH_MODE
                setMaxAndMinStyle(ButtonStyleMode.NON_CLICKABLE_MODE)
                setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE)
                setExchangeInfo(maxCashValue)
                setTextAndSelection(maxCashValue)
            }
            R.id.mExChangeBtn -> {
                CCNewAnalyze.event("cash_exchanged")
                // Registration age is the elapsed time divided by one day's length. For accounts
                // 31 or more days old, a ready rewarded ad is preferred over an interstitial, and
                // the exchange then runs from adListener.onAdClosed. With no ad ready, or a
                // younger account, the exchange runs at once.
                if ((System.currentTimeMillis()-LoginUtils.regtime)/TimeFormatUtils.getMillisecondByDay(1)>=31){
                    //显示激励视频广告
                    when {
                        AdMod.isAdReady(AdType.REWARDED) -> {
                            ADConfigAdapter.instance.showAd(AdType.REWARDED)
                        }
                        AdMod.isAdReady(AdType.INTERSTITIAL) -> {
                            ADConfigAdapter.instance.showAd(AdType.INTERSTITIAL)
                        }
                        else -> {
                            exChange()
                        }
                    }
                }else{
                    exChange()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Filtering happens only in input mode. Each setTextAndSelection call re-enters this watcher
     * with the corrected text, so each rule below runs again on the new value.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (mCurrRefreshMode==UpdateInfoMode.INPUT_BOX_REFRESH_MODE){
            //如果包含的 . 数量小于等于1
            if (s.toString().split(SPOT_SIGN).size - 1 <= 1) {
                //先去掉字符串的空格符,然后再判断0~1位是否有小数点
                val str_0 = s.toString().trim().take(1)
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (str_0 == SPOT_SIGN) {
                    //如果是点( . )继续输入，那么0和点都得显示上
                    setTextAndSelection(CHARACTER_ZERO + s.toString().trim())
                }
                // Only the first two characters are compared, so "00" and also "005" are replaced
                // by a single "0".
                if (s.toString().trim().length >= 2) {
                    val str_01 = s.toString().trim().substring(0, 2)
                    if (str_01 == CHARACTER_ZERO + CHARACTER_ZERO) {
                        //首次输入时防止连续输入两个0
                        setTextAndSelection(CHARACTER_ZERO)
                    }
                }
                // Digits after the dot are length - 1 - indexOf("."). For "1.234" that is 5 - 1 -
                // 1 = 3, which exceeds 2, so the text is cut to substring(0, 1 + 2 + 1) = "1.23".
                if (s.toString().contains(SPOT_SIGN)) {
                    //如果包含小数点
                    if (s.toString().length - 1 - s.toString().indexOf(SPOT_SIGN) > DIGITS) {
                        //如果输入点之后的位数大于你设置的小数点位数时，那么将输入的第3位删除掉(相当让其添加无效)
                        setTextAndSelection(s.toString().subSequence(0, s.toString().indexOf(SPOT_SIGN) + DIGITS + 1).toString())

                    }
                }

                // Anything above the maximum is replaced by it, for example typing "4" with max
                // "3.50" shows "3.50"; a lone dot is skipped because it would parse as 0.
                if (s.toString() != SPOT_SIGN&&s.toString().length>0&&getMoneyToString(s.toString())>getMoneyToString(maxCashValue)) {
                    //如果结果大于你设置的最大金额，那么输入或达到的是最大的值
                    setTextAndSelection(maxCashValue)
                }

            } else {
                //如果小数点之后的输入的位数和小数点也进行输入，那么也是不能进行输入的，需要进行删除处理
                maxSpotSign(s.toString())
            }
        }
    }

    /**
     * Sets the button state and seek bar from the final text. Empty text, a lone dot or a zero
     * value disables the button while keeping the input editable. A value above max moves the seek
     * bar to max, and any other value moves it to the typed amount.
     */
    override fun afterTextChanged(s: Editable?) {
        if (mCurrRefreshMode==UpdateInfoMode.INPUT_BOX_REFRESH_MODE){
            if (s.toString().split(SPOT_SIGN).size - 1 <= 1) {
                //如果包含的 . 数量小于等于1
                if (s.toString().isEmpty()) {
                    setExchangeInfo(CHARACTER_ZERO)
                    setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE,true)
                } else {
                    // The zero check catches values such as "0.00" and "0.", which parse to 0.
                    if (s.toString() != SPOT_SIGN && getMoneyToString(s.toString()) != 0.0.toFloat()) {
                        if (s.toString()!=""&&getMoneyToString(s.toString()) > getMoneyToString(maxCashValue)){
                            setExchangeInfo(maxCashValue)
                            setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                        }else{
                            setExchangeInfo(s.toString())
                            setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
                        }
                    } else {
                        setExchangeInfo(CHARACTER_ZERO)
                        setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE,true)
                    }
                }
            } else {
                // With several dots the text is cut back first, then the coin cost and seek bar
                // follow the corrected text in the box.
                maxSpotSign(s.toString())
                setExchangeInfo(mExChangeWantToMoney.text.toString())
                setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
            }
        }
    }

    /**
     * 屏弊小数点之后的位数与小数点
     */
    private fun maxSpotSign(s: String) {
        // 返回子字符串
        var index = -1
        // Finds the first dot and keeps the text up to and including it, so "12.3." becomes "12.";
        // with no dot, index stays -1 and the text becomes empty.
        for (i in s.indices){
            if (s[i].toString()== SPOT_SIGN){
                index = i
                break
            }
        }
        setTextAndSelection(s.subSequence(0, index + 1).toString())
    }

    /**
     * Typing now drives the seek bar. The seek bar layout's visibility is changed through
     * setNotGone, and the sliding layout moves up by the keyboard height over 140 ms to stay above
     * the keyboard.
     */
    override fun keyBoardShow(height: Int) {
        isHide = false
        cursorVisibleShow()

        mCurrRefreshMode = UpdateInfoMode.INPUT_BOX_REFRESH_MODE
        mExChangeCashSeekBarLayout.setNotGone(false)
        mKeyboardSlidingLayout.animate()
            .translationY((-height).toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(140).start()
    }


    /**
     * The seek bar layout is restored only if keyBoardShow ran before; exChange sets isHide first,
     * so hiding the keyboard there leaves the layout as it is.
     */
    override fun keyBoardHide() {
        if (!isHide){
            mExChangeCashSeekBarLayout.setNotGone(true)
        }
        cursorVisibleHide()
        isHide = true
        mKeyboardSlidingLayout.animate()
            .translationY(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(140).start()
    }

    /**
     * In seek bar mode, the two-decimal progress is written into the box and the coin cost; the
     * text watcher ignores that write because the mode is not input. Below one cent disables the
     * button, exactly max highlights the Min label, and values in between highlight both labels.
     */
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        if (mCurrRefreshMode==UpdateInfoMode.SCHEDULE_BAR_REFRESH_MODE){
            setInfoByProgress(MoneyFormatUtils.getCashFormatPoint2(view.leftSeekBar.progress))
        }

        if(getMoneyToString(MoneyFormatUtils.getCashFormatPoint2(view.leftSeekBar.progress)) < minValue){
            setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE,true)
            setMaxAndMinStyle(ButtonStyleMode.CLICKABLE_MODE)
        }else if(getMoneyToString(MoneyFormatUtils.getCashFormatPoint2(view.leftSeekBar.progress)) == getMoneyToString(maxCashValue)){
            setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
            setMaxAndMinStyle(ButtonStyleMode.NON_CLICKABLE_MODE)
        }else{
            setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
            setMaxAndMinStyle(ButtonStyleMode.LOADING_MODE)
        }
    }

    /**
     * Touching the seek bar hands control back to it, so its changes write into the text box
     * again.
     */
    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        mCurrRefreshMode = UpdateInfoMode.SCHEDULE_BAR_REFRESH_MODE
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

    /**
     * Removes the text watcher and the listener added in initAd, so ad closes stop reaching this
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
       mExChangeWantToMoney.removeTextChangedListener(this)
       AdMod.removeAdListener(adListener)
    }

    private fun cursorVisibleHide(){
        mExChangeWantToMoney.isCursorVisible = false
    }

    private fun cursorVisibleShow(){
        mExChangeWantToMoney.isCursorVisible = true
    }
    /**
     *  设置可点击的兑换按钮背景
     *  @param style 1 可点击模式 2不可点击模式 3加载状态模式
     */
    private fun setExChangeShape(style :Int,isCanEnd : Boolean = false){
        // isCanEnd only matters in the disabled state, where it decides whether the input stays
        // editable and what is passed to setNotGone for the seek bar layout; that layout is only
        // changed while isHide is true.
        when(style){
            ButtonStyleMode.CLICKABLE_MODE->{
                if (isHide){
                    mExChangeCashSeekBarLayout.setNotGone(true)
                }
                mExChangeBtn.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_click_shape)
                mExChangeBtn.setTextColor(Color.parseColor("#FFFFFF"))
                mExChangeWantToMoney.setTextColor(Color.parseColor("#FEA30F"))
                mExChangeTipsOne.setNotGone(false)
                mExChangeBtn.text = getString(R.string.EXCHANGE)
                mExChangeWantToMoney.isEnabled = true
                mExChangeBtn.isEnabled = true
                setShowLoading(false)
            }

            ButtonStyleMode.NON_CLICKABLE_MODE->{
                if (isHide){
                    mExChangeCashSeekBarLayout.setNotGone(isCanEnd)
                }
                mExChangeBtn.setBackgroundResource(R.drawable.common_color_f2f2f2_radius_8_shape)
                mExChangeBtn.setTextColor(Color.parseColor("#C1C2C6"))
                mExChangeWantToMoney.setTextColor(Color.parseColor("#333333"))
                mExChangeTipsOne.setNotGone(true)
                // The tip shows the coins-per-cent ratio with comma grouping.
                mExChangeTipsOne.text  = String.format(getString(R.string.Clapcoins_less_than_cannot_be_converted),addComma(mRatioOfCoinToCent))
                mExChangeBtn.text = getString(R.string.UNABLE_TO_EXCHANGE)
                mExChangeWantToMoney.isEnabled = isCanEnd
                mExChangeBtn.isEnabled = false
                setShowLoading(false)
            }

            // Used while the exchange request runs: both input and button are disabled and the
            // spinner starts.
            ButtonStyleMode.LOADING_MODE->{
                if (isHide){
                    mExChangeCashSeekBarLayout.setNotGone(false)
                }
                mExChangeBtn.setBackgroundResource(R.drawable.common_color_f2f2f2_radius_8_shape)
                mExChangeBtn.setTextColor(Color.parseColor("#C1C2C6"))
                mExChangeWantToMoney.setTextColor(Color.parseColor("#333333"))
                mExChangeTipsOne.setNotGone(false)
                mExChangeBtn.text = getString(R.string.LOADING)
                mExChangeWantToMoney.isEnabled = false
                mExChangeBtn.isEnabled = false
                setShowLoading(true)
            }
        }
    }

    /**
     * 设置当前加载数据带进度的状态
     */
    @SuppressLint("SetTextI18n")
    private fun setExchangeInfo(cash: String){
        // Text-driven path: text that cannot be parsed counts as 0 for both the coin cost and the
        // seek bar position.
        setReduceCoins(getMoneyToString(cash))
        mExChangeCashSeekBar.setProgress(getMoneyToString(cash))
    }

    /**
     * 设置当前加载数据不带进度的状态
     */
    @SuppressLint("SetTextI18n")
    private fun setInfoByProgress(cash: String){
        // Progress-driven path: the seek bar already holds this value, so only the cost and the
        // text box change.
        setReduceCoins(getMoneyToString(cash))
        setTextAndSelection(cash)
    }

    /**
     * 根据滑动的值来控制最大或最小数量
     */
    private fun setMaxAndMinStyle(style: Int) {
        // The style constants pick label colours here. CLICKABLE makes Min grey and Max orange,
        // NON_CLICKABLE makes Min orange and Max grey, and LOADING makes both orange.
        when(style){
            ButtonStyleMode.CLICKABLE_MODE->{
                mExChangeCashMin.setTextColor(Color.parseColor("#333333"))
                mExChangeCashMax.setTextColor(Color.parseColor("#FEA30F"))
            }

            ButtonStyleMode.NON_CLICKABLE_MODE->{
                mExChangeCashMin.setTextColor(Color.parseColor("#FEA30F"))
                mExChangeCashMax.setTextColor(Color.parseColor("#333333"))
            }

            ButtonStyleMode.LOADING_MODE->{
                mExChangeCashMin.setTextColor(Color.parseColor("#FEA30F"))
                mExChangeCashMax.setTextColor(Color.parseColor("#FEA30F"))
            }
        }
    }

    /**
     *  更新最大现金值
     */
    private fun setMaxCash(){
        // Balance divided by the ratio gives the balance's worth in cents, for example 12345 coins
        // at 100 per cent is 123.45 cents, which MoneyFormatUtils turns into a two-decimal dollar
        // string. Setting the text here is ignored by the watcher while in seek bar mode.
        maxCashValue = MoneyFormatUtils.getTwoDecimalDollarsByCentss(LoginUtils.coinBalance.toFloat() / mRatioOfCoinToCent)
        mExChangeWantToMoney.setText(maxCashValue)
    }

    /**
     *   设置现金兑现操作后累计的最新的金币数量
     */
    @SuppressLint("SetTextI18n")
    private fun setReduceCoins(cash :Float) {
        // Cost is cents times ratio, so an amount of 123 cents at 100 coins per cent costs 12300
        // coins.
        mRealCoin = MoneyFormatUtils.getCentsByUSD(cash).toDouble() * mRatioOfCoinToCent
        mExChangeCoinsNeedReduceNum.text = "- ${addComma(mRealCoin)}"
    }

    /**
     * 设置是否显示加载图
     */
    private fun setShowLoading(isLoading :Boolean){
        // Swaps the static logo for the spinner, which turns about its own centre every 600 ms
        // until clearAnimation is called in the result callbacks.
        mExChangeCoinsChangeLogo.setNotGone(!isLoading)
        mExChangeCoinsLoadingLogo.setNotGone(isLoading)
        if (isLoading){
            val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            //设置动画执行时间
            animation.duration = 600
            //设置旋转次数（INFINITE代表一直转动）
            animation.repeatCount = Animation.INFINITE
            //保持动画状态
            animation.fillAfter = true
            //启动动画
            mExChangeCoinsLoadingLogo.startAnimation(animation)
        }
    }

    /**
     *  初始化用户兑换数据
     */
    @SuppressLint("SetTextI18n")
    private fun initUserConversion() {
        // setMaxCash must run first because the cost, label and button style all read
        // maxCashValue; the initial cost shown is for the full balance.
        setMaxCash()
        mExChangeCoinsNeedNum.text = addComma(LoginUtils.coinBalance)
        setReduceCoins(getMoneyToString(maxCashValue))
        setBtnStyle()
    }

    private fun setBtnStyle(){
        // When the balance is worth less than one cent, the button is disabled and the seek bar
        // range is left unset. Otherwise the range is 0 to max with the thumb at max.
        if(getMoneyToString(maxCashValue)<minValue){
            setExChangeShape(ButtonStyleMode.NON_CLICKABLE_MODE)
        }else{
            setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
            mExChangeCashSeekBar.setRange(0f,getMoneyToString(maxCashValue))
            mExChangeCashSeekBar.setProgress(getMoneyToString(maxCashValue))
        }
    }

    /**
     *  将金额字符串转为数值，无法解析时为0
     */
    private fun getMoneyToString(cash : String):Float{
        // Text that does not parse, such as "", "." or "1.2.", yields 0, while "1." parses to 1.0.
        var money = 0.0.toFloat()
        try{
            money = cash.toFloat()
        }catch (e: Exception){
        }
        return money
    }

    /**
     *  符合要求的清晰下设置字符串开光标显示
     */
    private fun setTextAndSelection( text : String) {
        // setText re-enters the text watcher before the cursor moves to the end of the new text;
        // any exception is printed and not rethrown.
        try {
            mExChangeWantToMoney.setText(text)
            mExChangeWantToMoney.setSelection(text.length)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     *  现金兑换
     */
    private fun exChange(){
        // Records the confirm click with the trimmed amount from the box.
        SensorUtils.addElementClickEvent("coin_cash_confirm","wallet",null,null,null,null,mExChangeWantToMoney.text?.trim().toString())
        // Set before hiding the keyboard so keyBoardHide does not restore the seek bar layout.
        isHide = true
        KeyboardUtils.hideSoftInput(mExChangeWantToMoney,this)
        setExChangeShape(ButtonStyleMode.LOADING_MODE)
        // Coins come from the last computed mRealCoin, while cents come from the current text
        // converted back from dollars, along with the ratio used.
        mPresenter.userExchange(
            mRealCoin.toInt(),MoneyFormatUtils.getCentsByUSD(getMoneyToString(mExChangeWantToMoney.text?.trim().toString())),
            mRatioOfCoinToCent)
    }

    override fun onUserExchangeResult(coins: Int, cents: Int) {
        // The notice flag has the form "<day>cc1" and is rewritten when it is empty or its stored
        // day is not after today's day of month. For example, "5cc1" on the 12th becomes "12cc1",
        // while "28cc1" on the 3rd is kept. The stored part before "cc" must be numeric or toInt
        // throws.
        val lastCashNotice = LoginUtils.isShowLastCashNotice
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        if (lastCashNotice.isEmpty()) {
            LoginUtils.isShowLastCashNotice = "${day}cc1"
        } else if (lastCashNotice.split("cc")[0].toInt() <= day) {
            LoginUtils.isShowLastCashNotice = "${day}cc1"
        }
        if (LoginUtils.mFirstExchange) {
            LoginUtils.mFirstExchange = false
        }
        mExChangeCoinsLoadingLogo.clearAnimation()
        setShowLoading(false)
        // Broadcasts the negative coin change, with cents on the money event, then opens the
        // confirmation screen with both amounts and closes this one.
        Bus.send(RefreshMoneyTextEvent(true ,-coins,true,cents))
        Bus.send(RefreshFundTextEvent(true ,-coins,false,0))
        StartActivityUtils.internalStartActivity(
                this,
                ConfirmationExchangeActivity::class.java,
                arrayOf("increaseCMoney" to coins,
                "increaseDMoney" to cents))
        finish()
    }

    /**
     * Stops the spinner; the clickable style re-enables the input and button and swaps the spinner
     * back for the logo.
     */
    override fun onUserExchangeResultFails() {
        mExChangeCoinsLoadingLogo.clearAnimation()
        setExChangeShape(ButtonStyleMode.CLICKABLE_MODE)
    }

    private fun initAd(){
        // The listener is added before both ad types are initialised, so a close from either type
        // reaches it.
        AdMod.addAdListener(adListener)
        AdMod.initAds(AdType.REWARDED,AdType.INTERSTITIAL)

    }
    /**
     * Any ad close, rewarded or interstitial, continues with exChange, which is how the ads shown
     * from onClick lead to the exchange.
     */
    private val adListener: ADListener = object : ADListener(){
        override fun onAdClosed(type: AdType?) {
            exChange()
        }
    }

    override fun onStart() {
        super.onStart()
        CAUtl.startPage("Wallet_Exchanging")
    }

    /**
     * Plain Int constants compared against mCurrRefreshMode in the watcher and seek bar callbacks.
     */
    class UpdateInfoMode{
        companion object {
            const val SCHEDULE_BAR_REFRESH_MODE = 1
            const val INPUT_BOX_REFRESH_MODE = 2
        }
    }

    /**
     * Plain Int constants used both for the button state in setExChangeShape and for the label
     * colours in setMaxAndMinStyle.
     */
    class ButtonStyleMode{
        companion object {
            const val CLICKABLE_MODE = 1
            const val NON_CLICKABLE_MODE = 2
            const val LOADING_MODE = 3
        }
    }
}
