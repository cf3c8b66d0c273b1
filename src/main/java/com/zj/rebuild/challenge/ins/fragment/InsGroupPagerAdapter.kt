/*
 * Supplies a fixed list of group fragments and their titles to a ViewPager. Pages are kept alive:
 * destroyItem hides a fragment and instantiateItem shows it again. instantiateItem first lets
 * FragmentPagerAdapter find or add the fragment. Both transactions use commitNow, so visibility
 * changes before the pager carries on.
 */
package com.zj.rebuild.challenge.ins.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@Suppress("DEPRECATION")
class InsGroupPagerAdapter(
    private val fm: FragmentManager,
    private val fragments: List<InsGroupBaseFragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Pages are hidden rather than removed, so their state survives swiping away
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fm.beginTransaction().hide(obj as InsGroupBaseFragment).commitNow()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as InsGroupBaseFragment
        // A page that was swiped away earlier comes back hidden, so it must be shown again here or
        // it stays invisible.
        if (fragment.isHidden) fm.beginTransaction().show(fragment).commitNow()
        return fragment
    }

    override fun getCount() = fragments.size

    /**
     * Returns the same list instance each time; the base adapter calls this only when the fragment
     * is not yet in the manager.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Indexed by the same position as fragments, so titles must be at least as long as fragments.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Matches a page by the fragment's rootView property, not by Fragment.view.
        return (obj as InsGroupBaseFragment).rootView == view
    }
}
