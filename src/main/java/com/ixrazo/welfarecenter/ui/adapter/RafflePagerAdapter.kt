/*
 * Serves a fixed list of fragments as pager pages, indexed by position, and keeps each page's
 * fragment in the manager once created.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RafflePagerAdapter(val fm: FragmentManager, val fragments: List<Fragment>)
    : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    // Pages are hidden instead of destroyed so they keep their state
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fm.beginTransaction().hide(fragments[position]).commit()
    }

    /**
     * The superclass call returns the fragment the manager already holds for this position or adds
     * it; showing it undoes the hide from destroyItem when the page comes back into range.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().show(fragment).commit()
        return fragment
    }
}
