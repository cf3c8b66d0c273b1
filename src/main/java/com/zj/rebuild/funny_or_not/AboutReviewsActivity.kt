/*
 * Shows the about-reviews screen: setContent supplies the layout, initView titles the toolbar, and
 * initData sets the third tip so that the bonuses word inside its sentence is styled by
 * TextStyleUtils.
 */
package com.zj.rebuild.funny_or_not

import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.zj.rebuild.R

/**
 * 关于review（浏览）
 */
class AboutReviewsActivity : BaseActivity() {

    override fun setContent(): Any = R.layout.browse_about_reviews_activity_layout

    override fun initView() {
        setToolbar(getString(R.string.About_Reviews), true)
    }

    override fun initData() {
        findViewById<AppCompatTextView>(R.id.mBrowseTipsThree).text =
            TextStyleUtils.textColorToF30E0E(
                getString(R.string.Of_course_extra_bonuses_will_be_rewarded_for_your_valued_opinions),
                getString(R.string.bonuses)
            )
    }

    override fun hasToolbar(): Boolean = true
}
