/*
 * Serves a fixed list of fragments and titles to a ViewPager. Fragments are hidden instead of
 * detached when they leave, and instantiateItem shows them again when their page returns. Both
 * transactions use commitNow, so the change applies before the method returns. Only the current
 * page is resumed.
 */
package com.zj.rebuild.youtube.search

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zj.rebuild.personal.upload.MyUploadBaseFragment

class SearchPagerAdapter(private val fm: FragmentManager,
                    private val fragments: List<Fragment>, private val titles: List<String>)
    :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return this.fragments[position]
    }

    override fun getCount(): Int {
        return this.fragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        if (fragment.isHidden) {
            fm.beginTransaction()
                    .show(fragment)
                    .commitNow()
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Every fragment given to this adapter must be a MyUploadBaseFragment, or this cast
        // throws. super.destroyItem is not called, so the fragment stays added.
        val fragment = obj as MyUploadBaseFragment
        fm.beginTransaction()
                .hide(fragment)
                .commitNow()
    }


    override fun getPageTitle(position: Int): CharSequence? {
        // titles must have at least as many entries as fragments.
        return titles[position]
    }

}
