/*
 * Shows a list of groups in a recycler view, either as a paged recommendation feed or as the
 * results of a text search triggered by bus events. initData loads a recommendation page when no
 * query is set. A SearchStringEvent of type CLAP_HOUSE swaps in search results, and
 * INPUT_CLAP_HOUSE_CHANGED with an empty string brings back the recommendations cached in dataList
 * without a new request. Both paths end in setData, which sets the loading view's mode and binds
 * each row, fetching recent viewer avatars per group. Exposure tracking on the recycler view calls
 * onAttached for each shown row, and fromSearch decides which source is reported.
 */
package com.zj.rebuild.youtube.search

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.zj.analyticSdk.expose.ExposeUtils
import com.zj.analyticSdk.expose.p.BaseExposeIn
import com.zj.analyticSdk.expose.p.RecyclerExposeIn
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.BaseFragment
import com.zj.provider.common.widget.customview.DynamicLivingImageView
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.live.ui.LiveWatchActivity
import com.zj.rebuild.partition.widget.PileImageView
import com.zj.rebuild.youtube.event.SearchStringEvent
import com.zj.rebuild.youtube.event.SearchStringType
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView

class SearchMoreOwnerFragment : BaseFragment(), BaseExposeIn<IMRecommendMoreVInfo>,
    RecyclerExposeIn<IMRecommendMoreVInfo> {
    override val mLayoutId = R.layout.fragment_claphouse_search

    private var vRecommendBar: View? = null
    private var vRotate: View? = null

    private var blvLoading: BaseLoadingView? = null

    private var rvContent: EmptyRecyclerView<IMRecommendMoreVInfo>? = null

    /**
     * Offset passed to getRecommendUserList. It grows by 10 for each non-empty page, for example
     * 0, then 10, then 20. If the call at 20 returns an empty page, it goes back to 0 and the
     * first page is fetched again.
     */
    private var ranking = 0
    /**
     * Set once any page has come back non-empty, so an empty first page shows NO_DATA instead of
     * requesting again.
     */
    private var successRequest = false

    /**
     * The active query. Null or empty means recommendation mode, and incoming events compare
     * against it to skip a query that repeats.
     */
    private var searchString: String? = null

    /**
     * Last recommendation page, kept so that clearing the input can show it again without a
     * request. Search results never replace it.
     */
    private var dataList: MutableList<IMRecommendMoreVInfo> = mutableListOf()

    /**
     * Bus events are ignored until initData has run.
     */
    private var isInit = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        vRecommendBar = find(R.id.im_act_search_more_v_recommend_bar)
        vRotate = find(R.id.im_act_search_more_dtv_change)
        blvLoading = find(R.id.im_act_search_more_blv)
        rvContent = find(R.id.im_act_search_more_rv_content)
        rvContent?.let {
            // Registers this fragment both as the data lookup (getDataForRecyclerView) and as the
            // exposure listener (onAttached and onDetached) for rvContent's rows.
            ExposeUtils.with(this).trackRecyclerView(it, this, this)
        }
    }

    override fun initData() {
        isInit = true
        // Only recommendation mode loads data at start; if a query is already set, nothing is
        // requested here.
        if (searchString.isNullOrEmpty()) {
            vRecommendBar?.visibility = View.VISIBLE
            getRecommendData()
        }
    }

    override fun onDestroyed() {
        // Once the query is cleared, a later event with the same string is no longer treated as a
        // duplicate.
        searchString = null
        super.onDestroyed()
    }

    override fun onDetached(info: IMRecommendMoreVInfo?) {
        // The qualified super call selects the BaseExposeIn implementation and adds nothing on
        // detach.
        super<BaseExposeIn>.onDetached(info)
    }

    override fun setListener() {
        super.setListener()
        // Each tap requests the next page at the current ranking offset, which wraps back to the
        // first page after the end is reached.
        vRotate?.setOnClickListener {
            CAUtl.clickButton("Rotate")
            getRecommendData()
        }
        // The subscription is registered with the bus against this fragment through registerInBus.
        Bus.bus.ofType(SearchStringEvent::class.java).subscribe {
            if (!isInit) return@subscribe

            if (it.toType == SearchStringType.CLAP_HOUSE) {
                // A query equal to the current one is ignored, so a repeated event does not search
                // again.
                if (searchString == it.searchStr) {
                    return@subscribe
                }
                // The query is stored before the emptiness check, so an empty CLAP_HOUSE event
                // sets an empty query and leaves the list as it was.
                searchString = it.searchStr
                if (searchString != null && searchString?.isNotEmpty() == true) {
                    vRecommendBar?.visibility = View.GONE
                    searchString?.also { q ->
                        search(q)
                    }
                }
            } else if (it.toType == SearchStringType.INPUT_CLAP_HOUSE_CHANGED) {
                // Only an empty input brings back the recommendations; non-empty input changes
                // wait for a CLAP_HOUSE event.
                if (it.searchStr.isNullOrEmpty()) {
                    searchString = null
                    vRecommendBar?.visibility = View.VISIBLE
                    // Shows the cached page with no request. If nothing was cached, setData shows
                    // NO_DATA.
                    setData(dataList)
                }
            }
        }.registerInBus(this)
    }

    //获取推荐
    private fun getRecommendData() {
        blvLoading?.mode = DisplayMode.LOADING
        // When the call fails the view shows NO_NETWORK. A successful but empty page after an earlier
        // success means the offset ran past the end, so ranking goes back to 0 and the first page
        // is fetched again. If nothing has ever loaded, or the first page is empty, the result is NO_DATA.
        IMApi.getRecommendUserList(ranking) { b, list ->
            if (!b) {
                // On failure only the mode changes, and rows already bound stay in the adapter.
                blvLoading?.mode = DisplayMode.NO_NETWORK
            }
            if (b && (list == null || list.isEmpty())) {
                if (successRequest && ranking != 0) {
                    ranking = 0
                    getRecommendData()
                } else {
                    blvLoading?.mode = DisplayMode.NO_DATA
                }
            }
            if (b && (list != null && list.isNotEmpty())) {
                ranking += 10
                successRequest = true
                // The cache is replaced on every non-empty page, but the page is shown only when
                // no query is active, so a late response cannot overwrite search results.
                dataList = list.toMutableList()
                if (searchString.isNullOrEmpty()) {
                    vRecommendBar?.visibility = View.VISIBLE
                    setData(dataList)
                }
            }
        }
    }

    private fun search(searchContent: String) {
        blvLoading?.mode = DisplayMode.LOADING
        IMApi.searchOwner(searchContent) { success, data ->
            val data2 = data?.onEach {
                it.fromSearch = true
            }?.toMutableList()
            if (!success) {
                blvLoading?.mode = DisplayMode.NO_NETWORK
            } else {
                setData(data2)
            }
        }
    }

    /**
     * Rebinds the whole list on each call. The mode is NO_DATA for a null or empty list and NORMAL
     * otherwise, and each row is bound from item_search_clap_house by the callback below.
     */
    private fun setData(data: MutableList<IMRecommendMoreVInfo>?) {
        if (data == null || data.isEmpty()) {
            blvLoading?.mode = DisplayMode.NO_DATA
        } else {
            blvLoading?.mode = DisplayMode.NORMAL
        }
        rvContent?.setData(
            R.layout.item_search_clap_house,
            false,
            data,
            object : BaseAdapterDataSet<IMRecommendMoreVInfo>() {
                override fun initData(
                    holder: BaseViewHolder<IMRecommendMoreVInfo>?,
                    position: Int,
                    module: IMRecommendMoreVInfo?
                ) {
                    val avatar =
                        holder?.getView<DynamicLivingImageView>(R.id.mSearchClapHouseAvatar)
                    val liveBadge =
                        holder?.getView<AppCompatImageView>(R.id.mSearchClapHouseLiveBadge)
                    val tag1 = holder?.getView<TextView>(R.id.mSearchClapHouseTag1)
                    val tag2 = holder?.getView<TextView>(R.id.mSearchClapHouseTag2)
                    val tag3 = holder?.getView<TextView>(R.id.mSearchClapHouseTag3)
                    val name = holder?.getView<TextView>(R.id.mSearchClapHouseName)
                    val userName = holder?.getView<TextView>(R.id.mSearchClapHouseUserName)
                    val memberCount = holder?.getView<TextView>(R.id.mSearchClapHouseMemberCount)
                    val type = holder?.getView<AppCompatTextView>(R.id.mSearchClapHouseType)
                    val typeIcon = holder?.getView<AppCompatImageView>(R.id.mSearchClapHouseTypeIcon)
                    val viewerPile = holder?.getView<PileImageView>(R.id.mSearchViewerPile)
                    var avatarUrl = ""
                    // memberNum at 1000 or above is shown in thousands with one decimal, for
                    // example 1530 becomes "1.5k" while 999 stays "999". String.format uses the
                    // default locale, so the decimal separator can differ.
                    var count = module?.memberNum?.toString() ?: ""
                    module?.memberNum?.toInt()?.also {
                        if (it >= 1000) {
                            count = String.format("%.1fk", it / 1000f)
                        }
                    }
                    if (module?.live == true)
                        liveBadge?.setImageResource(R.drawable.ic_discovery_live_badge_normal)
                    else
                        liveBadge?.setImageResource(R.drawable.ic_discovery_live_badge_no)
                    name?.text = module?.groupName
                    userName?.text = module?.userName
                    // All three tags are hidden first because holders are reused; otherwise a row
                    // with fewer labels would keep an earlier row's tags.
                    tag1?.visibility = View.GONE
                    tag2?.visibility = View.GONE
                    tag3?.visibility = View.GONE
                    var defaultTag: String? = null
                    module?.apply {
                        lableList?.also {
                            if (it.isNotEmpty()) {
                                // Labels whose labelType string is "1" fill tag1, tag2 and tag3 in
                                // order, and the when ignores any label beyond the third.
                                it.filter { it1 ->
                                    it1.labelType?.toString() == "1"
                                }.apply {
                                    if (this.isNotEmpty()) {
                                        this.forEachIndexed { index, labelListInfo ->
                                            when (index) {
                                                0 -> {
                                                    tag1?.text = labelListInfo.label
                                                    tag1?.visibility = View.VISIBLE
                                                }

                                                1 -> {
                                                    tag2?.text = labelListInfo.label
                                                    tag2?.visibility = View.VISIBLE
                                                }

                                                2 -> {
                                                    tag3?.text = labelListInfo.label
                                                    tag3?.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                }
                                // at most ten type "0" labels are joined with "/"
                                it.filter {
                                    it.labelType?.toString() == "0"
                                }.take(10).apply {
                                    if (this.isNotEmpty()) {
                                        // Joins the labels in order, for example "a", "b" and "c"
                                        // become "a/b/c".
                                        var t: String? = null
                                        this.forEachIndexed { index, labelListInfo ->
                                            t = if (index == 0) labelListInfo.label else
                                                "$t/${labelListInfo.label}"
                                        }
                                        defaultTag = t
                                    }
                                }
                            }
                        }
                    }
                    if (defaultTag?.isNotEmpty() == true) {
                        type?.text = defaultTag
                    } else {
                        type?.text = ""
                    }
                    memberCount?.text = count
                    // The type icon is shown only when the joined type text is longer than 40
                    // characters.
                    if ((type?.text?.length ?: 0) > 40) {
                        typeIcon?.visibility = View.VISIBLE
                    } else {
                        typeIcon?.visibility = View.GONE
                    }

                    val logo = module?.logo ?: ""
                    if (logo.isNotEmpty()) {
                        // A logo that is not a full path is completed with getCompleteImageUrl. An
                        // empty logo leaves avatarUrl as the empty string, and the placeholder is
                        // set on the load.
                        avatarUrl = if (logo.isFullPath()) logo else logo.getCompleteImageUrl()
                    }
                    if (avatar != null) {
                        context?.also {
                            Glide.with(it).load(avatarUrl).placeholder(R.drawable.default_avatar)
                                .circleCrop().into(avatar)
                        }
                        // Living groups get the animation and a click that opens LiveWatchActivity
                        // for the owner's userId. Other rows are made unclickable and their
                        // animation is stopped, since the holder may have been used for a living
                        // group before.
                        if (module?.living == true) {
                            avatar.startLivingAnim()
                            avatar.setOnClickListener {
                                if (DoubleClickUtils.isCanDoubleClick()) {
                                    LiveWatchActivity.start(it.context, module.userId, 1, null)
                                }
                            }
                        } else {
                            avatar.isClickable = false
                            avatar.stopLivingAnim()
                        }
                    }

                    // These flags and mUserList are declared fresh on each bind, so hasGetImf is
                    // false at this point and the request branch is the one taken, once per bind.
                    var hasGetImf = false
                    var hasGettingHeadImf = false
                    var mUserList: JSONArray? = null
                    // Cleared so that a recycled holder does not show the previous group's avatars
                    // while the request is pending.
                    viewerPile?.images = null
                    module?.groupId?.also { groupId ->
                        if (hasGetImf && viewerPile != null) {
                            showHeadInfo(holder, viewerPile, mUserList)
                        } else if (!hasGettingHeadImf && viewerPile != null) {
                            hasGettingHeadImf = true
                            // The response is read as a JSON object keyed by the group id string,
                            // and each entry holds a "userList" array. success2 is not checked;
                            // only a non-null userList is acted on.
                            IMApi.getRecommendRecentMsg(groupId) { success2, userList ->
                                if (userList != null) {
                                    hasGetImf = true
                                    hasGettingHeadImf = false
                                    val user =
                                        userList.getJSONObject(groupId.toString())
                                    if (user != null) {
                                        user.getJSONArray("userList")
                                            ?.also { mUserList = it }
                                        // the holder may have been recycled for another item meanwhile
                                        if (holder?.absoluteAdapterPosition == position) {
                                            Log.d(
                                                "discover",
                                                "holder position:${holder?.absoluteAdapterPosition}, get api at position:$position"
                                            )
                                            showHeadInfo(holder, viewerPile, mUserList)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onItemClick(
                    position: Int,
                    v: View?,
                    m: IMRecommendMoreVInfo?
                ) {
                    // The conversation opens only when userId, groupId and groupName are all
                    // non-null; otherwise the click does nothing.
                    val uid = m?.userId
                    val gid = m?.groupId
                    val gName = m?.groupName
                    if (m != null && uid != null && gid != null && gName != null) {
                        // Uses the same source rule as onAttached: "search_result" for search rows
                        // and "exchange" for recommendations.
                        val pageComponent = if (m.fromSearch) "search_result" else "exchange"
                        CAUtl.trackEvent(
                            "click_claphouse_entrance",
                            "page_component" to pageComponent,
                            "claphouse_id" to m.groupId.toString(),
                            "owner_id" to m.userId.toString()
                        )
                        ConversationActivity.start(
                            requireActivity(),
                            uid,
                            gid,
                            gName,
                            null,
                            null,
                            null,
                            null,
                        )
                    }
                }

            })
    }

    private fun showHeadInfo(
        holder: BaseViewHolder<IMRecommendMoreVInfo>?,
        viewerPile: PileImageView,
        mUserList: JSONArray?
    ) {
        val list = mutableListOf<String>()
        // The pile is made visible even when there are no avatars, in which case its images are
        // set to null.
        viewerPile.visibility = View.VISIBLE
        if (mUserList?.isNotEmpty() == true) {
            mUserList.forEach {
                // Each element is cast to JSONObject, so a non-object element throws
                // ClassCastException. The "avatar" strings are collected in list order.
                it as JSONObject
                list.add(it.getString("avatar"))
            }
            viewerPile.images = list
        } else {
            viewerPile.images = null
        }
    }

    override fun getDataForRecyclerView(
        recyclerView: RecyclerView,
        childPosition: Int,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ): IMRecommendMoreVInfo? {
        // Exposure tracking looks up a row's item by using childPosition as an index into the
        // adapter's current data.
        return rvContent?.adapter?.data?.get(childPosition)
    }

    override fun onAttached(data: IMRecommendMoreVInfo?) {
        // Rows without data are not reported.
        data ?: return
        val pageComponent = if (data.fromSearch) "search_result" else "exchange"
        // The exposure event carries the group and owner ids, and the page component is taken from
        // fromSearch.
        CAUtl.trackEvent(
            "show_claphouse_entrance",
            "page_component" to pageComponent,
            "claphouse_id" to data.groupId.toString(),
            "owner_id" to data.userId.toString()
        )
    }

}
