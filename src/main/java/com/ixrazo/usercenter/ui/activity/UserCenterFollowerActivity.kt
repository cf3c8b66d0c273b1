/*
 * Shows a two-tab screen of the user's following and followers lists, each a fragment in a view
 * pager with a tab strip above it. The pager, the adapter and the tab strip all share
 * mCategoryList for their titles. initView reads the starting tab from the launching intent, and
 * initData then builds the pages, the tab strip and the binding before selecting that tab.
 * setTabNum rewrites the tab titles later, so it may only be called after initData has run.
 */
package com.ixrazo.usercenter.ui.activity

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrazo.baselibrary.common.ElvaRixConstant.UserFansType
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowAdapter
import com.ixrazo.usercenter.ui.fragment.UserFollowersFragment
import com.ixrazo.usercenter.ui.fragment.UserFollowingFragment
import kotlinx.android.synthetic.main.user_activity_center_follower.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

@Route(path = "/UserCenter/CenterFollower")
class UserCenterFollowerActivity : BaseActivity() {
    private lateinit var mUserFansAdapter: UserCenterFollowAdapter
    private lateinit var mFragments: MutableList<Fragment>
    private lateinit var mCategoryList: MutableList<String>
    /**
     * Pager index of the tab to open: 0 is following and 1 is followers, matching the order of
     * mFragments.
     */
    private var mIndex = UserFansType.followers

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initView() {
        setToolbar(LoginUtils.getNickname(), true)
        // The extra is used directly as the pager index, so callers must pass 0 or 1.
        mIndex = intent.getIntExtra(UserFansType.ACTION_TYPE, UserFansType.followers)
    }

    override fun setContent(): Any {
        return R.layout.user_activity_center_follower
    }

    override fun initData() {
        mFragments = mutableListOf(UserFollowingFragment(), UserFollowersFragment())
        // Placeholder titles that sit at the same indexes as mFragments; setTabNum replaces them
        // once counts are known.
        mCategoryList = mutableListOf("0 Following", "0 Followers")
        mUserFansAdapter = UserCenterFollowAdapter(supportFragmentManager, mFragments, mCategoryList)
        mNoScrollViewPager.adapter = mUserFansAdapter
        // The navigator adapter reads mCategoryList for its count and titles, so the list must
        // exist before this call.
        setNavigator()
        // Binding relays the pager's scroll and selection events to the tab strip, keeping its
        // indicator in step.
        ViewPagerHelper.bind(mTabLayout, mNoScrollViewPager)
        mNoScrollViewPager.currentItem = mIndex
    }

    private fun setNavigator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = FollowerNavigatorAdapter()
        mTabLayout.navigator = commonNavigator
    }

    /**
     * Passing -1 for either count keeps that title unchanged. For example, setTabNum(12, -1) sets
     * index 1 to "12 Followers" and leaves index 0 as it was. notifyDataSetChanged then rebuilds
     * the title views from the list.
     */
    fun setTabNum(followers: Int, following: Int) {
        if (following != -1)
            mCategoryList[0] = "$following Following"
        if (followers != -1)
            mCategoryList[1] = "$followers Followers"
        mTabLayout.navigator.notifyDataSetChanged()
    }

    inner class FollowerNavigatorAdapter : CommonNavigatorAdapter() {
        override fun getTitleView(context: Context, index: Int): IPagerTitleView = ClipPagerTitleView(context).apply {
            text = mCategoryList[index]
            textColor = ContextCompat.getColor(context, R.color.color_000000)
            // Tapping a title selects its page, which the binding then reflects in the indicator.
            setOnClickListener { mNoScrollViewPager.currentItem = index }
        }

        override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
            // Height is the navigator's height minus 2dp twice, so the pill leaves a 2dp gap above
            // and below. For example, with 40px and 2dp equal to 3px, the height is 34px.
            lineHeight = context.resources.getDimension(R.dimen.common_navigator_height) - UIUtil.dip2px(this.context, 2.0).toFloat() * 2
            roundRadius = UIUtil.dip2px(this.context, 6.0).toFloat()
            yOffset = UIUtil.dip2px(this.context, 2.0).toFloat()
            xOffset = UIUtil.dip2px(this.context, 2.0).toFloat()
            setColors(ContextCompat.getColor(this.context, R.color.color_ffffff))
        }

        /**
         * The count follows the title list, so the tab strip shows two tabs.
         */
        override fun getCount(): Int = mCategoryList.size
    }
}
