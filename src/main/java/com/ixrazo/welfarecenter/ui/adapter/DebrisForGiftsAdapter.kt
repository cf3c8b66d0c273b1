/*
 * Pages a fixed list of fragments for a ViewPager and keeps every page alive. A page that leaves
 * the window is only hidden. When it comes back, the fragment that the superclass finds or adds is
 * shown again.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 碎片兑换册适配器
 */
class DebrisForGiftsAdapter(val fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * 重新显示已创建的fragment
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass returns the fragment that is already added for this position, or adds the
        // one from getItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }

    /**
     * 只隐藏fragment，不销毁
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // There is no call to super, so the fragment is never detached and keeps its view;
        // instantiateItem shows it again later.
        fm.beginTransaction().hide(fragments[position]).commit()
    }
}
