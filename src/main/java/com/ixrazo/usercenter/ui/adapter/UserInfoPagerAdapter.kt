/*
 * Backs a view pager with a fixed fragment list and matching titles. A page that leaves the window
 * is only hidden, and instantiateItem shows it again, so the fragment stays attached to fm.
 */
package com.ixrazo.usercenter.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class UserInfoPagerAdapter(val fm: FragmentManager, val fragments: List<Fragment>, val titles: MutableList<String>): FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int): CharSequence? {
        // Indexes titles by page position, so titles must cover every index of fragments.
        return titles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().show(fragment).commit()
        return  fragment
    }
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return  fragments[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fm.beginTransaction().hide(fragments[position]).commit()
    }
}
