/*
 * Runs the exchange screen, which shows chip, cash and gold balances, sells chips for gold or
 * cash, and converts red chips into cash. initData and initView ask the presenter for the goods
 * list, today's income and the chip assets. Results come back through the GameExchangeView
 * callbacks, and balance changes go through setMoneyAnimation. That method reads the balances
 * stored in LoginUtils, updates the text views, then writes the new totals back, so callers pass
 * deltas against the stored values. The dialog listener methods send user choices to the presenter
 * or open the next guide dialog.
 */
package com.ixrazo.challengecenter.ui.activity

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.filterChipNum
import com.ixrazo.baselibrary.ext.filterUnit
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.dialog.ClipGuideDialogManger
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.common.ChallengeConstant
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.data.protocol.GameExchangeListBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeUserIncomeBean
import com.ixrazo.challengecenter.injection.component.DaggerGameExchangeComponent
import com.ixrazo.challengecenter.injection.module.GameExchangeModule
import com.ixrazo.challengecenter.presenter.GameExchangePresenter
import com.ixrazo.challengecenter.presenter.view.GameExchangeView
import com.ixrazo.challengecenter.ui.adapter.GameExchangeChipAdapter
import com.ixrazo.challengecenter.ui.adapter.GameExchangeGoldAdapter
import com.ixrazo.challengecenter.ui.adapter.GameExchangeTipsAdapter
import com.ixrazo.challengecenter.utils.ChallengeDialogShowUtils
import com.ixrazo.challengecenter.utils.GameUtils
import com.ixrazo.challengecenter.widgets.dialog.ChipForExchangeDialog
import com.ixrazo.challengecenter.widgets.dialog.GameExChangeDialogView
import com.ixrazo.challengecenter.widgets.dialog.GameExchangeGuideDialogView
import com.ixrazo.provider.event.GameExchangeEvent
import com.ixrazo.provider.event.RefreshGameMoneyEvent
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.challenge_game_exchange_activity_layout.*

/**
 * @description ：游戏交易中心
 */
class GameExchangeActivity : BaseMvpActivity<GameExchangePresenter>(), GameExchangeView, View.OnClickListener,
    ChipForExchangeDialog.ExchangeListener, GameExChangeDialogView.GameExChangeListener,
    GameExchangeGuideDialogView.GameExchangeDismissListener {

    //商城上打开的dialog
    override fun clickBuy(quantity: Int, price: Float, type: Int, payType: Int) {
        // Only forwards the purchase; the balances on screen change later, in
        // onShopGoodsBuyResult.
        mPresenter.shopGoodsBuy(quantity, price, type, payType)
    }

    /**
     * 兑换引导关闭回调
     */
    override fun dismissExchangeGuide() {
        // Chains the guides: closing the exchange guide opens the give guide.
        ChallengeDialogShowUtils.showGameGiveGuideDialogView(this)
    }

    //数据列表
    private lateinit var mListGoldExchange: MutableList<GameExchangeListBean>
    // Both lists are created in initData and refilled in onShopGoodsListResult, so that callback
    // must not run before initData.
    private lateinit var mListChipExchange: MutableList<GameExchangeListBean>

    //提示列表
    private val mTipsLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    private val mGameExchangeTipsAdapter: GameExchangeTipsAdapter by lazy {
        GameExchangeTipsAdapter()
    }

    //金币兑换
    private val mCoinLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }
    private val mGameExchangeGoldAdapter: GameExchangeGoldAdapter by lazy {
        GameExchangeGoldAdapter()
    }

    //筹码兑换
    private val mChipLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }
    private val mGameExchangeChipAdapter: GameExchangeChipAdapter by lazy {
        GameExchangeChipAdapter()
    }

    /**
     * @description：页面布局
     */
    override fun setContent() = R.layout.challenge_game_exchange_activity_layout

    /**
     * 是否使用默认Toolbar
     */
    override fun hasToolbar() = true

    /**
     * 设置提示数据
     */
    private fun setGameExchangeTipsText() {
        // The list is rebuilt on each call and replaces the adapter's data.
        val tipsList: MutableList<String> = mutableListOf(
            "You can get <1> blue chips through activities, gifts, purchases, etc., play games with {2} all chips, and get [3] red chips in the game.",
            "{2} All chips can be used for game consumption."
        )
        mGameExchangeTipsAdapter.setNewData(tipsList)
    }

    /**
     * 新手引导展示
     */
    private fun setGameGuide() {
        // Posted so the button has been laid out; before layout getLocationInWindow would report
        // zeros. location[1] is the button's y position in the window.
        mGameExchangeBtn.post {
            //兑换按钮所在高度
            val location = IntArray(2)
            mGameExchangeBtn.getLocationInWindow(location)
            setGameGuideDialog(location[1])
        }
    }

    /**
     * 引导弹框
     */
    private fun setGameGuideDialog(top: Int, extra: String = "") {
        // Opens the guide at x 0 and the button's y; extra is empty unless a caller passes one.
        ClipGuideDialogManger.showClipGuideDialog(
            this,
            ClipGuideDialogManger.PopUpScene.FIRST_MENTION_AND_EXCHANGE,
            0,
            top,
            extra
        )
    }

    /**
     * 数字跳动的动画
     */
    private fun setMoneyAnimation(
        isStaticChip: Boolean, increaseStaticChip: Int,
        isActiveChip: Boolean, increaseActiveChip: Int,
        isDMoney: Boolean, increaseDMoney: Int,
        isCMoney: Boolean, increaseCMoney: Int
    ) {
        //金额最新
        val newCent: Int = LoginUtils.getCentBalance() + increaseDMoney
        // All new totals are computed from the stored balances before any view or store changes,
        // so the old values can still serve as animation start points. Example: stored static
        // chips 1000, increaseStaticChip 500 gives newStaticChip 1500; the text animates from
        // filterChipNum(1000) to filterChipNum(1500), then 1500 is stored.
        val newGold = LoginUtils.getCoinBalance() + increaseCMoney
        //蓝筹
        val newStaticChip: Int = LoginUtils.getStatic_chip() + increaseStaticChip
        val newActiveChip: Int = LoginUtils.getActive_chip() + increaseActiveChip


        // When the flag is true the value counts up over 1500 ms from old to new; otherwise the
        // new value is shown at once with commas.
        if (isStaticChip) {
            //蓝筹
            mStaticChipText.setDuration(1500L)
            mStaticChipText.setNumberString(
                filterChipNum(LoginUtils.getStatic_chip()),
                filterChipNum(newStaticChip)
            )
            mStaticChipUnitText.text = filterUnit(newStaticChip)

        } else if (!isStaticChip) {
            mStaticChipText.text = filterChipNum(newStaticChip).toDouble().addComma()
            mStaticChipUnitText.text = filterUnit(newStaticChip)
        }

        if (isActiveChip) {
            //红筹
            mActiveChipText.setDuration(1500L)
            mActiveChipText.setNumberString(
                filterChipNum(LoginUtils.getActive_chip()),
                filterChipNum(newActiveChip)
            )
            mActiveChipUnitText.text = filterUnit(newActiveChip)

        } else if (!isActiveChip) {
            mActiveChipText.text = filterChipNum(newActiveChip).toDouble().addComma()
            mActiveChipUnitText.text = filterUnit(newActiveChip)
        }

        if (isDMoney) {
            //美元
            mDMoneyText.setDuration(1500L)
            mDMoneyText.setNumberString(
                MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance()),
                MoneyFormatUtils.getTwoDecimalDollarsByCents(newCent)
            )
        } else if (!isDMoney) {
            mDMoneyText.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(newCent)
        }

        if (isCMoney) {
            //金币
            mCMoneyText.setDuration(1500L)
            // getCoinBalance() + increaseCMoney equals newGold here, because the stored coin
            // balance is only written after all views are updated.
            mCMoneyText.setNumberString(
                LoginUtils.getCoinBalance().toString(),
                (LoginUtils.getCoinBalance() + increaseCMoney).toString()
            )

        } else if (!isCMoney) {
            mCMoneyText.text = newGold.addComma()
        }

        //更新值
        LoginUtils.setCoinBalance(newGold)
        // These writes must come after every display update above; moved earlier, the animations
        // would start from the new values and show no change.
        LoginUtils.setCentBalance(newCent)
        LoginUtils.setStatic_chip(newStaticChip)
        LoginUtils.setActive_chip(newActiveChip)

    }

    /**
     * RecycleView选项配置
     */
    private fun setRecyclerViewByData() {
        //TipsData配置
        RecyclerViewTips.isNestedScrollingEnabled = false
        // With nested scrolling turned off, these lists do not take part in nested scrolling with
        // the page's scroll view.
        RecyclerViewTips.layoutManager = mTipsLayoutManager
        RecyclerViewTips.adapter = mGameExchangeTipsAdapter
        setGameExchangeTipsText()
        //金币数据配置
        RecyclerViewByCoin.isNestedScrollingEnabled = false
        RecyclerViewByCoin.layoutManager = mCoinLayoutManager
        RecyclerViewByCoin.adapter = mGameExchangeGoldAdapter

        //红筹数据配置
        RecyclerViewByChip.isNestedScrollingEnabled = false
        RecyclerViewByChip.layoutManager = mChipLayoutManager
        RecyclerViewByChip.adapter = mGameExchangeChipAdapter
    }

    /**
     * 筹码信息配置 ActiveChip
     */
    private fun setUserWalletInfo() {
        //红筹信息
        mGameExchangeActiveChip.text = LoginUtils.getActive_chip().addComma()
        //可兑现金
        val value = LoginUtils.getActive_chip().toFloat() / 10000000
        // Shows the red-chip balance divided by 10,000,000 as dollars; for example 25,000,000
        // chips gives 2.5, passed to getCashFormatPoint2.
        mGameExchangeCanGetMoney.text =
            TextStyleUtils.TextColorToAlpha50("$ ${MoneyFormatUtils.getCashFormatPoint2(value)}")
    }

    /**
     * 购买成功提示
     */
    private fun showSuccessToast() {
        ToastUtils.showAccountToast(this, "Purchase Successful")
    }

    /**
     * LinearLayout父布局滑到指定位置
     * mGameExchangeScrollView=ScrollView(作为父容器)
     * mGameExchangeScrollLayout=LinearLayout(作为子容器：可能被拉长)
     */
    private fun slideToSpecifiedPosition() {
        // Posted so the layout's height is measured. Scrolling to that height moves the ScrollView
        // as far down as it can go, because ScrollView clamps the target to its range.
        mGameExchangeScrollLayout.post {
            mGameExchangeScrollView.smoothScrollTo(0, mGameExchangeScrollLayout.height)
        }
    }

    /**
     * 点击事件设置
     */
    override fun setListener() {
        //兑换按钮
        mGameExchangeBtn.setOnClickListener(this)
        //筹码
        mStaticChipLayout.setOnClickListener(this)
        //红筹
        mActiveChipLayout.setOnClickListener(this)
        //美元
        mDMoneyLayout.setOnClickListener(this)
        //金币
        mCMoneyLayout.setOnClickListener(this)
        //金币兑换
        mGameExchangeGoldAdapter.setOnItemChildClickListener { adapter, view, position ->
            //数据
            val data = adapter.data[position] as GameExchangeListBean
            // Only the gold background view reacts; other child views in the item do nothing.
            when (view.id) {
                //点击每一个item ，跳出兑换弹框
                R.id.mExchangeGoldBgLayout -> {
                    // The test is strictly greater, so a coin balance exactly equal to the price
                    // opens the insufficient dialog (type 1).
                    if (LoginUtils.getCoinBalance() > data.price) {
                        //金币兑换,type = 1  价格(金币)，ID
                        ChallengeDialogShowUtils.showGameExChangeDialogView(
                            this,
                            data.quantity,
                            data.price,
                            data.id,
                            1,
                            this
                        )
                    } else {
                        ChallengeDialogShowUtils.showExChangeInsufficientDialogView(this, 1)
                    }

                }
            }

        }
        //筹码
        mGameExchangeChipAdapter.setOnItemChildClickListener { adapter, view, position ->
            //数据位置
            val data = adapter.data[position] as GameExchangeListBean
            // Only the chip background view reacts.
            when (view.id) {
                //点击每一个item ，跳出兑换弹框
                R.id.mExchangeChipBgLayout -> {
                    // Cents become a two-decimal dollar string and then a Float for comparison
                    // with the dollar price. For example, 1250 cents gives "12.50", which is 12.5,
                    // so a 10.0 item passes. An equal amount opens the insufficient dialog (type
                    // 2).
                    if (MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance()).toFloat() > data.price) {
                        //筹码兑换,type = 2  价格(现金)，ID
                        ChallengeDialogShowUtils.showGameExChangeDialogView(
                            this,
                            data.quantity,
                            data.price,
                            data.id,
                            2,
                            this
                        )

                    } else {
                        ChallengeDialogShowUtils.showExChangeInsufficientDialogView(this, 2)
                    }
                }
            }
        }

    }

    /**
     * 红筹兑换现金
     */
    override fun exchange(activeChip: Int, cash: Float, ratio: Int) {
        // Sends the chip amount and cash to the presenter; the balances change in
        // onShopExchangeCashResult.
        mPresenter.shopExchangeCash(activeChip, cash)
    }

    /**
     * @description：依赖注入（dagger组件方式）
     */
    override fun injectComponent() {
        // The Dagger component injects mPresenter, which is then given this activity as its view.
        // Presenter results can only reach the callbacks below after that assignment.
        DaggerGameExchangeComponent
            .builder()
            .activityComponent(activityComponent)
            .gameExchangeModule(GameExchangeModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    /**
     * @description：页面数据初始化方法
     */
    override fun initData() {

        // The lists are created before shopGoodsList is requested, so the result callback can
        // clear and refill them.
        mListGoldExchange = arrayListOf()
        mListChipExchange = arrayListOf()

        mPresenter.shopGoodsList()
        // Requests the income, passing the value from getTodayZero; the result is shown in
        // onGetUserIncome.
        mPresenter.getUserIncome(TimeFormatUtils.getTodayZero())
    }

    /**
     * 页面初始化
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        setToolbar("Exchange Center", true)
        //初始化RecycleView
        setRecyclerViewByData()

        //用户账户明细 筹码部分（非实时数据，需获取接口）
        setUserWalletInfo()
        //首次兑换且达到下限时展示引导
        if (ChallengeConstant.isFirstCashExchange && GameUtils.isGreaterThanLowerLimit()) {
            // The guide appears only when both the first-exchange flag and the lower-limit check
            // hold.
            setGameGuide()
        }
        //获取用户筹码信息
        mPresenter.gameAssets()

        // With all flags false and all deltas 0, this redraws the four balances from the stored
        // values without animation and writes the same values back.
        setMoneyAnimation(false, 0, false, 0, false, 0, false, 0)

    }


    /**
     * 各点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            //兑换
            R.id.mGameExchangeBtn -> {
                // The activity implements ChipForExchangeDialog.ExchangeListener, and its exchange
                // method sends the confirmed amounts to the presenter.
                ChipForExchangeDialog.getInstance(this).show(
                    supportFragmentManager,
                    "ChipForExchangeDialog"
                )
            }
            //筹码
            R.id.mStaticChipLayout -> {
                // Both chip layouts scroll the page to its bottom.
                slideToSpecifiedPosition()
            }
            //红筹
            R.id.mActiveChipLayout -> {
                slideToSpecifiedPosition()
            }
            //美元
            R.id.mDMoneyLayout -> {
                ARouter.getInstance().build("/BountyBoardCenter/AccountBalance").navigation()
            }
            //金币
            R.id.mCMoneyLayout -> {
                // Navigates by route string, then records the analytics event.
                ARouter.getInstance().build("/BountyBoardCenter/MyWallet").navigation()

                MobclickAgent.onEvent(
                    BaseApplication.context,
                    UMBehaviorCollection.TurnOnMyClapcoins.EVENT_NAME,
                    UMBehaviorCollection.TurnOnMyClapcoins.GAME_PAGE
                )
            }
        }
    }


    //游戏筹码接口(刷新蓝筹红筹)
    override fun onGameAssetsResult(bean: GameAssetsBean) {
        // Subtracting the stored values turns the server totals into deltas, so after
        // setMoneyAnimation the stored values equal the server's. Example: stored active chips
        // 200, server 350 gives +150, an animation from 200 to 350, and 350 stored.
        setMoneyAnimation(
            isStaticChip = true,
            increaseStaticChip = bean.STATIC_CHIP.toInt() - LoginUtils.getStatic_chip(),
            isActiveChip = true,
            increaseActiveChip = bean.ACTIVE_CHIP.toInt() - LoginUtils.getActive_chip(),
            isDMoney = false,
            increaseDMoney = 0,
            isCMoney = false,
            increaseCMoney = 0
        )
        // Runs after setMoneyAnimation so the wallet line reads the updated active-chip balance.
        setUserWalletInfo()
    }

    //今日收入
    override fun onGetUserIncome(bean: LuckTimeUserIncomeBean) {
        // Shows the income's ACTIVE_CHIP value with commas.
        mGameExchangeToDayIncome.text = "Today Income ${bean.ACTIVE_CHIP.addComma()}"
    }

    //红筹兑换现金结果
    override fun onShopExchangeCashResult(activeChip: Int, cash: Float) {
        // This event is sent before the balances change; the money refresh event is sent after
        // they are stored.
        Bus.send(GameExchangeEvent())
        //美元  红筹-
        setMoneyAnimation(
            isStaticChip = false,
            increaseStaticChip = 0,
            isActiveChip = true,
            increaseActiveChip = -activeChip,
            isDMoney = true,
            increaseDMoney = MoneyFormatUtils.getCentsByUSD(cash),
            isCMoney = false,
            increaseCMoney = 0
        )
        // By now the stored balances hold the lower red chips and the higher cents. For example,
        // cash 2.5 converted with getCentsByUSD adds those cents and removes activeChip red chips.
        Bus.send(RefreshGameMoneyEvent())
        setUserWalletInfo()
        showSuccessToast()
        //首次兑换时展示引导
        if (ChallengeConstant.isFirstCashExchange) {
            // The guide gets this activity as its dismiss listener, so closing it calls
            // dismissExchangeGuide.
            ChallengeDialogShowUtils.showGameExchangeGuideDialogView(this, this)
        }

    }

    //商品购买
    override fun onShopGoodsBuyResult(
        quantity: Int,
        price: Float,
        type: Int
    ) {
        // Type 1 means bought with gold and type 2 bought with cash. Both add quantity blue chips;
        // any other type changes no balance but still refreshes the wallet line and shows the
        // toast.
        when (type) {
            //金币
            1 -> {
                // The coin cost is price.toInt(), which cuts off any fraction, so 99.9 removes 99
                // coins.
                setMoneyAnimation(
                    isStaticChip = true,
                    increaseStaticChip = quantity,
                    isActiveChip = false,
                    increaseActiveChip = 0,
                    isDMoney = false,
                    increaseDMoney = 0,
                    isCMoney = true,
                    increaseCMoney = -price.toInt()
                )
                Bus.send(RefreshGameMoneyEvent())
            }
            //CHIP
            2 -> {
                // The dollar price is converted to cents and subtracted from the cash balance.
                setMoneyAnimation(
                    isStaticChip = true,
                    increaseStaticChip = quantity,
                    isActiveChip = false,
                    increaseActiveChip = 0,
                    isDMoney = true,
                    increaseDMoney = -MoneyFormatUtils.getCentsByUSD(price),
                    isCMoney = false,
                    increaseCMoney = 0
                )
                Bus.send(RefreshGameMoneyEvent())
            }
        }
        setUserWalletInfo()
        showSuccessToast()
    }

    //商品列表
    override fun onShopGoodsListResult(list: List<GameExchangeListBean>) {
        //清空
        mListGoldExchange.clear()
        // Clearing first keeps repeated results from piling up items.
        mListChipExchange.clear()
        //做滤筛处理
        for (bean in list) {
            //使用货币对兑换商品类型进行筛选，货币类型：GOLD/CASH。
            when (bean.currency) {
                "GOLD" -> {
                    mListGoldExchange.add(bean)
                }
                "CASH" -> {
                    // Items whose currency is neither "GOLD" nor "CASH" go into neither list and
                    // are not shown.
                    mListChipExchange.add(bean)
                }
            }
        }
        //刷新
        mGameExchangeGoldAdapter.setNewData(mListGoldExchange)
        // The same list instances are passed on every call and show the contents just filtered.
        mGameExchangeChipAdapter.setNewData(mListChipExchange)
    }


}
