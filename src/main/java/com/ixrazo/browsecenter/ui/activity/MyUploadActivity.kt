/*
 * Shows the user's upload page: coin and cent balances read from LoginUtils, and two tabbed
 * fragments in a ViewPager linked to a MagicIndicator tab bar. Clicks go to wallet or revenue
 * screens, which are named by class-name strings. The upload button shows a shared upload-method
 * dialog once the storage-permission block runs, and the dialog's selection callback opens video
 * selection. The presenter fetches offline income asynchronously, and a positive result shows a
 * dialog whose action re-runs the upload click.
 */
package com.ixrazo.browsecenter.ui.activity

import android.view.View

import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.ui.adapter.CommonNavigatorAdapter
import com.ixrazo.baselibrary.ui.adapter.CommonToolBarPagerAdapter
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueIncomeDialogFragment
import com.ixrazo.baselibrary.widgets.dialog.UploadMethodSelectionDialogFragment
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.data.protocol.ValueIncomeOfflineBean
import com.ixrazo.browsecenter.injection.component.DaggerMyUpLoadComponent
import com.ixrazo.browsecenter.injection.module.MyUpLoadModule
import com.ixrazo.browsecenter.presenter.MyUpLoadPresenter
import com.ixrazo.browsecenter.presenter.view.MyUpLoadView
import com.ixrazo.browsecenter.ui.fragment.MyUpLoadAllFragment
import com.ixrazo.browsecenter.ui.fragment.MyUpLoadFeaturedFragment
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.browse_my_upload_activity_layout.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 我的上传
 */
@PageName("my_upload")
class MyUploadActivity : BaseMvpActivity<MyUpLoadPresenter>(), MyUpLoadView, View.OnClickListener, UploadMethodSelectionDialogFragment.OnSelectUploadMethodListener{

    /**
     * These lateinit fields are assigned in initView and must not be read before it runs.
     */
    private lateinit var mMyUploadPagerAdapter: CommonToolBarPagerAdapter
    private lateinit var mFragments: List<BaseFragment>//帖子
    private lateinit var categoryList: List<String>
    //选择上传方式底部弹窗
    private val mUploadMethodSelectionDialog by lazy { UploadMethodSelectionDialogFragment() }

    override fun setContent(): Any {
        return R.layout.browse_my_upload_activity_layout
    }

    override fun injectComponent() {
        DaggerMyUpLoadComponent.builder()
                .activityComponent(activityComponent)
                .myUpLoadModule(MyUpLoadModule())
                .build()
                .inject(this)

        // The presenter needs this view reference before initData calls valueIncomeOffline, or the
        // result could not reach this activity.
        mPresenter.mView = this
    }

    override fun setListener() {
       myUpLoadHeadIncomeDetails.setOnClickListener(this)
       myUpLoadDMoneyTextLayout.setOnClickListener(this)
       myUpLoadCMoneyTextLayout.setOnClickListener(this)
       myUpLoadHeadBack.setOnClickListener(this)
       myUpLoadInBtnLayout.setOnClickListener(this)
       // Touching the lazy dialog here creates it, so selectUploadMethod is wired up before the
       // first show.
       mUploadMethodSelectionDialog.setOnSelectUploadMethodListener(this)
    }

    override fun initData() {
        myUpLoadCMoneyText.text = LoginUtils.getCoinBalance().addComma()//金币
        // The cent balance is handed to MoneyFormatUtils for the red-envelope display text.
        myUpLoadDMoneyText.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.getCentBalance())//红包
        // The answer arrives later through onValueIncomeOfflineResult, not as a return value.
        mPresenter.valueIncomeOffline()
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this,myUpLoadToolBar)

        // Fragment order must match categoryList: index 0 is All and index 1 is Featured.
        mFragments = mutableListOf(MyUpLoadAllFragment() as BaseFragment, MyUpLoadFeaturedFragment() as BaseFragment)
        categoryList = mutableListOf(getString(R.string.All), getString(R.string.Featured))

        mMyUploadPagerAdapter = CommonToolBarPagerAdapter(supportFragmentManager, mFragments, categoryList)
        mViewPager.adapter = mMyUploadPagerAdapter

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator's width instead of making them
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = CommonNavigatorAdapter(categoryList, mViewPager)
        mTabLayout.setNavigator(commonNavigator)
        // Binding keeps the indicator in step with page swipes; tab taps reach mViewPager through
        // the navigator adapter.
        ViewPagerHelper.bind(mTabLayout, mViewPager)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.myUpLoadHeadBack -> finish()
            R.id.myUpLoadInBtnLayout ->{//上传
                SensorUtils.addElementClickEvent("upload_video","my_upload")
                // The same lazy dialog instance is reused on every tap, so if it is still attached
                // it is removed first, before show() adds it again.
                if(mUploadMethodSelectionDialog.isAdded){
                    supportFragmentManager.beginTransaction().remove(mUploadMethodSelectionDialog)?.commit()
                }
                //权限检查
                applicationStorageAuthority {
                    mUploadMethodSelectionDialog.show(supportFragmentManager, "mUploadMethodSelectionDialog")
                }
            }
            R.id.myUpLoadCMoneyTextLayout ->{//金币明细
                // The target activity is named by a string, so renaming that class breaks this at
                // runtime, not at compile time.
                startAct(this@MyUploadActivity, "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                        ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS)
            }
            // This opens the same wallet activity as the coin entry, with a different page index.
            R.id.myUpLoadDMoneyTextLayout -> {//自由红包提现
                startAct(this@MyUploadActivity, "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                        ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT)
            }
            R.id.myUpLoadHeadIncomeDetails -> {//内容收益明细
                startAct(this@MyUploadActivity, "com.ixrazo.bountyboardcenter.ui.activity.ContentRevenueDetailsActivity")
            }

            else -> {}
        }
    }

    override fun onValueIncomeOfflineResult(bean: ValueIncomeOfflineBean) {
        //离线收益弹窗
        if (bean.clapOffline + bean.heatOffline > 0)
            // The trailing lambda runs the upload click path again, including the permission block
            // and the method dialog.
            CommonDialogUtils.showGoldCoinValueIncomeDialogFragment(this@MyUploadActivity, GoldCoinValueIncomeDialogFragment.TYPE_OFFLINE_REVENUE_VIDEO, bean.clapOffline, bean.heatOffline) { onClick(myUpLoadInBtnLayout) }
    }

    /**
     * The upload-method dialog calls this through the listener registered in setListener.
     */
    override fun selectUploadMethod(){
        startAct(this@MyUploadActivity, "com.ixrazo.usercenter.ui.activity.VideoSelectionActivity")
    }
}
