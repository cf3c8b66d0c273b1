/*
 * Shows a paged list of recommended houses under a header row that holds a horizontal list of
 * recent users, with pull-to-refresh and load-more. initData fires both requests: recent users
 * replace the contents of RecentUserAdapter and end the refresh indicator, while each recommended
 * page is appended to RecommendAdapter using mCurrRecommendCount as the offset. The
 * BaseLoadingView starts in LOADING and is switched by the recommend callback according to the
 * result and whether any rows exist. Each recommended row fetches its recent messages and member
 * avatars once and caches them on its wrapper. A five-second timer keyed by msgTimerKey cycles the
 * message of a random visible row; scrolling pauses it and an idle list resumes it.
 */
package com.zj.rebuild.partition.fragments

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.common.widget.customview.DynamicLivingImageView
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.live.ui.LiveWatchActivity
import com.zj.rebuild.partition.widget.PileImageView
import com.zj.rebuild.youtube.search.SearchMainActivity
import com.zj.timer.TimerManager
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.listeners.ItemClickListener
import com.zj.views.list.refresh.layout.RefreshLayout

import java.util.Random

class DiscoverHouseFragment : BaseAnalyticLinkageFragment() {

    override val mLayoutId = R.layout.fr_discover_house

    override val pageName = "ClapHouse_Hot_ClapHouse"

    private val mRefreshLayout by lazy { mRootView.findViewById<RefreshLayout>(R.id.mDiscoverHouseRefresh) }

    private val mRecommendRV by lazy { mRootView.findViewById<RecyclerView>(R.id.mHotClapHouseHotRV) }

    private val mDiscoverHouseBLV by lazy {mRootView.findViewById<BaseLoadingView>(R.id.mDiscoverHouseBLV)}



    private val mRecentAdapter = RecentUserAdapter()

    private val mRecommendAdapter = RecommendAdapter()

    companion object {
        // Shared by every instance through the companion; whoever sets it gets one reload of the
        // recent users on the next onResumed, which clears it again.
        var Need_Refresh = false
    }

    override fun initData() {
        loadRecentUser()
        loadRecommendUserList()
    }

    /**
     * Offset sent with each recommend request and the count of entries received so far. After
     * pages of 20 and 15 it is 35; refresh resets it to 0 so the next response replaces the list
     * instead of appending.
     */
    private var mCurrRecommendCount = 0

    private fun loadRecommendUserList() {
        IMApi.getRecommendUserList(mCurrRecommendCount) { success, list ->
            if (success) {
                // An empty successful page shows NO_DATA only when nothing is loaded yet;
                // otherwise the existing rows stay and the offset does not move.
                if (list.isNullOrEmpty()) {
                    if(mRecommendAdapter.mList.size==0){
                        mDiscoverHouseBLV.setMode(DisplayMode.NO_DATA)
                    }
                } else {
                    // Offset 0 means a first page or a refresh, so the whole list is replaced
                    // rather than appended.
                    if (mCurrRecommendCount == 0) {
                        mRecommendAdapter.clear()
                        mRecommendAdapter.add(list)
                        mRecommendAdapter.notifyDataSetChanged()
                    } else {
                        // itemCount includes the header row, so it is already the adapter position
                        // of the first new row: with 10 entries it is 11 and the new rows start at
                        // 11.
                        val insertPosition = mRecommendAdapter.itemCount
                        mRecommendAdapter.add(list)
                        mRecommendAdapter.notifyItemRangeInserted(insertPosition, list.size)
                    }
                    mCurrRecommendCount += list.size
                    mDiscoverHouseBLV.setMode(DisplayMode.NORMAL)
                }
            } else {
                // A failed request shows NO_NETWORK only when the list is empty, so a failed
                // load-more keeps the rows already shown.
                if(mRecommendAdapter.mList.size==0){
                    mDiscoverHouseBLV.setMode(DisplayMode.NO_NETWORK)
                }
            }
            // Runs on every outcome so the load-more indicator always stops; the refresh indicator
            // is ended by loadRecentUser instead.
            mRefreshLayout.finishLoadMore()
        }
    }

    /**
     * Adapter position 0 is always the header and data rows are shifted by one, so positions must
     * go through getItem, which subtracts the header.
     */
    inner class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var typeHeader = 0
        private val typeItem = 1

        /**
         * null elements from the API are kept as null entries so list indices keep matching the
         * response order.
         */
        var mList = arrayListOf<IMRecommendMoreVInfoWithMsgAndUserInfo?>()

        fun add(list: List<IMRecommendMoreVInfo>) {
            list.forEach {
                mList.add(if (it == null) null else IMRecommendMoreVInfoWithMsgAndUserInfo(it))
            }
        }

        fun clear() {
            mList.clear()
        }

        fun getItem(position: Int): IMRecommendMoreVInfoWithMsgAndUserInfo {
            return mList[position - 1]!!
        }

        override fun getItemCount(): Int {
            // The extra slot is the header, which is shown even when no recommendations are
            // loaded.
            return mList.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) typeHeader else typeItem
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == typeHeader) {
                val v = layoutInflater.inflate(R.layout.content_discover_house_header, parent, false)
                return ViewHolderHeader(v)
            }
            val v = layoutInflater.inflate(R.layout.item_discover_clap_house, null)
            return ViewHolderItem(v)
        }

        /**
         * Loads msgAnim and registers the timer observer here, so the animation exists before the
         * timer's first call to showMsgInfo with animation.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            msgAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.discover_house_msg)
            TimerManager.addObserver(requireActivity(), 5000, msgTimerKey) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                var first = lm.findFirstVisibleItemPosition()
                // Position 0 is the header, which has no message, so the range starts at the first
                // data row.
                first=if(first==0){
                    1
                }else{
                    first
                }
                val last = lm.findLastVisibleItemPosition()
                // Needs last > first so nextInt gets a positive bound; with only one row visible
                // no message is animated.
                if (last > first) {
                    // Example: first 1 and last 4 give nextInt(3), which is 0 to 2, so rows 1 to 3
                    // can be picked and the last visible row is not.
                    val randomPosition = first + Random().nextInt(last - first)
                    // A position that is visible but not yet laid out has no holder, and that tick
                    // is skipped.
                    val holder = recyclerView.findViewHolderForAdapterPosition(randomPosition)
                    if (holder != null) {
                        showMsgInfo(holder as ViewHolderItem, randomPosition, true)
                    }
                }
            }
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            // Clears any pending posts on the main-thread handler declared below once the adapter
            // leaves the RecyclerView.
            handler.removeCallbacksAndMessages(null)
        }

        private val handler = Handler(Looper.getMainLooper())



        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolderItem) {

                val item = getItem(position)
                val info = item.mRecommendInfo

                // Hidden on every bind so a recycled holder does not keep showing the previous
                // row's message and avatars until this row's data is drawn.
                holder.msgView?.visibility = View.INVISIBLE
                holder.viewerPile?.visibility=View.INVISIBLE

                // Only rows with a groupId fetch or show messages and member avatars.
                info.groupId?.run {
                    // loaded rows draw from the cache; isloading stops a second request when the
                    // row is rebound while one is still pending.
                    if (item.loaded) {
                        showHeadInfo(holder, position)

                        showMsgInfo(holder, position)

                    } else if (item.isloading == false) {
                        item.isloading = true
                        // The response is keyed by the groupId as a string and carries userList
                        // and msgList arrays. loaded is set only for a non-null response, so after
                        // a null one the row requests again on its next bind.
                        IMApi.getRecommendRecentMsg(this) { success, jsonobject ->
                            item.isloading = false
                            if (jsonobject != null) {
                                item.loaded = true
                                item.isloading = false

                                val jsonobject = jsonobject.getJSONObject(this.toString())
                                if (jsonobject != null) {
                                    val userList = jsonobject.getJSONArray("userList")
                                    if (userList != null) {
                                        item.mUserList = userList
                                    }
                                    val msgList = jsonobject.getJSONArray("msgList")
                                    if (msgList != null) {
                                        item.mMsgList = msgList
                                    }

                                    // By the time the response arrives the holder may have been
                                    // recycled for another row, so it is drawn only if it still
                                    // sits at the position captured at bind time.
                                    if (holder.absoluteAdapterPosition==position) {
                                        Log.d("discover","holder position:"+holder.absoluteAdapterPosition+", get api at position:"+position)

                                        showHeadInfo(holder, position)

                                        showMsgInfo(holder, position)
                                    }
                                }
                            }
                        }
                    }
                }

                if (item.mRecommendInfo.live == true) {
                    holder.liveBadge?.visibility = View.VISIBLE
                } else {
                    holder.liveBadge?.visibility = View.GONE
                }

                holder.houseName?.text = info.groupName
                holder.houseUsername?.text = info.userName

                Glide.with(requireContext())
                    .load(info.avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.avatar)

                // A living user's avatar animates and opens LiveWatchActivity with the userId,
                // gated by DoubleClickUtils; any other avatar stops animating and is made
                // unclickable.
                if (item.mRecommendInfo.living==true) {
                    holder.avatar.startLivingAnim()
                    holder.avatar.setOnClickListener {
                        if (DoubleClickUtils.isCanDoubleClick()) {
                            LiveWatchActivity.start(
                                it.context,
                                item.mRecommendInfo.userId,
                                1,
                                null
                            )
                        }
                    }
                }else{
                    holder.avatar.stopLivingAnim()
                    holder.avatar.setClickable(false)
                }

                // All three labels are hidden first, then filled in order with labels whose
                // labelType reads "1", three at most. With types 1, 2, 1 the first and third
                // labels go to label1 and label2, and label3 stays hidden.
                holder.label1?.visibility = View.GONE
                holder.label2?.visibility = View.GONE
                holder.label3?.visibility = View.GONE
                val lableList = info.lableList
                if (!lableList.isNullOrEmpty()) {
                    val n = lableList.size
                    var count=0
                    for (j in 0 until n) {
                        if(lableList.get(j).labelType.toString().equals("1")){
                            when (count) {
                                0 -> {
                                    holder.label1?.text = lableList.get(j).label
                                    holder.label1?.visibility = View.VISIBLE
                                }

                                1 -> {
                                    holder.label2?.text = lableList.get(j).label
                                    holder.label2?.visibility = View.VISIBLE
                                }

                                2 -> {
                                    holder.label3?.text = lableList.get(j).label
                                    holder.label3?.visibility = View.VISIBLE
                                }
                            }
                            count++
                            if(count>=3){
                                break
                            }
                        }
                    }
                }

                // A null count gives empty text; counts below 1000 show as they are, and larger
                // ones are turned into thousands with one decimal below.
                var mb: String = info.memberNum?.toString() ?: ""
                info.memberNum?.run {
                    if (this >= 1000) {
                        // 转化为 一位小数 K
                        val k = toInt() / 1000.0f
                        mb = String.format("%.1fk", k)
                    }
                }
                holder.houseMemberCount?.text = mb

                holder.root.setOnClickListener {
                    ConversationActivity.start(requireContext(), item.mRecommendInfo.userId!!)
                }
            } else if (holder is ViewHolderHeader) {
                holder.mHotClapHouseRecentRV?.adapter = mRecentAdapter
                holder.mDiscoverHouseMore?.setOnClickListener {
                    SearchMainActivity.start(requireContext(), 1)
                }
                mRecentAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Assigned in onAttachedToRecyclerView; showMsgInfo reads it only when withAnim is true.
         */
        private lateinit var msgAnim: Animation

        /**
         * Shows the message at msgIndex, taking its text from textContent.text. Only the timer
         * passes withAnim, which plays the animation and moves the index on, wrapping at the end:
         * with three messages it runs 0, 1, 2, 0. A plain bind shows the current message again.
         */
        fun showMsgInfo(
            holder: ViewHolderItem,
            position: Int,
            withAnim:Boolean=false
        ) {
            val item = getItem(position)
            val mMsgList = item.mMsgList
            if (mMsgList.isNullOrEmpty() == false) {

                val msg = mMsgList.get(item.msgIndex) as JSONObject
                holder.msgView?.visibility=View.VISIBLE
                val textContent = msg.getJSONObject("textContent")
                holder.msgView?.text = textContent?.getString("text")
                if(withAnim){
                    holder.msgView?.startAnimation(msgAnim)

                    item.msgIndex++
                    if (item.msgIndex == mMsgList.size) {
                        item.msgIndex = 0
                    }
                }
            }
        }

        /**
         * Gathers the "avatar" string of each cached user into the pile; a null or empty list
         * clears its images while the pile stays visible.
         */
        private fun showHeadInfo(
            holder: ViewHolderItem,
            position: Int
        ) {
            val item = getItem(position)
            val mUserList = item.mUserList
            val userHeadList = arrayListOf<String>()
            holder.viewerPile?.visibility=View.VISIBLE
            if (mUserList.isNullOrEmpty() == false) {
                for (i in mUserList) {
                    userHeadList.add((i as JSONObject).getString("avatar"))
                }
                holder.viewerPile?.images = userHeadList
            } else {
                holder.viewerPile?.images=null
            }
        }

        /**
         * Per-row cache and request state for one recommendation; it lives as long as its list
         * entry, so a refresh discards cached messages and users.
         */
        inner class IMRecommendMoreVInfoWithMsgAndUserInfo(val mRecommendInfo: IMRecommendMoreVInfo) {
            var loaded = false
            var isloading = false
            var mMsgList: JSONArray? = null
            var mUserList: JSONArray? = null
            var msgIndex=0
        }

        /**
         * root and avatar are typed as non-null, while every other view is nullable and is set
         * through ?. during binding.
         */
        inner class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val root: View = itemView.findViewById(R.id.hot_clap_house_item)
            val avatar: DynamicLivingImageView = itemView.findViewById(R.id.mHotClapHouseAvatar)
            val liveBadge: View? = itemView.findViewById(R.id.mHotClapHouseLiveBadge)
            val badge: View? = itemView.findViewById(R.id.mHotClapHouseBadge)
            val label1: TextView? = itemView.findViewById(R.id.mHotClapHouseTag1)
            val label2: TextView? = itemView.findViewById(R.id.mHotClapHouseTag2)
            val label3: TextView? = itemView.findViewById(R.id.mHotClapHouseTag3)
            val houseName: TextView? = itemView.findViewById(R.id.mHotClapHouseName)
            val houseUsername: TextView? = itemView.findViewById(R.id.mHotClapHouseUserName)
            val houseMemberCount: TextView? = itemView.findViewById(R.id.mHotClapHouseMemberCount)

            val viewerPile: PileImageView? = itemView.findViewById(R.id.mViewerPile)
            val msgView: TextView? = itemView.findViewById(R.id.mHotClapHouseMsg)
        }

        inner class ViewHolderHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mHotClapHouseRecentRV: RecyclerView? = itemView.findViewById(R.id.mHotClapHouseRecentRV)
            val mDiscoverHouseMore: View? = itemView.findViewById(R.id.mDiscoverHouseMore)
        }
    }

    inner class RecentUserAdapter : BaseRecyclerAdapter<BaseViewHolder<IMRecommendMoreVInfo>, IMRecommendMoreVInfo>() {
        override fun onBindViewHolder(holder: BaseViewHolder<IMRecommendMoreVInfo>, position: Int) {
            // A position with no item is left unbound.
            getItem(position)?.let {
                holder.setText(R.id.discover_clap_house_tv_name, it.userName)
                val iv = holder.getView(R.id.discover_clap_house_iv_img) as DynamicLivingImageView
                Glide.with(requireContext())
                    .load(it.avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv)
                if (it.living==true) {
                    iv.startLivingAnim()
                    iv.setOnClickListener { view ->
                        if (DoubleClickUtils.isCanDoubleClick()) {
                            LiveWatchActivity.start(
                                view.context, it.userId,
                                1, null)
                        }
                    }
                }else{
                    iv.stopLivingAnim()
                    iv.setClickable(false)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<IMRecommendMoreVInfo> {
            return BaseViewHolder(this, layoutInflater.inflate(R.layout.item_discover_recent, null))
        }
    }

    /**
     * Success replaces the recent list, while a failure keeps the previous one. finishRefresh runs
     * on every outcome, which also closes the refresh started by pull-to-refresh.
     */
    private fun loadRecentUser() {
        IMApi.getRecentVList { success, list ->
            if (success) {
                mRecentAdapter.clear()
                mRecentAdapter.add(list)
                mRecentAdapter.notifyDataSetChanged()
            }

            mRefreshLayout.finishRefresh()
        }
    }

    override fun initView(rootView: View) {

        mRecommendRV.layoutManager = LinearLayoutManager(requireContext())
        mRecommendRV.adapter = mRecommendAdapter

        // LOADING stays until the first recommend response sets NORMAL, NO_DATA or NO_NETWORK.
        mDiscoverHouseBLV.setMode(DisplayMode.LOADING)
        mRefreshLayout.setEnableLoadMore(true)
    }

    override fun onResumed() {
        super.onResumed()
        // Cleared before loading so one flag set causes exactly one reload; recommended rows are
        // not reloaded here.
        if (Need_Refresh) {
            Need_Refresh = false
            loadRecentUser()
        }
    }

    override fun setListener() {
        mRecentAdapter.setOnItemClickListener(object : ItemClickListener<IMRecommendMoreVInfo> {
            override fun onItemClick(position: Int, v: View?, m: IMRecommendMoreVInfo?) {
                m?.run {
                    ConversationActivity.start(requireContext(), m.userId!!)
                }
            }
        })
        mRefreshLayout.setOnRefreshListener {
            // Offset reset must come before initData so the first recommend page replaces the list
            // instead of being appended.
            mCurrRecommendCount = 0
            initData()
        }
        mRefreshLayout.setOnLoadMoreListener() {
            // Requests the next page at the current offset; the callback appends it and stops the
            // load-more indicator.
            loadRecommendUserList()
        }
        mRecommendRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The message timer runs only while the list is idle, so rows are not animated
                // while they are moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    TimerManager.resume(msgTimerKey)
                } else {
                    TimerManager.pause(msgTimerKey)
                }
            }
        })
    }

    /**
     * Shared key that ties the observer registered in RecommendAdapter to the pause and resume
     * calls in the scroll listener.
     */
    val msgTimerKey="discover.house.msg"

}
