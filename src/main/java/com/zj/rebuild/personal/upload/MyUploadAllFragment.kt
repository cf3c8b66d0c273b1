/*
 * Lists the current user's uploaded videos nine per page through PersonalApi and merges each
 * response with UploadCacheUtils before passing it to the base fragment's result callback. When
 * the view is first created, it shows the gold-coin value rule dialog once, guarded by a flag
 * stored on LoginUtils. A refresh resets the page counter, and only a successful, non-empty
 * response advances it.
 */
package com.zj.rebuild.personal.upload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueRuleFragment
import com.zj.provider.common.utils.upload.UploadCacheUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R

/**
 * 用户上传的视频
 */
class MyUploadAllFragment : MyUploadBaseFragment() {

    /**
     * Zero-based page index sent with the next request. Because only a successful, non-empty
     * response advances it, a failed or empty load-more asks for the same page again.
     */
    private var page = 0
    override var layoutId: Int = R.layout.frg_my_upload_all_content
    override var rvId: Int = R.id.my_clap_frg_rv_content
    override var refreshId: Int = R.id.my_clap_frg_refresh
    override var blvId: Int = R.id.my_clap_frg_blv
    private val sizePerPage = 9
    private val goldCoinValueRuleFragment by lazy { GoldCoinValueRuleFragment() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoginUtils.apply {
            // The `!= true` check also treats a null flag as not yet shown, so the dialog appears
            // on the first visit.
            if (uploadGoldCoinValueRule != true) {
                uploadGoldCoinValueRule = true
                showVideoStatusesRule()
            }
        }
    }

    private fun showVideoStatusesRule() {
        // Removing an instance that is already added means show() never tries to add the same
        // dialog fragment twice.
        if (goldCoinValueRuleFragment.isAdded) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(goldCoinValueRuleFragment)?.commit()
        }
        activity?.let {
            it.supportFragmentManager?.let {
                goldCoinValueRuleFragment.show(it, "mGoldCoinValueRuleFragment")
            }
        }
    }

    override fun refreshData(isLoadMore: Boolean, onResult: (success: Boolean, isLoadMore: Boolean, list: MutableList<VideoSource?>?, msg: String?) -> Unit) {
        if (!isLoadMore) {
            page = 0
        }
        PersonalApi.getUserUploadListVideos(page, sizePerPage, false) { isSuccess, list, error ->
            if (isSuccess && !list.isNullOrEmpty()) {
                page++
            }
            // The merged list is passed on even when the request failed; the base fragment only
            // applies it to the adapter when success is true and the list is non-empty.
            val mergedList = UploadCacheUtils.getMergedList(list)
            onResult.invoke(isSuccess, isLoadMore, mergedList.toMutableList(), error?.message)
        }
    }

}
