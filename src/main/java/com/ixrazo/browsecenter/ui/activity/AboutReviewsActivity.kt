/*
 * Shows a fixed informational screen with a back-enabled toolbar, styling one word inside a longer
 * resource sentence.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.browsecenter.R

import kotlinx.android.synthetic.main.browse_about_reviews_activity_layout.*

/**
 * @Description 关于评审会
 */

class AboutReviewsActivity: BaseActivity() {



    override fun initView() {
        setToolbar(getString(R.string.About_Reviews), true)

    }

    override fun initData() {
        // The full sentence and the bonuses word both go to TextStyleUtils.textColorToF30E0E, and
        // its styled result replaces the view's text.
        mBrowseTipsThree.text = TextStyleUtils.textColorToF30E0E(getString(R.string.Of_course_extra_bonuses_will_be_rewarded_for_your_valued_opinions), getString(R.string.bonuses))
    }

    override val isBackEnabled: Boolean
        get() = true

    override fun setContent(): Any {
        return R.layout.browse_about_reviews_activity_layout
    }
}
