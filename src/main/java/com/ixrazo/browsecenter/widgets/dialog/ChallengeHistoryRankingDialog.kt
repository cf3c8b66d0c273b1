/*
 * Shows a challenge's history ranking in a bottom sheet. It starts from a list passed in and
 * extends it page by page from the network. Constructor values are stored in the fragment
 * arguments and read back through getters, so a rebuilt sheet sees the same peek height, max
 * height, list and challenge id. On view creation the views are bound first. The seeded list then
 * goes through the same result handler as network pages, and only after that is load-more
 * attached. Each request asks for page mPageNum with 10 items, and mPageNum advances after every
 * non-empty batch.
 */
package com.ixrazo.browsecenter.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.rx.BaseUgcDownFunc
import com.ixrazo.baselibrary.widgets.dialog.base.BaseBottomPeekSheetDialog
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.data.api.ChallengeHistoryRankingApi
import com.ixrazo.browsecenter.ui.adapter.ChallengeHistoryRankingAdapter
import com.zj.provider.service.challenge.beans.ChallengeRankingBean
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 *  历史排名弹窗
 */
class ChallengeHistoryRankingDialog constructor() : BottomSheetDialogFragment(),
    BaseQuickAdapter.RequestLoadMoreListener {

    // The values ride in arguments, so the framework can rebuild the sheet after a rotation.
    constructor(peekHeight: Int, maxHeight: Int, list: MutableList<ChallengeRankingItemBean>, challengeId: Int) : this() {
        arguments = bundleOf("peekHeight" to peekHeight, "maxHeight" to maxHeight, "list" to Gson().toJson(list), "challengeId" to challengeId)
    }

    private val peekHeight get() = requireArguments().getInt("peekHeight")
    private val maxHeight get() = requireArguments().getInt("maxHeight")
    /**
     * Decoded once, on first access, from the JSON string that the secondary constructor put into
     * the arguments.
     */
    val list: MutableList<ChallengeRankingItemBean> by lazy { Gson().fromJson<MutableList<ChallengeRankingItemBean>>(requireArguments().getString("list"), object : TypeToken<MutableList<ChallengeRankingItemBean>>() {}.type) }
    val challengeId get() = requireArguments().getInt("challengeId")

    private var mMyRankingDialogRecyclerView: RecyclerView? = null
    private var mAdapter: ChallengeHistoryRankingAdapter? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mMyRankingDialogTitle: AppCompatTextView? = null
    private var mHistoryRankingDialogLine: View? = null
    /**
     * Counts the non-empty batches added so far, so after a non-empty seeded list the first
     * network request asks for page 1.
     */
    private var mPageNum: Int = 0
    /**
     * Size of the seeded list only; later pages do not change it.
     */
    private var mListSize: Int = 0
    private var mShowListSize: Boolean = false

    /**
     * The sheet opens at peekHeight, while onCreateView fixes the content height to maxHeight.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BaseBottomPeekSheetDialog(requireActivity(),R.style.challenge_ranking_dialog,peekHeight)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.browse_challenge_history_ranking_dialog_layout, container, false)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,maxHeight)
        view.layoutParams = lp
        return view
    }

    /**
     * The order matters: initView sets mShowListSize, which both initData and setListener read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initData()
        setListener()
    }

    private fun setListener() {
        if (mShowListSize) {
            mAdapter?.setOnLoadMoreListener(this, mMyRankingDialogRecyclerView)
        }
    }

    private fun initData() {
        onGetNetDataResult(list)
    }

    private fun initView(view: View) {
        mHistoryRankingDialogLine = view.findViewById(R.id.mMyRankingDialogLine)
        mMyRankingDialogTitle = view.findViewById(R.id.mMyRankingDialogTitle)
        mMyRankingDialogRecyclerView = view.findViewById(R.id.mHistoryRankingDialogRecyclerView)
        mAdapter = ChallengeHistoryRankingAdapter(1)

        mLinearLayoutManager = LinearLayoutManager(requireActivity())
        mMyRankingDialogRecyclerView?.layoutManager = mLinearLayoutManager
        mMyRankingDialogRecyclerView?.adapter = mAdapter

        mListSize = list.size
        // A single item hides the divider, skips load-more state handling and leaves load-more
        // unattached.
        mShowListSize = mListSize > 1
        mHistoryRankingDialogLine?.setNotGone(mShowListSize)
    }

    override fun onLoadMoreRequested() {
        getNetData()
    }

    private fun onGetNetDataResult(dataList : List<ChallengeRankingItemBean>?) {
        // An empty or null batch ends loading without advancing mPageNum.
        if (dataList.isNullOrEmpty()) {
            mAdapter?.loadMoreEnd()
            return
        }
        mAdapter?.addData(dataList!!)
        // Example: a seeded list of 10 makes mPageNum 1 and completes loading; a next page of 4
        // makes it 2 and ends loading.
        mPageNum++
        if (mShowListSize) {
            // a full page (10 items) means more may follow
            if (dataList.size >= 10) {
                mAdapter?.loadMoreComplete()
            } else {
                mAdapter?.loadMoreEnd()
            }
        }
    }

    private fun getNetData() {
        // Seeded lists under 10 items are taken as the whole ranking, so no request is made.
        if (mListSize < 10) {
            mAdapter?.loadMoreEnd()
            return
        }
        // Requests 10 items per page for this challenge on an IO thread and handles the results on
        // the main thread.
        RetrofitCcUgcFactory.getInstance().createUgcDownApi(ChallengeHistoryRankingApi::class.java)
            .videoReadChallengeQueryMyVideosInChallenge(challengeId, mPageNum, 10)
            .flatMap(BaseUgcDownFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    if (t != null) {
                        // A null response marks the load as failed. The content goes through the same path as
                        // the first page.
                        onGetNetDataResult(Gson().fromJson(t, ChallengeRankingBean::class.java).content)
                    } else {
                        mAdapter?.loadMoreFail()
                    }
                }
            ) { e ->
                (e as java.lang.Throwable).printStackTrace()
                // A request or unwrapping error marks the load as failed and leaves mPageNum
                // unchanged, so the same page is asked for next time.
                mAdapter?.loadMoreFail()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
