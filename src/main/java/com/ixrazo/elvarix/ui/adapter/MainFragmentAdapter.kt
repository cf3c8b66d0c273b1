/*
 * Pages a fixed list of fragments, indexed directly by position, and swaps the pager's usual
 * detach for hide and show, so fragments stay added while off screen.
 */
package com.ixrazo.elvarix.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainFragmentAdapter(val fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    /**
     * Hides rather than detaches, without calling super; commitAllowingStateLoss lets this run
     * even after state has been saved.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fm.beginTransaction().hide(fragments[position]).commitAllowingStateLoss()
    }

    /**
     * Super adds or re-attaches the fragment, and show undoes any earlier hide from destroyItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }
}
