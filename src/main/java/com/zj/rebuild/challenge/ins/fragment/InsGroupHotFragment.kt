/*
 * Loads an interest group's popular videos with one request per call and no page number. When the
 * list is empty, it first answers from a cache keyed by group name and then requests the feed from
 * InsGroupApi. After the response it reports the received video ids and writes a successful
 * non-empty result back to the cache.
 */
package com.zj.rebuild.challenge.ins.fragment

import com.zj.provider.common.utils.CacheUtils
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.challenge.api.InsGroupApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.createMock
import com.zj.rebuild.R

/**
 * 兴趣组热门视频列表
 */
class InsGroupHotFragment : InsGroupBaseFragment() {

    override val pageTitle: String = "interest_hot"

    override val layoutId: Int
        get() = if (inDarkMode) {
            R.layout.act_interest_group_hot_fragment_dark_layout
        } else {
            R.layout.act_interest_group_hot_fragment_layout
        }
    override val rvId: Int = R.id.ins_group_fg_hot_rv
    override val refreshId: Int = R.id.ins_group_fg_hot_blv

    protected override fun refreshData(
            isLoadMore: Boolean,
            onResult: (Boolean, Boolean, MutableList<VideoSource>?, String?) -> Unit
    ) {
        if (useMockData) {
            onResult(
                    true, isLoadMore, createMock(), ""
            )
        } else {
            // For example, an empty list gets the cached videos with isLoadMore false, so they
            // replace the list. If the network call then fails, the list is no longer empty and
            // the view stays NORMAL.
            if ((adapter?.itemCount ?: 0) <= 0) {
                val cacheWithFileName = CacheUtils.getCacheWithFileName(gInfo?.groupName ?: "")
                if (!cacheWithFileName.isNullOrEmpty()) {
                    onResult(
                            true, false, cacheWithFileName.toMutableList(), null
                    )
                }
            }
            InsGroupApi.getHotFeedList(gInfo?.videoGroupInfoId ?: "") { isSuccess, data, error ->
                onResult(isSuccess, isLoadMore, data?.toMutableList(), error?.message())
                // Joins the non-empty source ids with commas, so ids "a", null and "b" give "a,b".
                // No event is sent when no ids remain.
                var s = ""
                data?.forEachIndexed { i, videoSource ->
                    if (!videoSource.getSourceId().isNullOrEmpty()) {
                        s += (if (s.isEmpty()) "" else ",") + videoSource.getSourceId()
                    }
                }
                if (s.isNotEmpty()) {
                    CommonApi.behaviorEvent("SHOW", s, "")
                }
                if (isSuccess && !data.isNullOrEmpty()) {
                    CacheUtils.updateInsCacheWithFileName(gInfo?.groupName ?: "", data)
                }
            }
        }
    }
}
