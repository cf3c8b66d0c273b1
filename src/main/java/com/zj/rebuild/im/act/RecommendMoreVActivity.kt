/*
 * Shows recommended accounts in a three-column grid with pull-to-refresh and paged load-more.
 * initView looks up the views and builds the adapter, initData attaches the adapter and asks for
 * page 0, and initListener sends refresh, load-more and the loading view's retry tap to
 * getRecommendData. getRecommendData shares mPageNum between refresh and load-more, and it
 * switches the loading view between the loading, no-network, no-data and normal modes. Each item's
 * button toggles its follow state through follow, which calls PersonalApi, updates the button and
 * posts the new state on the bus. Tapping an avatar, or a successful follow, opens a conversation
 * through goConversation.
 */
package com.zj.rebuild.im.act

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.loading.OnTapListener
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.service.im.IMRecommendMoreVInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zj.views.list.views.EmptyRecyclerView

import java.util.Locale

class RecommendMoreVActivity : RBaseActivity() {
    private var vBack: View? = null
    private var imgSearch: AppCompatImageView? = null
    private var adapter: RecommendMoreVAdapter? = null
    private var blvLoading: BaseLoadingView? = null
    private var rvContent: EmptyRecyclerView<IMRecommendMoreVInfo>? = null
    private var llLayout: LinearLayout? = null
    private var mRefreshView: RefreshLayout? = null
    /**
     * Next page for load-more; a non-empty page n sets it to n + 1, and an empty refresh resets it.
     */
    private var mPageNum = 0

    override fun getContentId() = R.layout.im_act_v_recommend_list_activity

    /**
     * Depends on initView having set rvContent and adapter; if they are still null, the null-safe
     * calls do nothing and only the request is sent.
     */
    override fun initData() {
        rvContent?.adapter = adapter
        blvLoading?.setMode(DisplayMode.LOADING)
        getRecommendData(true)
    }

    override fun initListener() {
        mRefreshView?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                getRecommendData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                getRecommendData(true)
            }
        })
        // A tap on the loading view retries as a full refresh from page 0, showing the loading
        // mode again while the request runs.
        blvLoading?.setOnTapListener(object : OnTapListener {
            override fun onTap() {
                blvLoading?.setMode(DisplayMode.LOADING)
                getRecommendData(true)
            }
        })

        vBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        imgSearch?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                startActivity(Intent(this@RecommendMoreVActivity, SearchMoreOwnerActivity::class.java))
            }
        })
    }

    override fun initView() {
        vBack = find(R.id.im_act_recommend_more_v_back)
        imgSearch = find(R.id.im_act_v_recommend_icon_search)
        blvLoading = find(R.id.im_act_recommend_more_blv)
        rvContent = find(R.id.im_act_v_recommend_rv_content)
        llLayout = find(R.id.im_commend_layout_ll)
        mRefreshView = find(R.id.im_act_recommend_refresh_layout)
        // Three items per row; the item layout is sized for this column count.
        rvContent?.layoutManager = GridLayoutManager(this, 3)
        adapter = RecommendMoreVAdapter()
    }

    /**
     * Refresh always asks for page 0, and load-more asks for mPageNum. For example, a refresh that
     * returns items sets mPageNum to 1, and the next load-more with items asks for page 1 and sets
     * it to 2. A failed request leaves mPageNum unchanged, so a later load-more asks for the same
     * page again.
     */
    private fun getRecommendData(isRefresh: Boolean) {
        val pageNum = if (isRefresh) 0 else mPageNum
        IMApi.getRecommendMoreVList(pageNum) { isSuccess, list ->
            if (!isSuccess) {
                // A failed load-more keeps the current list and loading mode; only a failed
                // refresh switches to the no-network screen.
                if (isRefresh) {
                    blvLoading?.setMode(DisplayMode.NO_NETWORK)
                }
            } else {
                if (list == null || list.isEmpty()) { //无数据
                    // An empty load-more leaves the list as it is; an empty refresh clears old
                    // items so the no-data screen is not shown over stale rows.
                    if (isRefresh) {
                        mPageNum = 0
                        adapter?.clear()
                        blvLoading?.setMode(DisplayMode.NO_DATA)
                    }
                } else {
                    blvLoading?.setMode(DisplayMode.NORMAL)
                    mPageNum = pageNum + 1
                    if (isRefresh) {
                        // A refresh replaces the whole list, while load-more appends to the end.
                        adapter?.clear()
                        adapter?.add(list)
                    } else {
                        adapter?.add(list)
                    }
                }
            }
            // Refresh always ends and re-enables load-more; an empty or null result from a
            // successful load-more marks no more data instead of finishing normally.
            if (isRefresh) {
                mRefreshView?.finishRefresh()
                mRefreshView?.setNoMoreData(false)
            } else {
                if (isSuccess && (list == null || list.isEmpty())) {
                    mRefreshView?.setNoMoreData(true)
                } else {
                    mRefreshView?.finishLoadMore()
                }
            }
        }
    }

    inner class RecommendMoreVAdapter : BaseAdapter<IMRecommendMoreVInfo> {
        constructor() : super(R.layout.im_item_recommend_more_v)

        /**
         * Binds one recommended account: avatar, name, follow button, a single label and the click
         * actions. Every view is looked up as nullable, so a layout without one of these ids just
         * skips that part.
         */
        override fun initData(holder: BaseViewHolder<IMRecommendMoreVInfo>?, position: Int, b: IMRecommendMoreVInfo?, payloads: MutableList<Any>?) {
            val img: AppCompatImageView? = holder?.getView(R.id.im_recommend_v_img_avatar)
            val name: AppCompatTextView? = holder?.getView(R.id.im_recommend_v_nickname)
            val type: AppCompatTextView? = holder?.getView(R.id.im_recommend_v_tv_sort)
            val follow: AppCompatTextView? = holder?.getView(R.id.im_recommend_v_tv_follow)
            // An empty or null logo gives an empty URL, so Glide shows the placeholder. A full
            // path is used as it is, and any other value is completed with getCompleteImageUrl.
            val url = if (b?.logo.isNullOrEmpty()) {
                ""
            } else {
                if (b?.logo!!.isFullPath()) {
                    b.logo
                } else {
                    b.logo!!.getCompleteImageUrl()
                }
            }

            follow?.let {
                // A null memberIsMe is treated like false and shows the follow label. Both labels
                // are upper-cased with the default locale.
                if (b?.memberIsMe == false || b?.memberIsMe == null) {
                    it.text = getString(R.string.im_follow).uppercase(Locale.getDefault())
                    it.setBackgroundResource(R.drawable.im_recommend_v_bt_follow_bg)
                } else if (b?.memberIsMe == true) {
                    it.text = getString(R.string.im_followed).uppercase(Locale.getDefault())
                    it.setBackgroundResource(R.drawable.im_recommend_v_bt_following_bg)
                }
            }

            follow?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // b and the button are captured per bind, so follow updates this holder's
                        // button and the bound item's memberIsMe.
                        this@RecommendMoreVActivity.follow(b, it)
                    }
                })
            }

            img?.let {
                Glide.with(it)
                    .load(url)
                    .placeholder(R.drawable.default_avatar)
                    .circleCrop()
                    .into(it)
            }

            name?.let {
                name.text = b?.userName
            }

            // The label view is made visible and emptied first, so a label left from an earlier
            // bind of a reused holder does not show up.
            type?.let {
                it.visibility = View.VISIBLE
                it.text = ""
            }
            val lableList = b?.lableList
            if (lableList != null && lableList.isNotEmpty()) {
                // Walks the labels in order and shows the first one whose labelType, turned into a
                // string, equals "1". Labels of any other type are never shown.
                for (i in 1..lableList.size) {
                    if ("${lableList!![i - 1].labelType}" == "1") {
                        type?.text = lableList!![i - 1].label
                        break
                    }
                }
            }

            if (type?.text ?: "" == "") {
                type?.visibility = View.GONE
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The top margin is given in pixels: 5 below a visible label, otherwise 60, so the
            // name moves down when no label is shown.
            params.setMargins(0, if (type != null && type.visibility == View.VISIBLE) 5 else 60, 0, 0)
            params.gravity = Gravity.CENTER
            name?.layoutParams = params

            img?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    goConversation(b)
                }
            })


        }
    }

    /**
     * Opens a conversation only when userId, groupId and groupName are all present; otherwise the
     * tap does nothing.
     */
    internal fun goConversation(iMRecommendMoreVInfo: IMRecommendMoreVInfo?) {

        val userId: Int? = iMRecommendMoreVInfo?.userId
        val groupId: Long? = iMRecommendMoreVInfo?.groupId
        val groupName = iMRecommendMoreVInfo?.groupName
        if (groupId != null && userId != null && groupName != null) {
            ConversationActivity.start(
                this,
                userId,
                groupId,
                groupName,
                iMRecommendMoreVInfo?.memberIsMe,
                null,
                null, null
            )
        }

    }


    /**
     * memberIsMe chooses the request. If it is true, state 0 is sent to unfollow; otherwise state
     * 1 is sent to follow. An item without a userId sends nothing.
     */
    fun follow(b: IMRecommendMoreVInfo?, tvFollow: AppCompatTextView) {
        var state = 1
        if (b?.memberIsMe == true) {
            state = 0
        }

        var userId: Int
        if (b?.userId != null) {
            userId = b?.userId!!.toInt()
        } else {
            return
        }

        PersonalApi.setUserRelationshipFollow(userId, state) { result ->
            if (result) {
                // Only on success does the item's memberIsMe flip to match the sent state, so a
                // later bind shows the new label.
                b?.memberIsMe = state == 1
                if (b?.memberIsMe == true) {
                    ToastUtils.showToast(this, getString(R.string.follow_success), Toast.LENGTH_SHORT)
                    tvFollow.text = getString(R.string.Following)
                    tvFollow.setBackgroundResource(R.drawable.im_recommend_v_bt_following_bg)
                    // A successful follow goes straight to the conversation; an unfollow only
                    // resets the button.
                    goConversation(b)
                } else {
                    tvFollow.text = getString(R.string.im_follow)
                    tvFollow.setBackgroundResource(R.drawable.im_recommend_v_bt_follow_bg)
                }
            }
            // The state event is posted whether the request succeeded or failed, and it carries
            // the requested state, not the confirmed one.
            Bus.send(FollowButton.FollowStateEvent(state, userId))
            if (!result) {
                ToastUtils.showAccountToast(this, com.zj.provider.R.string.Network_error_Please_try_again_later)
            }
        }
    }
}
