/*
 * Shows a two-page pager of upload lists (All and Featured) with the user's coin and cash
 * balances, and opens wallet, revenue and upload flows from clicks. initData relies on the views
 * bound in initView, so initView must run first. initData then builds the fragments, adapter and
 * tab indicator, and requests offline earnings. The activity keeps the visible page's title in
 * curPage and passes page changes and its own pause/resume to the fragments, so that only the
 * visible fragment is resumed. Back presses go to visible fragments first.
 */
package com.zj.rebuild.personal.upload

import android.view.KeyEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueIncomeDialogFragment
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.personal.PersonalApi
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.rebuild.R
import com.zj.rebuild.challenge.ins.adapters.InsGroupNavigatorAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.DrawableTextView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@PageName("my_upload")
class MyUploadActivity : RBaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * The order here matches tabTitles and the pager positions: index 0 is All and index 1 is
     * Featured.
     */
    private lateinit var mFragments: List<MyUploadBaseFragment>

    private lateinit var vpContent: ViewPager
    private lateinit var tableLayout: MagicIndicator
    private lateinit var vBack: View
    private lateinit var vIncomeDetails: View
    private lateinit var tvUpLoadCoins: DrawableTextView
    private lateinit var tvUpLoadCashes: DrawableTextView
    private lateinit var uploadBtn: View

    /**
     * Title of the visible page, sent as the page argument of the upload click event.
     */
    private var curPage: String = ""

    override fun getContentId(): Int {
        return R.layout.act_my_upload_content
    }

    override fun initData() {
        mFragments = mutableListOf(MyUploadAllFragment(), MyUploadFeatureFragment())
        // Seeded here because onPageSelected only updates curPage when the selection changes.
        curPage = mFragments[0].pageTitle

        val tabTitles: MutableList<String> = mutableListOf(
            getString(R.string.All),
            getString(R.string.Featured),
        )

        val myUploadPagerAdapter = MyUploadPagerAdapter(
            supportFragmentManager,
            mFragments,
            tabTitles
        )
        vpContent.adapter = myUploadPagerAdapter


        // tab
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter =
            InsGroupNavigatorAdapter(tabTitles, vpContent)
        tableLayout.navigator = commonNavigator
        // Passes pager scroll and selection to the indicator so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(tableLayout, vpContent)

        // listener
        vpContent.addOnPageChangeListener(this)

        tvUpLoadCoins.text = LoginUtils.coinBalance.addComma()
        // The cash balance is held in cents and goes through the cents-to-dollars formatter before
        // the USD label is added.
        tvUpLoadCashes.text =
            MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance) + " USD"

        //获取创作者离线收益
        onValueIncomeOfflineResult()

    }

    /**
     * The income dialog appears only when the call succeeded, data is non-null and clap plus heat
     * totals are positive, so 0 + 0 shows nothing. Confirming it runs the storage-authority
     * wrapper and then opens the upload method popup.
     */
    private fun onValueIncomeOfflineResult() {
        PersonalApi.valueIncomeOffline { isSuccess, data, message ->
            if (isSuccess && data != null && (data.clapOffline + data.heatOffline) > 0) {
                CommonDialogUtils.showGoldCoinValueIncomeDialogFragment(
                    this,
                    GoldCoinValueIncomeDialogFragment.TYPE_OFFLINE_REVENUE_VIDEO,
                    data.clapOffline,
                    data.heatOffline
                ) {
                    applicationStorageAuthority {
                        // No clicked view exists here, so the window's content root is the popup
                        // anchor.
                        UploadMethodPop.show(window.decorView.findViewById(android.R.id.content), true)
                    }
                }
            }
        }
    }

    override fun initListener() {
        vBack.setOnClickListener { this.finish() }
        // onUploadClick is a property initialized during construction, so it is already set when
        // initListener runs.
        uploadBtn.setOnClickListener(onUploadClick)

        // Both balance views open the same wallet activity by class name; they differ only in the
        // page-index extra, coins tab versus cash-out tab.
        tvUpLoadCoins.setOnClickListener {
            this.startAct(
                "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS
            )
        }

        tvUpLoadCashes.setOnClickListener {
            this.startAct(
                "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT
            )
        }

        vIncomeDetails.setOnClickListener {
            this.startAct("com.ixrazo.bountyboardcenter.ui.activity.ContentRevenueDetailsActivity")
        }
    }

    /**
     * Logs the click with the current page title, then opens the popup only inside the
     * applicationStorageAuthority block, using the clicked view as the anchor.
     */
    private var onUploadClick: ((View) -> Unit) = {
        SensorUtils.addElementClickEvent("upload_video", curPage, "", others = *arrayOf("page_name" to "my_upload"))
        applicationStorageAuthority {
            UploadMethodPop.show(it, true)
        }
    }

    override fun initView() {
        // vp
        vpContent = findViewById(R.id.my_upload_act_vp_content)

        // 滑动指示器
        tableLayout = findViewById(R.id.my_upload_act_table_bar)
        vBack = findViewById(R.id.my_upload_act_v_back)

        vIncomeDetails = findViewById(R.id.my_upload_act_income_detail)
        tvUpLoadCoins = findViewById(R.id.my_upload_act_coins)
        tvUpLoadCashes = findViewById(R.id.my_upload_act_cashes)

        uploadBtn = findViewById(R.id.my_upload_act_upload)

        vIncomeDetails.setBackgroundResource(R.mipmap.ic_my_wallet_head_coins_logo)
        initListener()
    }

    override fun onDestroy() {
        // Unregisters so the pager stops calling back into a destroyed activity.
        vpContent.removeOnPageChangeListener(this)
        super.onDestroy()
    }

    /**
     * Each added, non-hidden fragment may consume a back press, and the first one that returns
     * true stops default handling. A null event skips the fragments entirely.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (fragment in mFragments) {
                if (fragment.isAdded && !fragment.isHidden) {
                    event?.let {
                        if (fragment.onKeyDown(keyCode, it)) {
                            return true
                        }
                    }
                }
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Resumes only the fragment at the new position and pauses all others. For example, selecting
     * 1 pauses All and resumes Featured.
     */
    override fun onPageSelected(position: Int) {
        mFragments.forEachIndexed { index, fragment ->
            if (index == position) {
                curPage = fragment.pageTitle
                fragment.onPagerResume()
            } else {
                fragment.onPagerPause()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Pauses every added fragment, not just the visible one, so onResume must resume the current
     * page again.
     */
    override fun onPause() {
        mFragments.forEachIndexed { index, fragment ->
            if (fragment.isAdded) {
                fragment.onPagerPause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val curPosition = vpContent.currentItem
        // getOrNull guards against a current index outside the fragment list.
        mFragments.getOrNull(curPosition)?.apply {
            if (isAdded) {
                onPagerResume()
            }
        }
    }
}
