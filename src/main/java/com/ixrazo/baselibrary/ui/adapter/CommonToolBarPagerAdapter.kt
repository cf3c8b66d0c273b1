/*
 * Serves a fixed list of fragments and matching titles to a ViewPager. Each fragment stays
 * attached and is toggled with hide and show transactions instead of being removed by the pager.
 */
package com.ixrazo.baselibrary.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CommonToolBarPagerAdapter(val fm: FragmentManager, fragments: List<Fragment>,
                                val titles: List<String>) : FragmentPagerAdapter(fm) {

    val fragments = fragments

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // super.destroyItem is not called, so the fragment is only hidden, and instantiateItem
        // later shows the same instance again.
        fm.beginTransaction().hide(fragments[position]).commit()

    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles must be at least as long as fragments, or this index throws.
        return titles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val any = super.instantiateItem(container, position)
        fm.beginTransaction().show(any as Fragment).commit()
        return any
    }

}
