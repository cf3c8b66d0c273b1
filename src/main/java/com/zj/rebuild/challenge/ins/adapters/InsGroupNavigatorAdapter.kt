/*
 * Feeds a magicindicator CommonNavigator with one white rounded indicator and one black title per
 * string in list, for the light theme. The title at index i shows list[i], and tapping it sets the
 * ViewPager to page i, so list order must match the pager's page order.
 */
package com.zj.rebuild.challenge.ins.adapters

import android.content.Context
import android.graphics.Color

import androidx.viewpager.widget.ViewPager

import com.zj.rebuild.R
import com.zj.rebuild.challenge.ins.views.InsGroupLinePagerIndicator
import com.zj.rebuild.challenge.ins.views.InsGroupTitleView
import com.zj.views.ut.DPUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Ins组导航适配器
 */
class InsGroupNavigatorAdapter(
    private val list: List<String>, private val viewPager: ViewPager
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = InsGroupLinePagerIndicator(context)
        val navigatorHeight: Float = context.resources.getDimension(R.dimen.ins_group_navigator_height)
        val dp2px = DPUtils.dp2px(2f)
        // The line is 2dp shorter than the navigator and shifted down 2dp; for example a 40px
        // navigator with 2dp as 6px gives a 34px line.
        indicator.lineHeight = (navigatorHeight - dp2px).toFloat()
        indicator.roundRadius = DPUtils.dp2px(8f).toFloat()
        indicator.yOffset = dp2px.toFloat()
        indicator.xOffset = dp2px.toFloat()
        indicator.setColors(Color.WHITE)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = InsGroupTitleView(context)
        simplePagerTitleView.text = list[index]
        simplePagerTitleView.setTextColor(Color.BLACK)
        simplePagerTitleView.textSize = DPUtils.sp2px(13f).toFloat()
        // Selecting the page moves the indicator through the pager, so this adapter never sets the
        // indicator position itself.
        simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
        return simplePagerTitleView
    }
}
