/*
 * Serves a fixed list of fragments to a ViewPager by position. Pages are hidden and shown again
 * rather than detached. destroyItem never calls super, so a fragment stays added to the
 * FragmentManager after its page leaves, and instantiateItem shows it again when the page returns.
 */
package com.ixrazo.bountyboardcenter.widgets

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyWalletAdapter(
    private val fm: FragmentManager,
    private val fragments: List<Fragment>,
    val context: Activity
) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super.instantiateItem reuses the fragment if it is already added, or adds the one from
        // getItem. The show transaction then undoes any earlier hide from destroyItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        // retrieve the created fragment and show it
        fm.beginTransaction().show(fragment).commitAllowingStateLoss()
         return fragment

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // hide
        fm.beginTransaction().hide(fragments[position]).commit()
    }
}
