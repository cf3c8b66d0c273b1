/*
 * Hosts two pages in a ViewPager, the debris fragment at index 0 and the gifts fragment at index
 * 1, with a tab image for each. Each tab image shows a selected or unselected icon that follows
 * the current page. A tab click sets the icons and moves the pager. A swipe reaches the same icon
 * update through onPageSelected. Header buttons close the screen, open RedeemHistoryActivity, or
 * open the explanation page through the ARouter web route.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.ui.adapter.DebrisForGiftsAdapter
import com.ixrazo.welfarecenter.ui.fragment.MyDebrisFragment
import com.ixrazo.welfarecenter.ui.fragment.MyGiftsFragment
import kotlinx.android.synthetic.main.welfare_activity_debris_for_gifts_layout.*

/**
 *@Description 碎片、礼包页面
 */
@Route(path = "/WelfareCenter/debris_gifts")
class DebrisForGiftsActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    //Viewpager存储的Fragment
    private lateinit var mFragments: MutableList<BaseFragment>     //fragment集合
    // Built in initView over mFragments, so the pager's page order is the list order.
    private lateinit var mUserInfoPagerAdapter: DebrisForGiftsAdapter
    override fun setContent(): Any {
        return R.layout.welfare_activity_debris_for_gifts_layout
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this,mToolbarHeadLayout)
        // The insertion order fixes the indices 0 and 1 that onClick and onPageSelected rely on.
        mFragments = mutableListOf()
        mFragments.add(MyDebrisFragment())
        mFragments.add(MyGiftsFragment())
        mUserInfoPagerAdapter = DebrisForGiftsAdapter(supportFragmentManager, mFragments)
        mDebrisForGiftsViewPager.adapter = mUserInfoPagerAdapter
        mDebrisForGiftsViewPager.currentItem = 0
        // Icons for the starting page are set directly here instead of waiting for a page-change
        // callback.
        setTagImageState(true, false)

    }

    override fun setListener() {
        mScracherHeadBack.setOnClickListener(this)
        mScracherHeadHistory.setOnClickListener(this)
        mScracherHeadExplain.setOnClickListener(this)
        mMyDebrisImage.setOnClickListener(this)
        mMyGiftsImage.setOnClickListener(this)
        // Swipes change the page without a tab click. This listener keeps the tab icons in step
        // with the page.
        mDebrisForGiftsViewPager.addOnPageChangeListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.mScracherHeadBack -> {
                finish()
            }
            R.id.mScracherHeadHistory -> {
                //兑换历史记录
                AnkoInternals.internalStartActivity(this, RedeemHistoryActivity::class.java, arrayOf())

            }
            R.id.mScracherHeadExplain -> {
                //游戏说明
                ARouter.getInstance().build("/WebCenter/WebExhibition")
                        .withSerializable(JumpFieldConstant.WEBPATH, "http://app.example/top1.html")
                        .navigation()
            }
            R.id.mMyDebrisImage ->{
                // If the page actually changes, onPageSelected then applies the same icons a
                // second time. This is harmless because both calls agree.
                setTagImageState(true, false)
                mDebrisForGiftsViewPager.currentItem = 0
            }
            R.id.mMyGiftsImage ->{
                setTagImageState(false, true)
                mDebrisForGiftsViewPager.currentItem = 1
            }
        }
    }
    /**
     * 设置标签图片状态
     */
    private fun setTagImageState(myDebris: Boolean, myGifts: Boolean) {
        // Each flag picks its icon independently. Every caller passes exactly one true, so one tab
        // always appears selected.
        when (myDebris) {
            true -> {
                mMyDebrisImage.setImageResource(R.mipmap.ic_my_debris_selected)
            }
            false -> {
                mMyDebrisImage.setImageResource(R.mipmap.ic_my_debris_no_selected)
            }
        }
        when (myGifts) {
            true -> {
                mMyGiftsImage.setImageResource(R.mipmap.ic_my_gifts_selected)
            }
            false -> {
                mMyGiftsImage.setImageResource(R.mipmap.ic_my_gifts_no_selected)
            }
        }
    }

    // Required by ViewPager.OnPageChangeListener, but scroll progress doesn't affect the tabs.
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when(position){
            // Only positions 0 and 1 exist, so any other position would leave the icons as they
            // are.
            0 -> {setTagImageState(true, false)}
            1 -> {setTagImageState(false, true)}
        }
    }
}
