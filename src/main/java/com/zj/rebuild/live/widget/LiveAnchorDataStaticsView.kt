/*
 * A FrameLayout that shows one statistic as a name and a value, plus a trend line. Callers fill it
 * through showData after construction; until then the views keep whatever text the layout gives
 * them.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.zj.rebuild.R
import com.zj.views.DrawableTextView

class LiveAnchorDataStaticsView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet?=null,
        def: Int=0
): FrameLayout(context, attr, def){

    private val mTvStaticsNum: AppCompatTextView
    private val mTvName: AppCompatTextView
    private val mDtvTrendNumber: DrawableTextView

    init {
        View.inflate(context, R.layout.view_live_anchor_data_statistics, this)

        mTvStaticsNum = findViewById(R.id.live_anchor_data_statistics_tv_number)
        mTvName = findViewById(R.id.live_anchor_data_statistics_tv_name)
        mDtvTrendNumber = findViewById(R.id.live_anchor_data_statistics_dtv_trend_num)
    }

    /**
     * The defaults apply only when an argument is left out. Passing null explicitly gives the
     * TextView null text, which shows as empty. Every call also clears the trend text.
     */
    fun showData(name: String?="", num: String?="0"){
        mTvName.text = name
        mTvStaticsNum.text = num
        mDtvTrendNumber.text = ""
    }
}
