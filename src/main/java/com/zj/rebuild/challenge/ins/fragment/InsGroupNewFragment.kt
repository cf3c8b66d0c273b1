/*
 * Loads an interest group's newest videos page by page, nine per request. A refresh resets page to
 * 0, and page advances only after a successful non-empty response, so a failed or empty page is
 * requested again on the next load. The adapter is paused right after the base setup and stays
 * paused until onPagerResume calls resume.
 */
package com.zj.rebuild.challenge.ins.fragment

import android.os.Bundle
import android.view.View
import com.zj.loading.BaseLoadingView
import com.zj.provider.service.challenge.api.InsGroupApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.createMock
import com.zj.rebuild.R

/**
 * 兴趣组最新视频列表，分页加载
 */
class InsGroupNewFragment : InsGroupBaseFragment() {

    override val pageTitle: String = "interest_new"

    override val layoutId: Int
        get() = if (inDarkMode) {
            R.layout.act_interest_group_hot_fragment_dark_layout
        } else {
            R.layout.act_interest_group_hot_fragment_layout
        }
    override val rvId: Int = R.id.ins_group_fg_hot_rv
    override val refreshId: Int = R.id.ins_group_fg_hot_blv
    private var blv: BaseLoadingView? = null
    /**
     * For example, a refresh asks for page 0. If 9 videos arrive, page becomes 1 and the next
     * load-more asks for page 1. An empty reply then keeps page at 1.
     */
    private var page = 0
    private val sizePerPage = 9

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blv = rootView?.findViewById(R.id.ins_group_fg_new_blv)
        adapter?.pause()
    }

    protected override fun refreshData(
            isLoadMore: Boolean,
            onResult: (Boolean, Boolean, MutableList<VideoSource>?, String?) -> Unit
    ) {
        if (useMockData) {
            onResult(
                    true, isLoadMore, createMock(), ""
            )
        } else {
            if (!isLoadMore) {
                page = 0
            }
            InsGroupApi.getNewFeedList(gInfo?.videoGroupInfoId ?: "", page, sizePerPage) { isSuccess, data, error ->
                if (isSuccess && !data.isNullOrEmpty()) {
                    page++
                }
                onResult(isSuccess, isLoadMore, data?.toMutableList(), error?.message())
            }
        }
    }
}
