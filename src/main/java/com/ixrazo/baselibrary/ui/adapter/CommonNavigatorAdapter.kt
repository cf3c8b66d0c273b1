/*
 * Supplies the tabs for a magic-indicator CommonNavigator from a list of title strings tied to a
 * ViewPager. The tab count is the list size, and each tab is a clip title that switches the pager
 * when tapped. A single white, rounded line indicator fills the bar height less a margin on each
 * side.
 */
package com.ixrazo.baselibrary.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ixrazo.baselibrary.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class CommonNavigatorAdapter(val list: List<String>, val viewPager: ViewPager) :
        net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        //初始化高度
        val magicheight = context.resources.getDimension(R.dimen.common_navigator_height)
        //初始化边框边距
        val magicpadding = UIUtil.dip2px(context, 2.0)
        // The line fills the navigator height minus the margin above and below. For example, a
        // 40px height with a 2dp margin of 6px on a 3x screen gives a 28px line, offset 6px from
        // the top and left.
        linePagerIndicator.setLineHeight(magicheight - 2 * magicpadding)
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 6.0).toFloat())
        linePagerIndicator.setYOffset(magicpadding.toFloat())
        linePagerIndicator.setXOffset(magicpadding.toFloat())
        linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_ffffff))
        return linePagerIndicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ClipPagerTitleView(context)
        simplePagerTitleView.text = list[index]
        simplePagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_000000))
        // Tapping sets the pager's current item to this tab's index, so list order must match the
        // pager's page order.
        simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
        return simplePagerTitleView
    }
}
