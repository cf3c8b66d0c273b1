/*
 * Shows a looping Lottie icon next to a view-count label; the animation is loaded from assets and
 * started during construction, and showViews only updates the text.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zj.rebuild.R

class LiveMightLikeViewsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0,
) : ConstraintLayout(context, attr, def) {

    private val mIvIcon: LottieAnimationView
    private val mTvViews: AppCompatTextView

    init {
        inflate(context, R.layout.view_live_might_like_views, this)
        mIvIcon = findViewById(R.id.live_might_like_views_iv_icon)
        mTvViews = findViewById(R.id.live_might_like_views_tv_views)
        // Image assets referenced by the animation JSON are looked up in the assets folder "live",
        // next to live/icon_live.json.
        mIvIcon.setImageAssetsFolder("live")
        mIvIcon.setAnimation("live/icon_live.json")
        mIvIcon.repeatCount = LottieDrawable.INFINITE
        mIvIcon.playAnimation()
    }

    fun showViews(views: Int) {
        // The count is inserted unformatted, so 1200 shows as "1200 Views".
        mTvViews.text = "$views Views"
    }

}
