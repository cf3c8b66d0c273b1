package com.zj.cf.managers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zj.cf.fragments.BaseTabFragment

/**
 * One page of a ViewPager2 per data item (null items are left out), each page a fragment that
 * [onCreateFragment] makes from its item, with a tab of [tabLayout] per page that
 * [tabConfigurationStrategy] fills. [curData] pairs each item with the id of its fragment once that
 * exists; selecting a page reports that id to [syncSelectState]. It names no `fragments` of its
 * own: the screens' subclasses read their own list under that name.
 */
abstract class TabFragmentManager<D, F : BaseTabFragment>(
    act: FragmentActivity,
    private val viewPager: ViewPager2,
    defaultIndex: Int,
    tabLayout: TabLayout,
    vararg data: D?
) {

    class TabData<D>(val d: D) {
        var fid: String? = null
    }

    val curData: MutableList<TabData<D>> = data.filterNotNull().mapTo(mutableListOf()) { TabData(it) }

    private val created = mutableMapOf<Int, F>()

    fun getFragmentById(id: String?): F? = created.values.firstOrNull { it.fId == id }

    open fun syncSelectState(selectId: String) {}

    abstract fun tabConfigurationStrategy(tab: TabLayout.Tab, position: Int)

    abstract fun onCreateFragment(d: D, p: Int): F

    open fun onPageScrollStateChanged(state: Int) {}

    val currentFragment: F?
        get() = created[viewPager.currentItem]

    fun getCurrentItemId(): String? = curData.getOrNull(viewPager.currentItem)?.fid

    private fun fragmentAt(position: Int): F = created.getOrPut(position) {
        onCreateFragment(curData[position].d, position).also { curData[position].fid = it.fId }
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position in curData.indices) syncSelectState(fragmentAt(position).fId)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@TabFragmentManager.onPageScrollStateChanged(state)
        }
    }

    private val mediator: TabLayoutMediator

    init {
        viewPager.adapter = object : FragmentStateAdapter(act) {
            override fun getItemCount(): Int = curData.size
            override fun createFragment(position: Int): Fragment = fragmentAt(position)
        }
        viewPager.registerOnPageChangeCallback(pageCallback)
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position -> tabConfigurationStrategy(tab, position) }
        mediator.attach()
        if (defaultIndex in curData.indices) viewPager.setCurrentItem(defaultIndex, false)
    }

    /** Lets go of the pages, the tabs and the page listener. */
    fun clear() {
        mediator.detach()
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        viewPager.adapter = null
        created.clear()
    }
}
