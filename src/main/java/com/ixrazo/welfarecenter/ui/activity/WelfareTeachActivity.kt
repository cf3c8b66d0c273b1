/*
 * Hosts a three-page tutorial in a ViewPager with one radio button per page as an indicator.
 * initView fills the pager with three fragments in a fixed order, and setListener registers this
 * activity for page changes. Each page selection checks the matching radio button. The indicator
 * list and the fragment list rely on the same index order.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.ui.adapter.RafflePagerAdapter
import com.ixrazo.welfarecenter.ui.fragment.WelfareTeach1Fragment
import com.ixrazo.welfarecenter.ui.fragment.WelfareTeach2Fragment
import com.ixrazo.welfarecenter.ui.fragment.WelfareTeach3Fragment

/***
 * @desc   福利学习
 **/
class WelfareTeachActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Lazy, so findViewById runs only after the layout exists. The index of each button matches
     * the page it marks.
     */
    private val mRaffleRbs: MutableList<RadioButton> by lazy {
        mutableListOf<RadioButton>(
            findViewById(R.id.mRaffleRb1),
            findViewById(R.id.mRaffleRb2),
            findViewById(R.id.mRaffleRb3)
        )
    }

    override fun setContent(): Any? {
        return R.layout.welfare_activity_welfare_teach
    }

    override fun initView() {
        var mFragments = mutableListOf<BaseFragment>(
            WelfareTeach1Fragment(),
            WelfareTeach2Fragment(),
            WelfareTeach3Fragment()
        )
        val mAdapter = RafflePagerAdapter(supportFragmentManager, mFragments)
        findViewById<ViewPager>(R.id.mRaffleViewPager).adapter = mAdapter
    }

    override fun setListener() {
        findViewById<RelativeLayout>(R.id.mRaffleBack).setOnClickListener(this)
        findViewById<ViewPager>(R.id.mRaffleViewPager).addOnPageChangeListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mRaffleBack -> finish()
            else -> {
            }
        }
    }

    /**
     * Only page selection drives the indicators, so scroll progress is ignored.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Exactly one button ends up checked. For position 1, the second button is checked and the
     * first and third are cleared.
     */
    override fun onPageSelected(position: Int) {
        mRaffleRbs.forEachIndexed { index, radioButton ->
            radioButton.isChecked = index == position
        }
    }
}
