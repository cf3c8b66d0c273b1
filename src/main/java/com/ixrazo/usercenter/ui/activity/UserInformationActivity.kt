/*
 * Shows income details in two tabs, clap coin and cash, each a fragment inside a ViewPager under a
 * MagicIndicator tab bar. initView builds the titles and fragments as two parallel lists: index 0
 * pairs with UserClapCoinFragment and index 1 with UserCashFragment. The pager adapter and the
 * navigator both read categoryList, so the two lists must keep the same order and length.
 */
package com.ixrazo.usercenter.ui.activity

import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.ui.adapter.CommonNavigatorAdapter
import com.ixrazo.baselibrary.ui.adapter.CommonToolBarPagerAdapter
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.ui.fragment.UserCashFragment
import com.ixrazo.usercenter.ui.fragment.UserClapCoinFragment
import com.zj.provider.analytic.CAUtl
import kotlinx.android.synthetic.main.user_activity_user_information.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class UserInformationActivity : BaseActivity() {

    /**
     * All three fields are assigned only in initView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryList: MutableList<String>
    private lateinit var mFragments: MutableList<BaseFragment>
    private lateinit var mUserInfoPagerAdapter: CommonToolBarPagerAdapter


    override fun initView() {
        setToolbar(getString(R.string.Income_Details), true)
        categoryList = mutableListOf(getString(R.string.Clapcoin), getString(R.string.Cash))
        mFragments = mutableListOf(
            UserClapCoinFragment(),
            UserCashFragment()
        )

        mUserInfoPagerAdapter = CommonToolBarPagerAdapter(supportFragmentManager, mFragments, categoryList)
        mViewPager.adapter = mUserInfoPagerAdapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = CommonNavigatorAdapter(categoryList, mViewPager)
        // The navigator adapter gets the same mViewPager, so tapping a tab can move the pager.
        mTabLayout.navigator = commonNavigator

        //设置指示器和ViewPager的联动
        ViewPagerHelper.bind(mTabLayout, mViewPager)
    }


    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the page start is recorded again each time the activity
        // becomes visible.
        CAUtl.startPage("UserAssetsRecord_UNDIFINED")
    }


    override fun setContent() = R.layout.user_activity_user_information


    override fun hasToolbar() = true


}
