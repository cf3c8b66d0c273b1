/*
 * Pager adapter over a fixed fragment list. getCount follows the list size, while titles are fixed
 * for positions 0 to 3, so any page from index 4 on gets an empty title.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixrazo.baselibrary.R

class MyWalletAdapter(
    val fm: FragmentManager,
    val fragments: List<Fragment>,
    val context: Activity
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Clapcoins"
            1 -> context.getString(R.string.Cash)
            2 -> context.getString(R.string.diamond)
            3 -> context.getString(R.string.spark)
            else -> ""
        }
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }


    /**
     * Overrides without calling super, so the fragment is only hidden and never detached;
     * instantiateItem shows it again, and off-screen pages stay added with their views.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fm.beginTransaction().hide(fragments[position]).commit()
    }
}
