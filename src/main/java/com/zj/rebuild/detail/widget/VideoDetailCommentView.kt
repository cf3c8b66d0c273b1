/*
 * A FrameLayout that shows a video's detail panel: a paged comment list, follow buttons, and mute
 * and speed controls tied to a list video player. setData binds it to a CCListVideoController, a
 * host VideoDetailViewIn and a VideoSource, and loads the author's follow status.
 * refreshCommentData pages comments from CommentCenterApi into CommentAdapter, whose row 0 holds a
 * header placeholder bean. Every network call is added to compos, so release can cancel it and
 * then drop the controller listeners, popups and references.
 */
package com.zj.rebuild.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.ixrazo.baselibrary.timer.feed.TimerMangerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.api.base.BaseRetrofit
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.common.widget.customview.EmojiTextView
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.common.widget.dialogs.ConfirmPop
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.privilege.OldTimerUtils
import com.zj.provider.service.comment.api.CommentCenterApi
import com.zj.provider.service.comment.beans.CommentRecordItemBean
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.challenge.ins.views.InsGroupTagView
import com.zj.rebuild.comment.custom.EmojiPopupWindow
import com.zj.rebuild.common.controllers.CCListVideoController
import com.zj.rebuild.youtube.widget.ClapView
import com.zj.rebuild.youtube.widget.YoutubeInfoView
import com.zj.views.DrawableTextView
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.ut.DPUtils

class VideoDetailCommentView @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : FrameLayout(c, attr, def) {

    /**
     * Callbacks into the host that owns the player. The view hands speed and mute taps, follow
     * changes, avatar loading, group tags and analytics to it through detailIn, which release
     * clears.
     */
    interface VideoDetailViewIn {
        fun updateVideoSpeed(it: View)
        fun updateVideoMute(it: View)
        fun setFollowing(isFollow: Int)
        fun initAvatar(v: ImageView, imgPath: String, targetUserId: Int, d: VideoSource?, withConfig: Boolean = true)
        fun initInsGroup(v: InsGroupTagView?, d: VideoSource?)
        fun analytic(elementName: String, remarks: String, d: VideoSource?)
        fun onCommentChanged(p: Int, pl: Any? = null)

    }

    /**
     * The private setter rebinds adapter row 0, so the header's count text, formatted by num2k, is
     * refreshed whenever this value changes.
     */
    internal var commentUserCount: Long = 0L
        private set(value) {
            field = value
            adapter.notifyItemChanged(0)
        }

    /**
     * The setter pushes the state to both follow buttons before storing it. detailFollowView is
     * lateinit and only assigned in setData, so this must not be set before setData has run.
     */
    private var isFollow = 0
        set(value) {
            dtvFollow.setFollowState(value)
            detailFollowView.setFollowState(value)
            field = value
        }
    private var isYoutube: Boolean = false
    private var ivAvatar: ImageView? = null
    private var ivMute: ImageView? = null
    private var tvSpeed: TextView? = null
    private var tvDesc: TextView? = null
    private var tvNickName: TextView? = null

    /**
     * 当前视频数据实体
     */
    internal var videoSource: VideoSource? = null

    /**
     * 当前列表位置
     */
    private var position = -1
    private var appBar: AppBarLayout? = null
    private var scrollToLine: View? = null
    private var deleteCommentPop: ConfirmPop? = null
    private var toolsBarIsShow = false
    private var isToolsBarShowing = false
    private lateinit var dtvFollow: FollowButton
    private lateinit var detailFollowView: FollowButton
    private var vInsGroup: InsGroupTagView? = null
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var blvLoading: BaseLoadingView
    private lateinit var rvContent: RecyclerView
    private lateinit var csParent: View
    /**
     * Guards refreshCommentData against overlapping requests. It is cleared on the early return
     * and in the API callback.
     */
    private var isLoading = false
    /**
     * Index of the next comment page to request. It is reset to 0 on refresh and advanced after
     * each non-empty success.
     */
    private var page = 0
    private var isToolsVisible = false

    /**
     * 释放视频时，如果有正在执行的网络请求则取消它
     */
    internal var compos = mutableListOf<BaseRetrofit.RequestCompo?>()

    private var detailIn: VideoDetailViewIn? = null

    /**
     * Takes a lambda instead of a value, so the header reads the current commentUserCount each
     * time row 0 is bound.
     */
    internal inner class CommentAdapter(private val getCommentUserCount: () -> Long) : BaseAdapter<CommentRecordItemBean>(CommentLayoutBuilder) {

        private var dtvCommentCount: DrawableTextView? = null

        /**
         * True only when a bean exists at that position and its topFlag is set. A null bean counts
         * as not top.
         */
        private fun isTopComment(position: Int): Boolean {
            val bean = data?.get(position)
            return bean != null && bean.topFlag
        }

        /**
         * Row 0 is always the header (type 0). Other rows are 1 for top comments and 2 for
         * ordinary ones. For example, position 3 with topFlag gives type 1, which
         * CommentLayoutBuilder maps to the special comment layout.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> 0
                else -> {
                    if (isTopComment(position)) 1 else 2
                }
            }
        }


        /**
         * Position 0 binds only the comment count in the header. Every other row binds user, time,
         * avatar, delete button and content, with extra clap and tag binding for top comments.
         */
        override fun initData(h: BaseViewHolder<CommentRecordItemBean>?, p: Int, b: CommentRecordItemBean?, pl: List<Any>?) {
            if (p == 0) {
                dtvCommentCount = h?.getView(R.id.detail_comment_dtv_comment_count)

                dtvCommentCount?.let {
                    val userCount = getCommentUserCount.invoke()
                    it.text = StringUtils.num2k(userCount)
                }

            } else {

                if (isTopComment(p)) {

                    val clapView = h?.getView<ClapView>(R.id.item_detail_comment_clap)
                    b?.apply {
                        (commentId).let { tid ->

                            clapView?.apply {
                                // Clap changes are written back into videoSource.topComment, so
                                // the video's top comment keeps the same praise count and flag as
                                // this row.
                                bindClapId(tid)
                                    ?.setClapCount(praiseCount)
                                    ?.setClap(praiseFlag)
                                    ?.setClapListener({ count: Int ->
                                        videoSource?.topComment?.setTopCommentPraiseCount(count)
                                    }, { praise: Boolean ->
                                        videoSource?.topComment?.setCommentPraiseFlag(praise)
                                    })
                            }
                        }
                    }

                    val commentTag = h?.getView<DrawableTextView>(R.id.item_detail_comment_tag)
                    // The tag is selected only when featureFlag is true. A null bean leaves it
                    // unselected.
                    commentTag?.isSelected = b?.featureFlag == true
                }

                h?.setText(R.id.item_detail_comment_tv_user, b?.commentUserName)
                // If the adapter has no context, the return skips the rest of this row's binding:
                // avatar, delete button and content.
                h?.setText(R.id.item_detail_comment_tv_time, TimeFormatUtils.getTimeStringFromCurrent(this.context ?: return, b?.time ?: 0))
                var imgId = ""
                b?.apply {
                    imgId = avatar ?: ""
                }

                h?.getView<ImageView>(R.id.item_detail_comment_iv_avatar)?.apply {
                    // withConfig = false is passed for comment avatars, unlike the host's default
                    // of true.
                    detailIn?.initAvatar(this, imgId, b?.commentUserId?.toInt() ?: -1, videoSource, withConfig = false)
                }

                val vDelete = h?.getView<View>(R.id.item_detail_comment_v_delete)
                vDelete?.apply {
                    // The delete button is shown only when the comment's user id string equals the
                    // logged-in user id as a string.
                    visibility = if (b?.commentUserId != LoginUtils.getUserId().toString()) View.GONE else View.VISIBLE
                    setOnClickListener { view ->
                        b?.apply {
                            delete(view, commentId)
                        }
                    }
                }

                h?.getView<EmojiTextView>(R.id.item_detail_comment_tv_content)?.apply {
                    setText(b?.content ?: "")
                }
            }

        }

    }

    /**
     * Seeded with one empty bean, so the header row exists before any comments load.
     */
    internal val adapter by lazy {
        CommentAdapter({ commentUserCount }).apply {
            add(CommentRecordItemBean())
        }
    }

    init {
        // Inflation must come before initView, because its findViewById calls need the inflated
        // layout.
        inflate(c, R.layout.view_video_detail_comment_content, this)
        initView()
        initListener()
        isToolsVisible = true
    }


    private fun initView() {
        dtvFollow = findViewById(R.id.detail_comment_dtv_follow)
        refreshLayout = findViewById(R.id.detail_comment_refresh_layout)
        blvLoading = findViewById(R.id.detail_comment_blv_loading)
        rvContent = findViewById(R.id.detail_comment_rv_content)
        csParent = findViewById(R.id.detail_comment_cs_parent)
    }

    private fun initListener() {

    }

    private fun initVc(
        sdType: SourceDataType?,
        vc: CCListVideoController?,
     v: View?,
        tv: VideoToolsView<VideoSource>?,
        header: View?,
        llComment: View?,
        youtubeInfoView: YoutubeInfoView?
    ) {
    }

    private fun handleYoutubeInfo(d: VideoSource?, canShow: Boolean, v: View, youtubeInfoView: YoutubeInfoView?) {
        // YouTube sources show their info in YoutubeInfoView and hide the native info container
        // inside v. Other sources show the container. v must contain
        // detail_comment_video_info_container.
        isYoutube = d?.sourceType == SourceDataType.YOUTUBE_VIDEO
        if (isYoutube) {
            youtubeInfoView?.setData(detailIn, d, canShow)
            v.findViewById<LinearLayout>(R.id.detail_comment_video_info_container).visibility = View.GONE
        } else {
            v.findViewById<LinearLayout>(R.id.detail_comment_video_info_container).visibility = View.VISIBLE
        }
    }

    private var emjPopWindow: EmojiPopupWindow? = null

    private fun initCusTools(vc: CCListVideoController?) {
        vc?.apply {
            setOnPlayerInfoListener { mute: Boolean, speed: String ->
                onControllerInfoUpdated(mute, speed)
            }
            // Called right after registering the info listener, so mute and speed reflect the
            // player's current state at once instead of waiting for the next change.
            syncCurPlayerInfo()
            // The full-tools callback drives mute and speed visibility. release removes both
            // listeners from the controller.
            setOnFullToolsListener { shown: Boolean, reset: Boolean ->
                isToolsBarShowing = shown
                setToolsVisibility(shown, reset)
                toolsBarIsShow = shown
            }
        }
    }

    internal fun setCommentCount() {
    }

    private fun onControllerInfoUpdated(mute: Boolean, speed: String?) {
        ivMute?.isSelected = mute
        tvSpeed?.text=speed
    }

    /**
     * 刷新评论列表
     */
    private fun refreshCommentData(isLoadMore: Boolean) {
        // Drops the call while a request is in flight.
        if (isLoading) {
            return
        }
        isLoading = true

        if (!isLoadMore) {
            page = 0
        }
        val source = videoSource
        // Without a sourceId, no request is made. The empty state is shown and whichever indicator
        // (refresh or load-more) started is closed.
        if (source?.sourceId.isNullOrEmpty()) {
            isLoading = false
            blvLoading.setMode(DisplayMode.NO_DATA)
            if (isLoadMore) refreshLayout.finishLoadMore() else refreshLayout.finishRefresh()
            return
        }

        setCommentCount()

        // The YouTube flag is sent only for the first page. The callback gets success b, the
        // comment list d and error e.
        compos.add(CommentCenterApi.getDetailCommentList(source?.sourceId.toString(), page, (isYoutube && page == 0)) { b, d, e ->
            isLoading = false

            if (!b || d.isNullOrEmpty()) {
                // An item count of 1 or less means only the header row remains (a missing adapter
                // counts as 1), so the empty state is shown. Otherwise the comments already loaded
                // stay visible.
                if ((rvContent.adapter?.itemCount ?: 1) <= 1) {

                    blvLoading.setMode(DisplayMode.NO_DATA)
                }
            } else {
                blvLoading.setMode(DisplayMode.NORMAL)
                //有评论 设置appbar可滑动
                enableAppbar(true)

                setAdapterData(isLoadMore, d)
                if (!isLoadMore) {
                    rvContent.scrollToPosition(0)
                }
                // Traced: a refresh resets page to 0, fetches page 0 and moves to 1. A later
                // load-more fetches page 1 and moves to 2. A failed or empty response leaves page
                // unchanged.
                if (page == 0 || isLoadMore) {
                    page++
                }
            }

            // A load-more that succeeds with no items marks the list as having no more data. A
            // failed load-more only closes the indicator. A refresh re-arms load-more.
            if (isLoadMore) {
                if (b && d.isNullOrEmpty()) {
                    refreshLayout.setNoMoreData(true)
                } else {
                    refreshLayout.finishLoadMore()
                }
            } else {
                refreshLayout.finishRefresh()
                refreshLayout.setNoMoreData(false)
            }
        })
    }

    /**
     * On refresh, a fresh header bean is inserted at index 0 of the response before it replaces
     * the adapter data, keeping the header at row 0. Load-more appends after the existing rows.
     */
    private fun setAdapterData(isLoadMore: Boolean, d: MutableList<CommentRecordItemBean>?) {
        if (isLoadMore) {
            adapter.add(d)
        } else {
            d?.add(0, CommentRecordItemBean())
            adapter.change(d)
        }
    }

    private fun enableAppbar(enabled: Boolean) {

        (csParent.layoutParams as AppBarLayout.LayoutParams).apply {
            // Scroll plus exit-until-collapsed lets the header collapse as the list scrolls. 0
            // pins it. Reassigning layoutParams is what applies the new flags.
            scrollFlags = if (enabled) (AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) else 0
        }.let { csParent.layoutParams = it }

        // Pull-to-refresh and load-more are turned on or off together with AppBar scrolling.
        refreshLayout.apply {
            setEnableLoadMore(enabled)
            setEnableRefresh(enabled)
        }
    }

    /**
     * 程序调用释放，销毁全局定时器并清除各种引用关系
     */
    fun release(vc: CCListVideoController) {
        // The timer is unregistered under the same simple-class-name key setData used to add it.
        timerView?.release()
        OldTimerUtils.removeTimerView(this::class.java.simpleName)
        // Cancels every pending request, so no callback touches this view after release.
        compos.forEach {
            it?.cancel()
        }
        compos.clear()
        emjPopWindow?.destroy()

        // Listeners are removed from the controller before references are cleared, so the
        // controller no longer calls into this view.
        vc.removeOnFullToolsListener()
        vc.removePlayerInfoListener()
        timerView = null
        tvSpeed = null
        ivMute = null
        videoSource = null
        position = -1
        detailIn = null
        confirmPop = null
        deleteCommentPop = null
        emjPopWindow = null

    }

    /**
     * dialog pop
     */
    private var confirmPop: ConfirmPop? = null

    private fun openInputBoard() {
    }

    /**
     * uid is read when the popup opens, but sourceId is read only when the user confirms. Any
     * previous delete popup is dismissed first, so at most one is open.
     */
    private fun delete(v: View, commentId: Int) {
        val uid = videoSource?.authorIdOrUserOpenId
        deleteCommentPop?.dismiss()
        deleteCommentPop = ConfirmPop.show(v, R.string.Delete, false) {
            val sourceId = videoSource?.sourceId
            compos.add(CommentCenterApi.deleteComment(commentId, sourceId ?: "", uid ?: "") { b, r, _ ->
                if (b && r?.ifSuccess == true) {
                    adapter.let {
                        // Removes the first row whose commentId matches, and only when that index
                        // is within maxPosition.
                        val index = it.data.indexOfFirst { bean -> bean?.commentId == commentId }
                        if (index >= 0 && it.maxPosition >= index) {
                            it.remove(index)
                        }
                        // The empty state is shown when no rows remain, or when the single
                        // remaining row has commentId 0.
                        if (it.data.isEmpty()) {
                            blvLoading.setMode(DisplayMode.NO_DATA)
                        } else if (it.data.size == 1 && it.data?.get(0)?.commentId == 0) {
                            blvLoading.setMode(DisplayMode.NO_DATA)
                        }
                    }
                    setCommentCount()
                } else {
                    // The error toast covers both a failed request and a response whose ifSuccess
                    // is not true.
                    ToastUtils.showAccountToast(context, R.string.Unknown_Error_Detected)
                }
            })
        }
    }

    private fun analytic(elementName: String, remarks: String, d: VideoSource?) {
        detailIn?.analytic(elementName, remarks, d)
    }

    /**
     * Local buttons are updated through the isFollow setter, then the host is told.
     */
    private fun onFollowStateChange(fs: Int) {
        isFollow = fs
        detailIn?.setFollowing(fs)
    }

    private val onSpeedClickListener: (View) -> Unit = {
        detailIn?.updateVideoSpeed(it)
    }

    private val onMuteClickListener: (View) -> Unit = {
        detailIn?.updateVideoMute(it)

    }

    /**
     * 初始化数据
     */
    fun setData(
        v: View,
        vc: CCListVideoController?,
        detailFollowView: FollowButton,
        d: VideoSource?,
        p: Int,
        di: VideoDetailViewIn,
        youtubeInfoView: YoutubeInfoView? = null
    ) {
        tvSpeed = v.findViewById(R.id.video_details_content_tv_speed)
        ivMute = v.findViewById(R.id.video_details_content_iv_mute)
        // The old linked timer bar is attached only when isUseNewTimerBar is exactly false. A null
        // value skips it as well.
        if (CCPrivilegeConfiguration.isUseNewTimerBar == false) {
            timerView = v.findViewById(R.id.video_details_content_timer_view)
            OldTimerUtils.addLinkageTimerView(this::class.java.simpleName, timerView, vc?.showTimerView ?: false)
        }
        //处理 隐藏关注按钮
        val authorId = d?.authorIdOrUserOpenId?.toIntOrNull() ?: -1
        // authorId is -1 when the author id is missing or not numeric. A match with the logged-in
        // user hides both follow buttons and skips the follow-status request.
        val authorCompareSelf = authorId == LoginUtils.getUserId().toInt()
        videoSource = d
        position = p
        // Must be assigned before anything sets isFollow, because its setter updates this button.
        this.detailFollowView = detailFollowView
        detailIn = di
        handleYoutubeInfo(d, true, v, youtubeInfoView)
        // The id is 0 when empty, -1 when not numeric, and the parsed value otherwise. For
        // example, "123" gives 123, "" gives 0 and "abc" gives -1.
        val defaultUserId = if (videoSource?.authorIdOrUserOpenId.isNullOrEmpty()) 0 else videoSource?.authorIdOrUserOpenId?.toIntOrNull() ?: -1
        this.detailFollowView.config("detail", defaultUserId, { i, _ ->
            onFollowStateChange(i)
        })
        initCusTools(vc)
        tvSpeed?.setOnClickListener(onSpeedClickListener)
        ivMute?.setOnClickListener(onMuteClickListener)
        if (authorCompareSelf) {
            dtvFollow.visibility = View.GONE
            detailFollowView.visibility = View.GONE
        } else {
            // Only a successful response with data changes isFollow. Failures leave the buttons as
            // they are.
            compos.add(PersonalApi.getPersonalInfo(authorId) { b, d, e ->
                if (b && d != null) {
                    isFollow = d.followStatus
                }
            })

        }
    }


    /**
     * Maps the adapter's view types to layouts: 0 is the header, 1 is the top comment and anything
     * else is an ordinary comment.
     */
    internal object CommentLayoutBuilder : BaseAdapter.LayoutBuilder {
        override fun onCreateView(c: Context, i: Int): Int = when (i) {
            0 -> R.layout.video_detail_item_rv_header
            1 -> R.layout.video_detail_special_comment_item
            else -> R.layout.video_detail_comment_item_content
        }
    }

    fun scrollToContentTop() {
    }

    private fun setToolsVisibility(show: Boolean, isResetNow: Boolean) {
        isToolsVisible = show

        // Clearing running animations first stops an earlier fade from overriding the new target
        // alpha.
        ivMute?.clearAnimation()
        tvSpeed?.clearAnimation()
        val endAlpha = if (show) 1F else 0F
        // Fades over 200 ms normally, or snaps the alpha at once when a reset is requested.
        if (!isResetNow) {
            tvSpeed?.animate()?.alpha(endAlpha)?.setDuration(200)?.start()
            ivMute?.animate()?.alpha(endAlpha)?.setDuration(200)?.start()
        } else {
            tvSpeed?.alpha = endAlpha
            ivMute?.alpha = endAlpha
        }
        // Visibility changes immediately whatever the animation, so on hide the views become GONE
        // before the fade can be seen.
        if (show) {
            tvSpeed?.visibility = View.VISIBLE
            ivMute?.visibility = View.VISIBLE
        } else {
            tvSpeed?.visibility = View.GONE
            ivMute?.visibility = View.GONE
        }
    }

    private var timerView: TimerMangerView? = null

    fun onBackDown(): Boolean {
        // Reports whether any of the three popups was showing, then dismisses all of them. A true
        // result lets the caller consume the back press.
        return (confirmPop?.isShowing == true || deleteCommentPop?.isShowing == true || emjPopWindow?.isShowing == true).let {
            confirmPop?.dismiss()
            deleteCommentPop?.dismiss()
            emjPopWindow?.dismiss()
            it
        }
    }

    private fun setLoadingTop() {
        // Waits 150 ms so csParent has been laid out and its height is known. The loading view is
        // then placed 48 dp below it.
        csParent.postDelayed({
            (blvLoading.layoutParams as CoordinatorLayout.LayoutParams).apply {
                setMargins(0, csParent.height + DPUtils.dp2px(48f), 0, 0)
            }.apply { blvLoading.layoutParams = this }
        }, 150L)
    }

}
