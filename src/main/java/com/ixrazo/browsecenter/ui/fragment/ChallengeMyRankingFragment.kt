/*
 * Shows two paged lists for one challenge in a single RecyclerView: the user's own ranked entries
 * and the user's vote records. A title tab, or finding one list empty, decides which adapter is
 * attached. Ranking pages come from the host through updateBottomRankingUI or from
 * getMyRankingData's network call, and vote pages come from ChallengeVoteApi through
 * getMyVoteData. Both lists grow in fragment-owned ArrayLists, while their page counters live on
 * the Topic enum constants and are reset in onDestroy. Load-more from either adapter goes through
 * mCurTopic, and tapping an item marks it selected and passes its bean to the select listener.
 */
package com.ixrazo.browsecenter.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.google.gson.Gson
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.rx.BaseUgcDownFunc
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.data.api.ChallengeMyRankingApi
import com.ixrazo.browsecenter.ui.adapter.ChallengeMyRankingAdapter
import com.ixrazo.browsecenter.ui.adapter.ChallengeMyVoteAdapter
import com.zj.provider.proctol.VotesDataIn
import com.zj.provider.service.challenge.api.ChallengeVoteApi
import com.zj.provider.service.challenge.beans.ChallengeMyVoteRecordItemBean
import com.zj.provider.service.challenge.beans.ChallengeRankingBean
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChallengeMyRankingFragment : Fragment(),
    OnItemChildClickListener,
    RequestLoadMoreListener {
    private var mView: View? = null
    private var mRankingAdapter: ChallengeMyRankingAdapter? = null
    private var mVoteAdapter: ChallengeMyVoteAdapter? = null
    private var mMyRankingListLine: View? = null
    private var mMyRankingListTitle: AppCompatTextView? = null
    private var mMyVoteListTitle: AppCompatTextView? = null
    private var mMyRankingTitleDivider: View? = null

    /**
     * True once more than one ranking item has been loaded; it shows the list line and gates the
     * load-more state updates.
     */
    private var mShowListSize: Boolean = false
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mMyRankingRecyclerView: RecyclerView? = null
    private val mMyRankingList: ArrayList<ChallengeRankingItemBean> = ArrayList()
    private val mMyVoteList: ArrayList<ChallengeMyVoteRecordItemBean> = ArrayList()
    private var mMyRankingSelectListener: ChallengeMyRankingDialogSelectListener? = null
    private var mVoteListLoadListener: OnVoteListLoadListener? = null
    /**
     * Mirrors mMyRankingList.size after each append; getMyRankingData reads it to decide whether
     * another page may exist.
     */
    private var mListSize: Int = 0
    private var mChallengeId: Int = 0
    /**
     * Chooses which loader onLoadMoreRequested calls and whether displayVote refreshes the visible
     * list.
     */
    private var mCurTopic: Topic = Topic.Ranking

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(
            R.layout.browse_challenge_my_ranking_dialog_layout, container,
            false
        )
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Enum constants exist once per process, so their page counters would carry over to the
        // next fragment unless zeroed here.
        Topic.Ranking.pageNum = 0
        Topic.Vote.pageNum = 0
    }

    /**
     * 追加投票记录，当前为投票页时刷新列表
     */
    private fun displayVote(content: ArrayList<ChallengeMyVoteRecordItemBean>?) {
        if (content == null) return
        mMyVoteList.addAll(content)
        if (mCurTopic == Topic.Vote) {
            // The divider line appears only when more than one vote record is held.
            if (mMyVoteList.size > 1)
                mMyRankingListLine?.setNotGone(true)
            // pageNum is still 0 on the first page, because getMyVoteData increments it only after
            // this call; the first page installs the list and swaps in the vote adapter, and later
            // pages only notify.
            if (Topic.Vote.pageNum == 0) {
                mVoteAdapter?.setNewData(mMyVoteList)
                mMyRankingRecyclerView?.adapter = mVoteAdapter
            } else {
                mVoteAdapter?.notifyDataSetChanged()
            }
        }
        // A short page marks the end, for example 7 records ends paging and 10 allows another
        // request; this runs even while the ranking tab is shown.
        if (content.size < 10) {
            mVoteAdapter?.loadMoreEnd()
        } else {
            mVoteAdapter?.loadMoreComplete()
        }
    }

    private fun getMyRankingData() {
        // With fewer than 10 items held, the last page is taken as already reached, for example a
        // first page of 6 items ends paging without a request.
        if (mListSize < 10) {
            mRankingAdapter?.loadMoreEnd()
            return
        }
        // Requests page Topic.Ranking.pageNum with a size of 10, does the work on the io scheduler
        // and parses the JSON into ChallengeRankingBean on the main thread.
        RetrofitCcUgcFactory.getInstance()!!.createUgcDownApi(ChallengeMyRankingApi::class.java)
            .videoReadChallengeQueryMyVideosInChallenge(
                mChallengeId,
                Topic.Ranking.pageNum,
                10
            )
            .flatMap(BaseUgcDownFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: String? ->
                    if (result != null) {
                        onGetNetDataResult(
                            Gson().fromJson(
                                result,
                                ChallengeRankingBean::class.java
                            ).content
                        )
                    }
                }
            ) { throwable: Throwable ->
                (throwable as java.lang.Throwable).printStackTrace()
                // Marks the load as failed so the adapter can offer another attempt.
                mRankingAdapter?.loadMoreFail()
            }
    }

    private fun initView(view: View) {
        mMyRankingRecyclerView =
            view.findViewById(R.id.mMyRankingDialogRecyclerView)
        mMyRankingTitleDivider =
            view.findViewById(R.id.my_ranking_divider)
        mMyRankingListLine = view.findViewById(R.id.mMyRankingDialogLine)
        mMyRankingListTitle =
            view.findViewById(R.id.mMyRankingDialogTitle)
        // Ranking starts selected to match the default mCurTopic.
        mMyRankingListTitle?.isSelected = true

        mMyVoteListTitle = view.findViewById(R.id.tv_ranking_dialog_tag_vote)
        mRankingAdapter = ChallengeMyRankingAdapter(1)
        mVoteAdapter = ChallengeMyVoteAdapter(1)
        mLinearLayoutManager = LinearLayoutManager(requireActivity())
        mMyRankingRecyclerView?.layoutManager = mLinearLayoutManager
        // The ranking list is shown first; the vote adapter is attached later by a tab click or a
        // fallback.
        mMyRankingRecyclerView?.adapter = mRankingAdapter
    }

    private fun notifyDataSelectType(position: Int) {
        // Picks the list by whichever adapter is attached, clears every flag and then sets one, so
        // exactly one item in that list is selected.
        when (mMyRankingRecyclerView?.adapter) {
            mVoteAdapter -> {
                for (bean in mMyVoteList) {
                    bean.isSelected = false
                }
                mMyVoteList[position].isSelected = true
                mVoteAdapter?.notifyDataSetChanged()
            }
            mRankingAdapter -> {
                for (bean in mMyRankingList) {
                    bean.isSelected = false
                }
                mMyRankingList[position].isSelected = true
                mRankingAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 追加排名数据并更新加载状态
     */
    private fun onGetNetDataResult(
        dataList: ArrayList<ChallengeRankingItemBean>
    ) {
        // The batch is appended before any check, so mListSize and the line's visibility always
        // reflect the full list.
        mMyRankingList.addAll(dataList)
        mListSize = mMyRankingList.size
        mShowListSize = mListSize > 1
        mMyRankingListLine?.setNotGone(mShowListSize)
        // The list is empty only when nothing has loaded so far and this batch is empty, so the
        // view falls back to vote records.
        if (mMyRankingList.isEmpty()) {
            onMyRankListLoadFailOrEmpty()
            return
        }

        // An empty batch after earlier data ends paging and leaves pageNum unchanged.
        if (dataList.isEmpty()) {
            mRankingAdapter?.loadMoreEnd()
            return
        }
        // The adapter receives only the new batch, and the page counter advances only for
        // non-empty batches.
        mRankingAdapter?.addData(dataList)
        Topic.Ranking.pageNum++
        if (mShowListSize) {
            if (dataList.size >= 10) {
                mRankingAdapter?.loadMoreComplete()
            } else {
                mRankingAdapter?.loadMoreEnd()
            }
        }
    }

    /**
     * 没有数据时切换ui显示（投票记录）
     */
    private fun onMyRankListLoadFailOrEmpty() {
        // Centres the vote title by tying both of its sides to the title container, then hides the
        // ranking title and divider, leaving one tab.
        mMyVoteListTitle?.gravity = Gravity.CENTER
        mMyVoteListTitle?.isSelected = true
        mCurTopic = Topic.Vote
        val mMyVoteListTitleLayoutParams =
            mMyVoteListTitle?.layoutParams as ConstraintLayout.LayoutParams
        mMyVoteListTitleLayoutParams.startToStart = R.id.my_ranking_title_container
        mMyVoteListTitleLayoutParams.endToEnd = R.id.my_ranking_title_container
        mMyVoteListTitle?.layoutParams = mMyVoteListTitleLayoutParams
        mMyRankingListTitle?.visibility = View.GONE
        mMyRankingTitleDivider?.visibility = View.GONE
        mVoteAdapter?.setNewData(mMyVoteList)
        mMyRankingRecyclerView?.adapter = mVoteAdapter
    }

    private fun onVoteListLoadFailOrEmpty() {
        // Reports zero records to the host before the ranking tab takes over.
        mVoteListLoadListener?.onVoteListLoaded(0)
        mMyRankingListTitle?.gravity = Gravity.CENTER
        mMyRankingListTitle?.isSelected = true
        mCurTopic = Topic.Ranking
        val mMyRankingListTitleLayoutParams =
            mMyRankingListTitle?.layoutParams as ConstraintLayout.LayoutParams
        mMyRankingListTitleLayoutParams.startToStart = R.id.my_ranking_title_container
        mMyRankingListTitleLayoutParams.endToEnd = R.id.my_ranking_title_container
        // -1 clears the endToStart constraint so that startToStart and endToEnd centre the title.
        mMyRankingListTitleLayoutParams.endToStart = -1
        mMyRankingListTitle?.layoutParams = mMyRankingListTitleLayoutParams
        mMyVoteListTitle?.visibility = View.GONE
        mMyRankingTitleDivider?.visibility = View.GONE
    }

    /**
     * 分页加载我的投票记录
     */
    fun getMyVoteData() {
        // A non-empty list under 10 records means the earlier page was already the last, so no
        // request is made.
        if (mMyVoteList.isNotEmpty() && mMyVoteList.size < 10) {
            mVoteAdapter?.loadMoreEnd(true)
            return
        }
        // Asks for 10 records at page Topic.Vote.pageNum.
        ChallengeVoteApi.getUserChallengeVoteRecord(
            mChallengeId, 10,
            Topic.Vote.pageNum
        ) { _, voteBean, _ ->
            if (voteBean != null) {
                displayVote(voteBean.content)
                // Incremented after displayVote so that displayVote sees the first page as page 0.
                Topic.Vote.pageNum++
                if (mMyVoteList.isEmpty()) {
                    // If nothing is held even after this response, the ranking tab is shown alone.
                    onVoteListLoadFailOrEmpty()
                }
            }
            // The host gets the running total on every callback, including when no bean arrives.
            mVoteListLoadListener?.onVoteListLoaded(mMyVoteList.size)
        }
    }

    private fun setListener() {
        mRankingAdapter?.onItemChildClickListener = this
        mVoteAdapter?.onItemChildClickListener = this
        // Both adapters share one RecyclerView and this fragment as the load-more listener, which
        // is why onLoadMoreRequested branches on mCurTopic.
        mRankingAdapter?.setOnLoadMoreListener(this, mMyRankingRecyclerView)
        mVoteAdapter?.setOnLoadMoreListener(this, mMyRankingRecyclerView)
        mMyVoteListTitle?.setOnClickListener(mTitleClickListener)
        mMyRankingListTitle?.setOnClickListener(mTitleClickListener)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items in both adapters are treated as VotesDataIn, so the select listener handles either
        // kind.
        val bean =
            adapter.data[position] as VotesDataIn
        // Only a click on the item layout selects the item.
        if (view.id == R.id.myRankingItemLayout) {
            notifyDataSelectType(position)
            mMyRankingSelectListener?.selectVideo(bean)
        }
    }

    override fun onLoadMoreRequested() {
        when (mCurTopic) {
            Topic.Ranking -> {
                getMyRankingData()
            }
            Topic.Vote -> {
                getMyVoteData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView must run first, since setListener attaches to the adapters and views it
        // creates.
        initView(view)
        setListener()
    }

    fun setChallengeId(challengeId: Int) {
        mChallengeId = challengeId
    }

    fun setChallengeRankingSelectListener(listener: ChallengeMyRankingDialogSelectListener) {
        mMyRankingSelectListener = listener
    }

    /**
     * 追加底部排名数据
     */
    fun updateBottomRankingUI(list: ArrayList<ChallengeRankingItemBean>) {
        // Host-supplied ranking pages go through the same path as network results, so the page
        // counter and the end-of-list state stay consistent.
        onGetNetDataResult(list)
    }

    fun setOnVoteListLoadedListener(listener: OnVoteListLoadListener) {
        mVoteListLoadListener = listener
    }

    fun interface ChallengeMyRankingDialogSelectListener {
        fun selectVideo(videoBean: VotesDataIn)
    }

    private val mTitleClickListener = View.OnClickListener { view ->
        if (view.isSelected) return@OnClickListener
        view.isSelected = true
        when (view) {
            mMyRankingListTitle -> {
                mMyVoteListTitle?.isSelected = false
                mCurTopic = Topic.Ranking
                // The ranking adapter gets a new ArrayList copied from mMyRankingList.
                mRankingAdapter?.setNewData(ArrayList(mMyRankingList))
                mMyRankingRecyclerView?.adapter = mRankingAdapter
            }
            mMyVoteListTitle -> {
                mMyRankingListTitle?.isSelected = false
                mCurTopic = Topic.Vote
                // The vote adapter gets mMyVoteList itself.
                mVoteAdapter?.setNewData(mMyVoteList)
                mMyRankingRecyclerView?.adapter = mVoteAdapter
            }
        }
    }

    interface OnVoteListLoadListener {
        fun onVoteListLoaded(voteNum: Int)
    }

    /**
     * pageNum is mutable state on each constant, shared by every instance of this fragment.
     */
    enum class Topic(var pageNum: Int) {
        Ranking(0),
        Vote(0)
    }

    companion object {
        val TAG: String = ChallengeMyRankingFragment::class.java.simpleName
    }
}
