package com.zj.rebuild.partition.act

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.rebuild.R
import com.zj.rebuild.partition.fragments.ChannelRankTabFragment

/**
 * A partition's leaderboards ("partitionId"), or a channel's ("channelId", 0 for the partition's
 * own): one tab for each leaderboard that the back end lists.
 */
class PartitionRankDetailActivity : RBaseActivity() {

    override fun getContentId() = R.layout.act_partition_rank_detail

    override fun initView() {
        findViewById<View>(R.id.partition_rank_detail_iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val channelId = intent.getIntExtra("channelId", 0).takeIf { it > 0 }
        PartitionApi.getPartitionRank(channelId, intent.getIntExtra("partitionId", -1)) { model ->
            val boards = model?.list.orEmpty()
            if (isFinishing || boards.isEmpty()) return@getPartitionRank
            val pager = findViewById<ViewPager2>(R.id.partition_rank_detail_pager)
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = boards.size
                override fun createFragment(position: Int): Fragment = ChannelRankTabFragment.newInstance(boards[position])
            }
            TabLayoutMediator(findViewById<TabLayout>(R.id.partition_rank_detail_tab), pager) { tab, position ->
                tab.text = boards[position].leaderboardName
            }.attach()
        }
    }
}
