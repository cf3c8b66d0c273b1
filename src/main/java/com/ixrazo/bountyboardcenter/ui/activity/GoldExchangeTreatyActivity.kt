/*
 * Shows the user's coin balance, its dollar value, an announcement banner and exchange Q&A on a
 * wallet screen. Each onResume asks the presenter for exchange info. The presenter answers through
 * onUserExchangeInfoResult, which hands the bean to one setter per screen section. The stored
 * coin-to-cent ratio decides whether the exchange button does anything. Banner dismissal is kept
 * in LoginUtils, so it lasts across visits until the announcement text changes.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.GoldExchangeTreatyBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExchangeTreatyPopUp
import com.ixrazo.bountyboardcenter.injection.component.DaggerGoldExchangeTreatyComponent
import com.ixrazo.bountyboardcenter.injection.module.GoldExchangeTreatyModule
import com.ixrazo.bountyboardcenter.presenter.GoldExchangeTreatyPresenter
import com.ixrazo.bountyboardcenter.presenter.view.GoldExchangeTreatyView
import com.ixrazo.bountyboardcenter.ui.adapter.GoldExchangeTreatyQAAdapter
import com.ixrazo.bountyboardcenter.utils.BountyDialogShowUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.bounty_activity_gold_exchange_treaty_layout.*

import java.util.ArrayList

/**
 * 金币兑现主页
 * */
@Route(path = "/BountyBoardCenter/MyWallet")
class GoldExchangeTreatyActivity : BaseMvpActivity<GoldExchangeTreatyPresenter>(), GoldExchangeTreatyView, View.OnClickListener {

    /**
     * Stays 0 until the first result arrives, so 0 also means "not loaded yet" for the exchange
     * button.
     */
    private var mRatioOfCoinToCent: Int = 0 // 金币和美分的兑现比率（多少金币兑换1美分）

    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter: GoldExchangeTreatyQAAdapter by lazy { GoldExchangeTreatyQAAdapter() }
    /**
     * Null until a result arrives, so tapping the info layout before then opens no dialog.
     */
    private var mExchangeInfoBean: GoldExchangeTreatyPopUp? = null

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mGoldExchangeTreatyHeadLayout)
        mGoldExchangeTreatyRecyclerView.isNestedScrollingEnabled = false
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mGoldExchangeTreatyRecyclerView.layoutManager = layoutManager
        mGoldExchangeTreatyRecyclerView.adapter = mAdapter
    }

    override fun setListener() {
        mGoldExchangeTreatyHeadBack.setOnClickListener(this)
        mGoldExchangeTreatyHeadBill.setOnClickListener(this)
        mGoldExchangeTreatyInfoLayout.setOnClickListener(this)
        mGoldExchangeTreatyClose.setOnClickListener(this)
        mGoldExchangeTreatyBtn.setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerGoldExchangeTreatyComponent
                .builder()
                .activityComponent(activityComponent)
                .goldExchangeTreatyModule(GoldExchangeTreatyModule())
                .build()
                .inject(this)
        // Results come back through mView, so it is set right after injection and before onResume
        // sends the first request.
        mPresenter.mView = this
    }

    override fun initData() {
        mWekList = ArrayList()
    }

    override fun setContent(): Any = R.layout.bounty_activity_gold_exchange_treaty_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mGoldExchangeTreatyHeadBack -> {
                this.finish()
            }
            R.id.mGoldExchangeTreatyHeadBill -> {
                ARouter.getInstance().build("/UserCenter/UserInformation").navigation()
            }
            R.id.mGoldExchangeTreatyInfoLayout -> {
                mExchangeInfoBean?.apply {
                    BountyDialogShowUtils.showUserExchangInfoDialog(this@GoldExchangeTreatyActivity, this)
                }

            }
            R.id.mGoldExchangeTreatyClose -> {
                // The flag lives in LoginUtils rather than in this activity, so later refreshes
                // keep the banner hidden while the announcement text stays the same.
                LoginUtils.inHideExChangeHint = true
                mGoldExchangeTreatyHintLayout.setVisible(false)
            }
            R.id.mGoldExchangeTreatyBtn -> {
                // The ratio is nonzero only after setUserAccountInfo has stored one, so taps
                // before loading are ignored; the ratio goes to the exchange screen as
                // "cashRatio".
                if (mRatioOfCoinToCent != 0) {
                    //友盟 点击提现按钮
                    MobclickAgent.onEvent(BaseApplication.context, UMBehaviorCollection.ClickExchangeBtn.EVENT_NAME)
                    AnkoInternals.internalStartActivity(this@GoldExchangeTreatyActivity, ExchangeMoneyActivity::class.java, arrayOf("cashRatio" to mRatioOfCoinToCent))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance and texts reload whenever the user comes back to
        // this screen, for example from the exchange screen.
        mPresenter.userExchangeInfo()
    }

    /**
     * Each setter reads its own part of the bean, so this order affects only which view updates
     * first.
     */
    override fun onUserExchangeInfoResult(bean: GoldExchangeTreatyBean) {
        setHeaderInfo(bean)
        setBottomInfo(bean)
        setAnnouncement(bean)
        setAdapter(bean)
        setUserAccountInfo(bean)
    }

    private var mWekList: List<Int>? = null

    /***
     * 设置结果文案数据（顶部）
     * @param bean
     */
    private fun setHeaderInfo(bean: GoldExchangeTreatyBean) {
        //设置结果文案数据
        if (bean.headerInfo.isNullOrEmpty().not()) {
            // A null or empty header leaves the text that was shown before in place.
            mGoldExchangeTreatyTipInfo.text = bean.headerInfo
        }
    }

    /**
     * 设置文字文案（底部）
     * @param bean
     */
    private fun setBottomInfo(bean: GoldExchangeTreatyBean) {
        //兑换说明弹窗数据
        mExchangeInfoBean = bean.popUp
        // Shown once any result has arrived, even if popUp is null; in that case tapping it does
        // nothing.
        mGoldExchangeTreatyInfoLayout.setVisible(true)
        mGoldExchangeTreatyInfo.text = bean.info
    }

    /**
     * 设置公告
     * @param bean
     */
    private fun setAnnouncement(bean: GoldExchangeTreatyBean) {
        // Example: stored text "A" and new text "B" differ, so the hide flag is cleared, "B" is
        // stored and shown. If the user then closes it, the next "B" matches and the banner stays
        // hidden. An empty announcement is never shown and leaves the stored text unchanged.
        val shotHint: Boolean = LoginUtils.inShowExChangeHintText != bean.announcement
        if (shotHint)
            LoginUtils.inHideExChangeHint = false
        if (bean.announcement.isNotEmpty() && !LoginUtils.inHideExChangeHint) {
            LoginUtils.inShowExChangeHintText = bean.announcement
            mGoldExchangeTreatyHintText.text = bean.announcement
            mGoldExchangeTreatyHintLayout.setVisible(true)
        }
    }

    private fun setAdapter(bean: GoldExchangeTreatyBean) {
        mAdapter.setNewData(bean.qa.items)
    }

    /**
     * 设置用户账户金额
     * @param bean
     */
    @SuppressLint("SetTextI18n")
    private fun setUserAccountInfo(bean: GoldExchangeTreatyBean) {
        mRatioOfCoinToCent = bean.ratioOfCoinToCent
        mGoldExchangeTreatyCoinsNum.text = LoginUtils.getCoinBalance().addComma()
        // Cents come from float division of the balance by the ratio. For example, 2550 coins at a
        // ratio of 100 gives 25.5 cents, which is then formatted as dollars.
        mGoldExchangeTreatyCashNum.text = "$ " + MoneyFormatUtils.getTwoDecimalDollarsByCents((LoginUtils.getCoinBalance().toFloat() / bean.ratioOfCoinToCent)) + " USD"
    }

}
