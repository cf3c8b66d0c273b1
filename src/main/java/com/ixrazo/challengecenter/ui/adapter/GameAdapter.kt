/*
 * Serves a fixed fragment list to a ViewPager, one page per entry, and hides pages that leave
 * instead of detaching them, so each fragment stays added with its state.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * @Description 描述：游戏页面viewPage切换适配器
 */
class GameAdapter(val fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * 页面移出时只隐藏对应的fragment，不销毁
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fm.beginTransaction().hide(fragments[position]).commit()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // Shows the fragment that the base call returned, which undoes the hide from destroyItem
        // when the page comes back.
        fm.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }

}
