/*
 * Serves a fixed list of upload fragments and their titles to a ViewPager, resuming only the
 * current page. The titles list must be at least as long as the fragments list. destroyItem hides
 * a fragment immediately instead of removing it. isViewFromObject matches pages by each fragment's
 * rootView.
 */
package com.zj.rebuild.personal.upload

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyUploadPagerAdapter(private val fm: FragmentManager,private val fragments: List<MyUploadBaseFragment>, private val titles: List<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as MyUploadBaseFragment).rootView == view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fm.beginTransaction().hide(obj as MyUploadBaseFragment).commitNow()
    }
}
