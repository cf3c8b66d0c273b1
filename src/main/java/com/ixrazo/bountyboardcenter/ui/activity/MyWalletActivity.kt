/*
 * Shows a two-tab wallet screen whose pages live in a ViewPager2, plus a full-screen web overlay
 * that runs an SMS verification page from the app's assets and reports back through a JavaScript
 * bridge. initData and initListener use the lateinit views that initView assigns, so initView has
 * to run before them. initData subscribes to two bus events that pass a new balance on to a shared
 * text event and to the matching tab fragment, and then builds the tab manager. A caller opens the
 * overlay with isShowSmsOrcWebView and stores a callback there, and orcCallback runs that callback
 * on success.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.event.RefreshWalletCcMoneyEvent
import com.ixrazo.baselibrary.event.RefreshWalletUsMoneyEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.common.CashOutSmsOrcWebView
import com.ixrazo.bountyboardcenter.ui.fragment.DollarMallFragment
import com.ixrazo.bountyboardcenter.ui.fragment.GoldExchangeFragment
import com.zj.cf.fragments.BaseTabFragment
import com.zj.cf.managers.TabFragmentManager
import com.zj.provider.base.RBaseActivity
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

@PageName("wallet")
class MyWalletActivity : RBaseActivity() {
    /**
     * Kept in the companion object, so these values are shared by every instance and outlive any
     * one activity. No code in this class writes them.
     */
    companion object {
        /**
         * 货币币种
         */
        var currency : String = ""
        /**
         * 汇率
         */
        var rate: Float = 0f
    }
    /**
     * Each isShowSmsOrcWebView call replaces this, and hiding sets it to an empty lambda.
     * orcCallback invokes it, so the page must have been opened through isShowSmsOrcWebView before
     * it reports success.
     */
    private lateinit var orcCall : () -> kotlin.Unit
    private var fm: TabFragmentManager<*, *>? = null

    private var mTabLayout: TabLayout? = null
    private lateinit var orcWebView: CashOutSmsOrcWebView
    private lateinit var vOrcBackgroundLay: FrameLayout

    private lateinit var mHistoryIm: AppCompatImageView

    override fun getContentId(): Int {
        return R.layout.bounty_activity_wallet_layout
    }

    /**
     * Tabs are titled "Clapcoins" and the localized Cash string. Index 0 maps to
     * GoldExchangeFragment and index 1 to DollarMallFragment, and mCurrIndex picks the page shown
     * first.
     */
    private fun initFrg(mCurrIndex : Int) {
        if (mTabLayout == null) return

        val bundle = Bundle()
        val cash = getString(R.string.Cash)
        val diamond = getString(R.string.diamond)
        val spark = getString(R.string.spark)
        val frgStrList : Array<String> = arrayOf("Clapcoins", cash)

        fm = object :
            TabFragmentManager<String, BaseTabFragment>(this, findViewById<ViewPager2>(R.id.mMyWalletViewPager), mCurrIndex, mTabLayout!!,
                *frgStrList) {
            override fun tabConfigurationStrategy(tab: TabLayout.Tab, position: Int) {
                val dataInfo = this.curData[position]
                val data = dataInfo.d
                tab.text = data
            }

            override fun onCreateFragment(tag: String, position: Int): BaseTabFragment {
                // Fragments are chosen by matching the tab tag against frgStrList. Any tag outside
                // the two entries throws.
                return if (tag == frgStrList[0]) {
                    GoldExchangeFragment()
                } else if (tag == frgStrList[1]) {
                    DollarMallFragment()
                } else {
                    throw IllegalStateException("no tab data found")
                }
            }
        }
        // Position 1 is the Cash tab, so the analytics event is logged each time the pager settles
        // on it.
        findViewById<ViewPager2>(R.id.mMyWalletViewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    CCNewAnalyze.event("tab_cash_clicked")
                }
            }
        })
    }

    override fun initData() {
        // Falls back to 0, the Clapcoins tab, when the intent carries no index.
        val mCurrIndex = intent.getIntExtra(ElvaRixConstant.WALLET_PAGE_INDEX,0)
        Bus.observe<RefreshWalletCcMoneyEvent>()
            .subscribe {
                // The dollar fields are false/0, so only the coin part of the balance text
                // changes. The safe cast turns the fragment refresh into a no-op when fm is still
                // null or that fragment has not been created yet.
                Bus.send(RefreshMoneyTextEvent(it.isChange, it.coins, false, 0))
                (fm?.getFragmentById("GoldExchangeFragment_FID") as? GoldExchangeFragment)?.setUserAccountInfo()
            }.registerInBus(this)
        Bus.observe<RefreshWalletUsMoneyEvent>()
            .subscribe {
                // This mirrors the coin handler: the coin fields are false/0, and the cents go
                // straight to the dollar fragment.
                Bus.send(RefreshMoneyTextEvent(false, 0, it.isChange, it.cents))
                (fm?.getFragmentById("DollarMallFragment_FID") as? DollarMallFragment)?.onlyModifyData(it.cents)
            }.registerInBus(this)
        mTabLayout?.tabMode = TabLayout.MODE_FIXED
        mTabLayout?.tabGravity = TabLayout.GRAVITY_FILL

        ViewLoading.show(this)
        // Exposes this activity to the page's JavaScript as smsOrcVerification. Only methods
        // marked @JavascriptInterface, such as orcCallback, can be called from the page.
        orcWebView.addJavascriptInterface(this,"smsOrcVerification")
        initFrg(mCurrIndex)
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.mMyWalletLayout).setOnClickListener {
            KeyboardUtils.hideSoftInput(findViewById<LinearLayout>(R.id.mMyWalletLayout),this@MyWalletActivity)
        }
        findViewById<RelativeLayout>(R.id.mMyWalletHeadBack).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.mMyWalletHeadBill).setOnClickListener {
            // The coin tab opens the user information screen by class name. Any other tab, or a
            // null fm, opens the cash-out history.
            when (fm?.getCurrentItemId()) {
                "GoldExchangeFragment_FID"-> {
                    startAct(this@MyWalletActivity,"com.ixrazo.usercenter.ui.activity.UserInformationActivity")
                }
                else -> {
                    StartActivityUtils.internalStartActivity(this@MyWalletActivity, CashOutHistoryActivity::class.java, arrayOf())
                }
            }
        }
        // Tapping the backdrop closes the overlay and swaps the stored callback for a no-op.
        vOrcBackgroundLay.setOnClickListener {
            isShowSmsOrcWebView(false){}
        }
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, findViewById<View>(R.id.mMyWalletToolBar))
        orcWebView = findViewById(R.id.cash_out_orc_webview)
        mTabLayout = findViewById(R.id.wallet_tab_lay)
        vOrcBackgroundLay = findViewById(R.id.cash_out_orc_lay)
        mHistoryIm = findViewById(R.id.im_history)
    }

    /**
     * 加载短信ocr认证H5页面
     */
    private fun loadSmsOrcVerificationUrl() {
        orcWebView.loadUrl("file:///android_asset/sms_orc_verification/sms_orc_verification_index.html")
    }

    /**
     * The page is reloaded every time the overlay is shown, so each verification starts from a
     * fresh page.
     */
    fun isShowSmsOrcWebView(isShow: Boolean, call: () -> kotlin.Unit) {
        this.orcCall = call
        vOrcBackgroundLay.setNotGone(isShow)
        if (isShow) {
            loadSmsOrcVerificationUrl()
        }
    }


    /**
     * The tab manager is cleared and the bus subscriptions are dropped before the base class
     * finishes teardown.
     */
    override fun onDestroy() {
        fm?.clear()
        Bus.unregister(this)
        super.onDestroy()
    }

    /**
     * 短信认证H5回调
     */
    @JavascriptInterface
    fun orcCallback(resultType: Int) {//resultType：0：成功，其他：失败
        // Bridge calls arrive off the main thread, so the UI work is posted to it. A result of 0
        // runs the stored callback, and any other value shows a failure toast. In both cases the
        // overlay is then hidden.
        runOnUiThread {
            if (resultType == 0) {
                orcCall.invoke()
            } else {
                ToastUtils.showAccountToast(
                    this@MyWalletActivity, resources.getString(R.string.Fail)
                )
            }
            isShowSmsOrcWebView(false){}
        }
    }
}
