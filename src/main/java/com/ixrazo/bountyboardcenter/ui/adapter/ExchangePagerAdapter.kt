/*
 * Serves a fixed fragment list to a ViewPager by position, and overrides page creation and removal
 * so that pages are shown and hidden through the FragmentManager instead of being detached.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 类名称：ExchangePagerAdapter
 * 类的介绍：兑换fragment pager adapter
 */

class ExchangePagerAdapter(val fm: FragmentManager, val fragments: List<Fragment>) :
	FragmentPagerAdapter(fm) {


	override fun getItem(position: Int): Fragment {
		return fragments[position]
	}

	override fun getCount(): Int {
		return fragments.size
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val fragment = super.instantiateItem(container, position) as Fragment
		fm.beginTransaction().show(fragment).commit()
		return fragment
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		// The base destroyItem is not called, so the fragment is only hidden and stays attached.
		fm.beginTransaction().hide(fragments[position]).commit()
	}
}
