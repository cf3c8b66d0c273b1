/*
 * Shows the user's favorites as three tabs in a ViewPager2 linked to a TabLayout. initData sets
 * the toolbar title and back action, then builds a TabFragmentManager whose callbacks label each
 * tab from titles and return the matching entry of fragments. finish clears that manager before
 * the activity closes.
 */
package com.zj.rebuild.personal.fav

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zj.cf.fragments.BaseTabFragment
import com.zj.cf.managers.TabFragmentManager
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R

class FavoriteActivity : RBaseActivity() {
  private var fmManager: TabFragmentManager<*, *>? = null
  override fun getContentId(): Int {
    return R.layout.act_favorite
  }

  override fun finish() {
    fmManager?.clear()
    super.finish()
  }

  private val titles by lazy {
    arrayOf(
      getString(R.string.Videos),
      getString(R.string.mini_drama),
      getString(R.string.tv_series)
    )
  }

  /**
   * Order must match titles, because both lists are indexed by the same tab position.
   */
  private val fragments by lazy {
    listOf<BaseTabFragment>(
      FavoriteVideosFragment(), FavoriteShortSeriesFragment(), FavoriteTVSeriesFragment()
    )
  }

  override fun initData() {
    super.initData()
    findViewById<AppCompatTextView>(R.id.mToolbarTitle).text =
      getString(R.string.My_Favorites)
    findViewById<AppCompatTextView>(R.id.mToolbarLeft).setOnClickListener {
      onBackPressed()
    }
    val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
    val viewPager = findViewById<ViewPager2>(R.id.view_pager)
    tabLayout.setBackgroundColor(Color.WHITE)
    fmManager = object : TabFragmentManager<String, BaseTabFragment>(this, viewPager, 0,
      tabLayout, *titles) {
      override fun tabConfigurationStrategy(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
      }

      override fun onCreateFragment(data: String, position: Int): BaseTabFragment {
        val baseTabFragment = fragments[position]
        // This check also matches FavoriteShortSeriesFragment, which extends
        // FavoriteTVSeriesFragment, so tabs 1 and 2 start loading here. The initData flag stops a
        // repeated call for the same position from requesting twice.
        if (baseTabFragment is FavoriteTVSeriesFragment) {
          baseTabFragment.initData()
        }
        return baseTabFragment
      }
    }
  }
}
