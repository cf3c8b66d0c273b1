/*
 * Pages the featured uploads nine at a time, using the same request as the all-uploads tab with
 * the flag set to true. Responses are passed on without cache merging. A refresh resets the page,
 * and only a successful, non-empty response advances it.
 */
package com.zj.rebuild.personal.upload

import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R

/**
 * 特色精选视频
 */
class MyUploadFeatureFragment : MyUploadBaseFragment() {

    private var page = 0
    override var layoutId: Int = R.layout.frg_my_upload_all_content
    override var rvId: Int = R.id.my_clap_frg_rv_content
    override var refreshId: Int = R.id.my_clap_frg_refresh
    override var blvId: Int = R.id.my_clap_frg_blv
    private val sizePerPage = 9
    override fun refreshData(isLoadMore: Boolean, onResult: (success: Boolean, isLoadMore: Boolean, list: MutableList<VideoSource?>?, msg: String?) -> Unit) {
        if (!isLoadMore) {
            page = 0
        }
        PersonalApi.getUserUploadListVideos(page, sizePerPage, true) { isSuccess, list, error ->
            if (isSuccess && !list.isNullOrEmpty()) {
                page++
            }
            // A null list stays null, and the base fragment treats that as no data.
            onResult.invoke(isSuccess, isLoadMore, list?.toMutableList(), error?.message)
        }
    }

}
