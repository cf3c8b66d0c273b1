/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2, so each position maps to its list
 * entry and the page count equals the list size.
 */
package com.zj.rebuild.user_level.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class UserLevelPagerAdapter(activity: FragmentActivity, private val list: List<Fragment>) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
