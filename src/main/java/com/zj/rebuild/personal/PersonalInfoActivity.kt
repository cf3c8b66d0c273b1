/*
 * Shows another user's profile: a collapsing header with avatar, blurred avatar background, counts
 * and follow buttons, above a paged list of that user's videos. initView reads the target id from
 * the intent, binds the views and keeps the header fixed; initData fetches the profile, and on
 * success setUserInfoData fills the header and then requests the first video page through
 * getUserClipsList. Scrolling and refresh gestures are switched on only once a page of videos
 * arrives. Every request handle goes into compos so onDestroy can cancel it, and the follow state
 * is mirrored to both follow buttons.
 */
package com.zj.rebuild.personal

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eightbitlab.rxbus.Bus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.event.RefreshFeedEvent
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.api.base.BaseRetrofit
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.provider.common.widget.share.FakePersonReportWindow
import com.zj.provider.service.home.feed.api.FeedApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.personal.PersonalApi
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.rebuild.feed.utl.RenderScriptBlur
import com.zj.rebuild.feed.view.adapter.ListenerAnimAdapter
import com.zj.rebuild.personal.adapter.PersonalDataAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.FoldTextView
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener

@PageName("other_videos")
class PersonalInfoActivity : RBaseActivity() {

    /**
     * Request handles from every call made here, kept so onDestroy can cancel them; the element
     * type allows null entries.
     */
    internal val compos = mutableListOf<BaseRetrofit.RequestCompo?>()

    private lateinit var llMyFollow: View
    internal lateinit var fakeReport: ImageView
    private lateinit var llMyFans: View
    private lateinit var tvMyFollowCount: TextView
    private lateinit var tvMyFansCount: TextView
    private lateinit var vFollow: FollowButton
    private lateinit var vTitleFollow: FollowButton
    private lateinit var vBack: View
    private lateinit var vTitleBack: View
    private lateinit var ivAvatar: ImageView
    private lateinit var ivAvatarBg: ImageView
    private lateinit var tvName: TextView
    private lateinit var appBar: AppBarLayout
    private lateinit var tvTitleName: TextView
    private lateinit var tvClapsCode: TextView
    private lateinit var tvDesc: FoldTextView
    private lateinit var vGender: View
    internal lateinit var blvLoading: BaseLoadingView
    internal lateinit var rvContent: RecyclerView
    private lateinit var refreshLayout: RefreshLayout

    private lateinit var collapsingLayout: CollapsingToolbarLayout

    /**
     * Empty until the profile loads; tapping the code text copies this value.
     */
    private var clapCode = ""
    /**
     * -1 means the intent carried no id, which makes initData close the page.
     */
    internal var targetUserInfoId = -1


    /**
     * Decides what a tap on the loading view does: retry the video list when true, close the page
     * when false.
     */
    private var isInfoLoaded = false

    /**
     * Switches the collapsing header between scrolling (scroll, exit until collapsed, snap) and
     * fixed, and turns pull-to-refresh and load-more on or off with it. initView passes false, so
     * the header stays fixed until the first page of videos arrives.
     */
    private fun enableAppbar(enable: Boolean) {
        (collapsingLayout.layoutParams as AppBarLayout.LayoutParams).run {
            scrollFlags =
                if (enable)
                    (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
                else
                    AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            // Reassigning the params requests a new layout so the changed scroll flags are
            // applied.
            collapsingLayout.layoutParams = this
            refreshLayout.setEnableLoadMore(enable)
            refreshLayout.setEnableRefresh(enable)
        }
    }

    /**
     * Loads pages of 9 clips. A refresh resets mPageNum to 0, and mPageNum only advances after a
     * page with content, so a failed or empty load-more asks for the same page next time; after
     * two good pages it is 2, and a refresh requests page 0 again.
     */
    private fun getUserClipsList(isRefresh: Boolean) {
        if (isRefresh)
            mPageNum = 0
        val req = FeedApi.getUserInfoFeedList(targetUserInfoId.toString(), mPageNum, 9) { isSuccess, data, _ ->
            if (isFinishing)
                return@getUserInfoFeedList
            // An empty or failed reply switches to the no-data view only on refresh; on load-more
            // the videos already shown stay.
            if (!isSuccess || data?.content.isNullOrEmpty()) {
                if (isRefresh)
                    blvLoading.mode = DisplayMode.NO_DATA
            } else {
                // The container is stretched to full height once there is content, and the params
                // are reassigned so the change is applied.
                crd.run {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = layoutParams
                }
                blvLoading.mode = DisplayMode.NORMAL
                refreshLayout.visibility = View.VISIBLE
                data?.content?.let { list ->
                    if (isRefresh)
                        // Playback is stopped before a refresh replaces the list.
                        VideoControllerPlayers.stopVideo()
                    mPageNum++
                    setUserVideoListData(isRefresh, list.toMutableList())
                    enableAppbar(true)
                }
            }
            // A refresh clears the no-more-data flag. A successful load-more that returns no
            // content marks the list as exhausted.
            if (isRefresh) {
                refreshLayout.finishRefresh()
                refreshLayout.setNoMoreData(false)
            } else {
                // A failed load-more only ends the spinner so the user can try again; a successful
                // but empty one marks the list as exhausted.
                if (isSuccess && data?.content.isNullOrEmpty()) {
                    refreshLayout.setNoMoreData(true)
                } else {
                    refreshLayout.finishLoadMore()
                }
            }
        }
        compos.add(req)
    }

    private var isFollow = 0

    /**
     * Adjusts the shown fans count locally instead of fetching it again: "12" with newState 1
     * becomes "13", and any other state subtracts one. Skipped while the count text is still
     * empty.
     */
    private fun onFollowStateChange(newState: Int) {
        setFollow(newState)
        if (tvMyFansCount.text.toString().isNotEmpty()) {
            val number = tvMyFansCount.text.toString().toInt() + if (newState == 1) 1 else -1
            tvMyFansCount.text = number.toString()
        }
    }

    /**
     * The title button changes at once and the main button after 300 ms; isFollow keeps the latest
     * state. Called from the profile data, from the adapter and from follow clicks.
     */
    internal fun setFollow(newState: Int) {
        vTitleFollow.followState = newState
        vFollow.postDelayed({
            vFollow.followState = newState
        }, 300)
        isFollow = newState
    }

    /**
     * Marks the profile as loaded, fills the header, and then starts the first video page, so the
     * list always loads after the profile.
     */
    private fun setUserInfoData(data: PersonalInfoBean) {
        isInfoLoaded = true

        // The header starts expanded, so this uses the same value the offset listener sets at
        // offset 0.
        changeStatusBarFontColor(false)
        collapsingLayout.visibility = View.VISIBLE
        tvName.text = data.nickname
        tvTitleName.text = data.nickname
        fakeReport.visibility = View.VISIBLE
        clapCode = data.code ?: ""
        tvClapsCode.text = getString(R.string.Clapcode_, clapCode)
        // Any gender other than the two known values hides the icon.
        when (data.gender) {
            UserBehaviorStatus.SEX_MALE -> vGender.setBackgroundResource(R.mipmap.ic_user_info_gender_man)
            UserBehaviorStatus.SEX_GIRL -> vGender.setBackgroundResource(R.mipmap.ic_user_info_gender_woman)
            else -> vGender.visibility = View.GONE
        }
        tvMyFollowCount.text = data.followersNum.toString()
        tvMyFansCount.text = data.fansNum.toString()
        // Trailing newlines are stripped and two spaces appended: "Hi\n\n" is shown as "Hi  ".
        var introduction = (data.introduction ?: "")
        while (introduction.endsWith("\n")) {
            introduction = introduction.removeSuffix("\n")
        }
        tvDesc.text = "$introduction  "

        setFollow(data.followStatus)

        // The background is decoded at half the view's measured size in each dimension before
        // blurring, e.g. 540x300 for a 1080x600 view.
        val width = ivAvatarBg.width
        val height = ivAvatarBg.height
        val url = getCompleteImageUrl(data.headpic)
        // Both loads skip the memory and disk caches, so each profile load fetches the avatar
        // again.
        Glide.with(this)
            .load(url)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .circleCrop()
            .error(R.drawable.default_avatar)
            .into(ivAvatar)
        Glide.with(this)
            .load(url)
            .override(width / 2, height / 2)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .centerCrop()
            .error(R.drawable.default_avatar)
            .transform(RenderScriptBlur(this, 9))
            .into(ivAvatarBg)

        getUserClipsList(true)
    }

    /**
     * 设置用户视频数据
     */
    private fun setUserVideoListData(isRefresh: Boolean, videoList: List<VideoSource>) {
        if (isRefresh)
            adapter.changeAndNotify(videoList.toMutableList())
        else
            adapter.add(videoList.toMutableList())
    }

    override fun getContentId(): Int = R.layout.act_personal_content

    override fun initData() {
        // Without a target id nothing can be loaded, so the page closes.
        if (targetUserInfoId == -1) {
            Log.e("error-print", "unable to start PersonalInfoActivity, the target user info id is null !")
            finish()
            return
        }

        // Reset on every call, pull-to-refresh included, so until the profile arrives again a tap
        // on the loading view closes the page.
        isInfoLoaded = false

        // Failure shows the no-network view and ends the refresh spinner; success continues into
        // setUserInfoData and the list load.
        val req = PersonalApi.getPersonalInfo(targetUserInfoId) { isSuccess, data, _ ->
            if (isSuccess && data != null) {
                setUserInfoData(data)
            } else {
                blvLoading.mode = DisplayMode.NO_NETWORK
                refreshLayout.finishRefresh()
            }
        }
        compos.add(req)
    }

    override fun initListener() {
        // The report window returns a type: 1 shows a success toast after a random 500 to 2000 ms
        // delay, and any other type blocks the user through the API.
        fakeReport.setOnClickListener {
            FakePersonReportWindow().run {
                show(tvTitleName.text.toString(), it) { type ->
                    if (type == 1) {
                        // The delayed toast may fire after the page has closed, hence the check.
                        fakeReport.postDelayed({
                            if (!isFinishing && !isDestroyed)
                                ToastUtils.showAccountToast(this@PersonalInfoActivity, getString(com.zj.provider.R.string.report_success))
                        }, (500..2000).random().toLong())
                    } else {
                        ViewLoading.show(this@PersonalInfoActivity)
                        // Whatever the result, the callback sends a feed refresh event, shows a
                        // toast, dismisses the loading dialog and closes the page.
                        val req = PersonalApi.block(LoginUtils.token, LoginUtils.userId, "user", targetUserInfoId, "") { isSuccess, result, _ ->
                            if (isSuccess && result != null) {
                                Bus.send(RefreshFeedEvent(true))
                                ViewLoading.dismiss(this@PersonalInfoActivity)
                            } else {
                                Bus.send(RefreshFeedEvent(true))
                                blvLoading.mode = DisplayMode.NO_NETWORK
                            }
                            ToastUtils.showAccountToast(this@PersonalInfoActivity, "success")
                            ViewLoading.dismiss(this@PersonalInfoActivity)
                            finish()
                        }
                        compos.add(req)
                    }
                }
            }
        }

        // One listener shared by both back buttons.
        val clickListener = {
            _: View ->
            finish()
        }

        vBack.setOnClickListener(clickListener)
        vTitleBack.setOnClickListener(clickListener)

        // The offset is 0 when fully expanded and minus totalScrollRange when fully collapsed:
        // with a range of 400, an offset of -400 sums to 0 and selects the collapsed status bar
        // color. Offsets in between leave the color as it is.
        appBar.addOnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
            if (appBarLayout.totalScrollRange + i == 0) {
                changeStatusBarFontColor(true)
            } else if (i == 0) {
                changeStatusBarFontColor(false)
            }
        }
        // Before the profile has loaded there is nothing to retry into, so the tap closes the
        // page; otherwise it reloads the first video page.
        blvLoading.setOnTapListener {
            if (!isInfoLoaded){
                finish()
            }else{
                blvLoading.mode = DisplayMode.LOADING
                getUserClipsList(true)
            }
        }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                // Refresh reloads the profile, which in turn reloads page 0 of the videos.
                initData()
                SensorUtils.addElementClickEvent("video_refresh", "other_videos")
            }

            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                getUserClipsList(false)
                SensorUtils.addElementClickEvent("video_refresh", "other_videos")
            }
        })
        // Opens the following list by class name with the target id and from-type 2; the fans list
        // below works the same way.
        llMyFollow.setOnClickListener {
            SensorUtils.addElementClickEvent("following", "other_videos")
            startAct(
                "com.ixrazo.usercenter.ui.activity.UserFollowingActivity",
                "mUserFollowId" to targetUserInfoId,
                "mUserFollowFromType" to 2
            )
        }
        llMyFans.setOnClickListener {
            SensorUtils.addElementClickEvent("followers", "other_videos")
            startAct(
                "com.ixrazo.usercenter.ui.activity.UserFansActivity",
                "mUserFansId" to targetUserInfoId,
                "mUserFansFromType" to 2
            )
        }
        tvClapsCode.setOnClickListener {
            // Copies the code loaded in setUserInfoData.
            ClipboardHelper.getInstance(this).copyText("ElvaRix", clapCode)
            ToastUtils.showAccountToast(this, getString(R.string.Copy_success))
        }
        // Only the main button gets a callback, so only its clicks change the fans count; the
        // title button is configured without one.
        vFollow.config("other_videos", targetUserInfoId, { newState, _ -> onFollowStateChange(newState) })
        vTitleFollow.config("other_videos", targetUserInfoId)
    }

    override fun initView() {
        // Read first, because initData checks it and every request uses it.
        targetUserInfoId = intent.getIntExtra("target_user_id", -1)
        llMyFollow = findViewById(R.id.personal_act_ll_my_follow)
        fakeReport = findViewById(R.id.fake_report)
        llMyFans = findViewById(R.id.personal_act_ll_my_fans)
        crd = findViewById(R.id.personal_act_v_col)
        vBack = findViewById(R.id.personal_act_v_back)
        vTitleBack = findViewById(R.id.personal_act_v_title_back)
        ivAvatar = findViewById(R.id.personal_act_avatar)
        ivAvatarBg = findViewById(R.id.personal_act_iv_avatar_bg)
        tvName = findViewById(R.id.personal_act_tv_title)
        appBar = findViewById(R.id.personal_act_v_app_bar)
        tvTitleName = findViewById(R.id.personal_act_tv_tittle_fold)
        tvClapsCode = findViewById(R.id.personal_act_tv_clap_code)
        tvDesc = findViewById(R.id.personal_act_tv_desc)
        vGender = findViewById(R.id.personal_act_v_gender)
        tvMyFollowCount = findViewById(R.id.personal_act_tv_my_follow)
        tvMyFansCount = findViewById(R.id.personal_act_my_fans)
        vFollow = findViewById(R.id.personal_act_dtv_follow)
        vTitleFollow = findViewById(R.id.personal_act_v_title_follow)

        blvLoading = findViewById(R.id.personal_act_blv)

        rvContent = findViewById(R.id.personal_act_rv_content)
        refreshLayout = findViewById(R.id.personal_act_refresh)
        collapsingLayout = findViewById(R.id.personal_act_ctl_header)

        rvContent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvContent.adapter = adapter
        blvLoading.mode = DisplayMode.LOADING

        // Header and list gestures stay off until getUserClipsList receives content.
        enableAppbar(false)
    }

    override fun isWhiteStatus(): Boolean = false

    /**
     * Bound in initView and stretched to full height once videos load.
     */
    private lateinit var crd: View

    /**
     * Index of the next page to request, starting at 0.
     */
    private var mPageNum = 0

    /**
     * Created on first use in initView; it reports follow changes back through setFollow and uses
     * this activity and rvContent.
     */
    private val adapter: PersonalDataAdapter by lazy {
        object : PersonalDataAdapter("other_videos") {
            override fun setFollowState(isFollow: Int) {
                this@PersonalInfoActivity.setFollow(isFollow)
            }

            override val getActivity: FragmentActivity
                get() = this@PersonalInfoActivity

            override val getRecyclerView: RecyclerView
                get() = this@PersonalInfoActivity.rvContent

            override val delegateName: String
                get() = "personal_info"
        }
    }


    override fun onDestroy() {
        // Cancels each pending request and empties the list before the activity is torn down.
        compos.forEach { it?.cancel() }.also { compos.clear() }
        super.onDestroy()
    }

    /**
     * The back key is offered to the adapter first; only if it does not consume the event does the
     * default handling run, and a null event skips the adapter.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (event == null) super.onKeyDown(keyCode, event) else {
                if (adapter.onKeyDown(keyCode, event))
                    true
                else
                    super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pause and resume are forwarded so the adapter can follow the activity's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        adapter.pause()
    }

    override fun onResume() {
        super.onResume()
        adapter.resume()
    }
}
