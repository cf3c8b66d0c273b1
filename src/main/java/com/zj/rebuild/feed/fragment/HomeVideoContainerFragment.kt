/*
 * Hosts two video fragments behind tabs in a TabLayout that is handed in from outside: Follow is
 * at index 0 and the recommended feed is at index 1. setToolBar must run before initView. initView
 * builds the tabs, then passes the TabLayout's tab container to a BaseFragmentManager, which shows
 * the fragments in this fragment's root view. The tab listener recolors the two tab labels, and
 * the manager override logs switches the user makes. Key, refresh and auto-play calls from the
 * host go to the current video fragment or to both of them.
 */
package com.zj.rebuild.feed.fragment

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.cf.managers.BaseFragmentManager
import com.zj.provider.base.BaseFragment
import com.zj.rebuild.R
import com.zj.rebuild.follow.FollowFragment
import com.zj.rebuild.follow.VideoBaseFragment

class HomeVideoContainerFragment : BaseFragment() {

    /**
     * Set only in configTabLayout. The tab listener reads both label fields, so both must be
     * assigned before any tab is selected.
     */
    private lateinit var mRecommendedTextView: AppCompatTextView
    private lateinit var mFollowTextView: AppCompatTextView
    private var tabLayout: TabLayout? = null

    override val mLayoutId = R.layout.fragment_home_video_container

    /**
     * The order of this list sets the tab order: index 0 gets the Follow label and index 1 gets
     * the Recommended label.
     */
    private val videoFragments =
        mutableListOf<VideoBaseFragment<*>>(FollowFragment(), HomeFeedFragment())

    /**
     * Creates one tab per fragment from R.layout.tab_item. A tab whose custom view is not an
     * AppCompatTextView is never added.
     */
    private fun configTabLayout() {
        for (i in videoFragments.indices) {
            val customView = tabLayout?.newTab()
            customView?.setCustomView(R.layout.tab_item)
            val tabContentView =
                customView?.customView as? AppCompatTextView
            if (tabContentView != null) {
                if (i == START_PAGE_INDEX) {
                    isSelected(true, tabContentView)
                }
                when (i) {
                    0 -> {
                        tabContentView.text = getString(R.string.Follow)
                        mFollowTextView = tabContentView
                    }

                    START_PAGE_INDEX -> {
                        tabContentView.text = getString(R.string.Recommended)
                        mRecommendedTextView = tabContentView
                    }
                }
                // Inserting at position i with the selected flag makes tab 1 the first selected
                // tab, which matches the start page given to the fragment manager.
                tabLayout?.addTab(customView, i, i == START_PAGE_INDEX)
            }
        }
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reads the position from the TabLayout, not from the tab argument. Any position
                // other than 0 counts as Recommended.
                if (0 == tabLayout?.selectedTabPosition) {
                    isSelected(true, mFollowTextView)
                    isSelected(false, mRecommendedTextView)
                } else {
                    isSelected(true, mRecommendedTextView)
                    isSelected(false, mFollowTextView)
                }
            }
        })
    }

    private fun getCurFragment(): VideoBaseFragment<*>? {
        // Returns null when the current fragment is not a VideoBaseFragment. It throws if initView
        // has not assigned fragmentManager.
        return fragmentManager.getCurrentFragment() as? VideoBaseFragment<*>
    }

    private lateinit var fragmentManager: BaseFragmentManager
    override fun initView(rootView: View) {
        configTabLayout()
        // Child 0 of a TabLayout is the strip that holds the tab views. On this early return,
        // fragmentManager stays unassigned.
        val vp2ChildLayout = tabLayout?.getChildAt(0) as? ViewGroup ?: run {// 取不到Tab容器时重启应用
            AppManager.instance.restartApp()
            return
        }
        fragmentManager = object : BaseFragmentManager(
            sponsor = this,
            containerViewId = rootView.id,
            START_PAGE_INDEX,
            vp2ChildLayout = vp2ChildLayout,
            fragments = arrayOf(videoFragments[0], videoFragments[1])
        ) {
            override fun whenShowNotSameFragment(
                formUser: Boolean,
                shownId: String,
                lastId: String
            ): Boolean {
                // Only switches the user makes are logged. The label is "follow" when the shown
                // fragment is the first one and "recommend" for any other.
                if (formUser) {
                    SensorUtils.addEvent(
                        "video_tab",
                        if (shownId == videoFragments[0].fId) "follow" else "recommend"
                    )
                }
                return super.whenShowNotSameFragment(
                    formUser,
                    shownId,
                    lastId
                )
            }
        }
    }


    /**
     * Forwarded to both fragments, whether or not they are shown.
     */
    fun interruptAutoPlay(isGuiding: Boolean) {
        videoFragments.forEach {
            it.interruptAutoPlay(isGuiding)
        }
    }

    /**
     * Both branches set the same 14sp size, so selection is shown only by the text color.
     */
    fun isSelected(isSelected: Boolean, txtView: AppCompatTextView) {
        if (isSelected) {
            txtView.textSize = 14f
            txtView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_item_selected
                )
            )
        } else {
            txtView.textSize = 14f
            txtView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_item_no_selected
                )
            )
        }
    }

    companion object {
        /**
         * Index of the Recommended tab and of the start page. configTabLayout matches it in a when
         * after the 0 branch, so it must differ from 0 and stay below the fragment count.
         */
        const val START_PAGE_INDEX = 1
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // false means the key was not consumed, and it is also returned when no video fragment is
        // current.
        return getCurFragment()?.onKeyDown(keyCode, event) ?: false
    }

    fun refreshFeedIfNeed(reason: String): Boolean {
        // Passes reason to the current fragment's getDataFromNet. Returns false when there is no
        // current video fragment.
        return getCurFragment()?.getDataFromNet(reason) ?: false
    }

    fun setToolBar(tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
    }

}
