package com.zj.rebuild.user_level.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.user_level.interfaces.UserLevelIn
import com.zj.rebuild.user_level.ui.elvarix_team.UserLevelClapTeamFragment
import com.zj.rebuild.user_level.ui.video.UserLevelVideoFragment

/**
 * Medal and level: the video medal page and the team page, side by side; "key_start_page" picks
 * the one shown first (0 video, 1 team).
 */
class UserLevelActivity : RBaseActivity(), UserLevelIn {

    private var pager: ViewPager2? = null

    override fun getContentId(): Int = R.layout.activity_user_level

    override fun initView() {
        val fragments: List<Fragment> = listOf(
            UserLevelVideoFragment().also { it.setUserLevelIn(this) },
            UserLevelClapTeamFragment().also { it.setUserLevelIn(this) }
        )
        val tabs = findViewById<TabLayout>(R.id.user_level_tabs)
        pager = findViewById<ViewPager2>(R.id.user_level_pager).apply {
            adapter = UserLevelPagerAdapter(this@UserLevelActivity, fragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabs.getTabAt(position)?.select()
                }
            })
        }
        tabs.addTab(tabs.newTab().setText(R.string.user_level_tab_video))
        tabs.addTab(tabs.newTab().setText(R.string.user_level_tab_team))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pager?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        findViewById<android.view.View>(R.id.user_level_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val page = intent.getIntExtra("key_start_page", 0).coerceIn(0, 1)
        pager?.setCurrentItem(page, false)
    }

    /** The pages load their data themselves; the result that callers wait for is set here. */
    override fun onDataLoaded() {
        setResult(RESULT_OK)
    }

    override fun changeAnimation() {
        overridePendingTransition(0, 0)
    }
}
