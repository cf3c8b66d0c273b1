/*
 * Shows one interest group from a GroupInfo that arrives as JSON in the intent's "data" extra,
 * with a collapsing header, hot and new video tabs, and an extra challenge section when the group
 * has an active challenge. onCreate parses the extra and chooses the dark or the normal layout;
 * initView finds the views and calls setData, which fills the header, builds both fragments, binds
 * the tab indicator and wires the click targets. Pull-to-refresh and load-more go to the fragment
 * on the current page, and its results come back through insGroupDataLoader, which stops the
 * refresh indicators. inActive and groupInfo are shared by nearly every step and must be set
 * before the views are built.
 */
package com.zj.rebuild.challenge.ins.act

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.browse.WebViewLoader
import com.zj.browse.proctol.MultiWebIn
import com.zj.browse.view.WebLoadingPop
import com.zj.provider.views.pop.UploadMethodPop
import com.zj.provider.views.refresh.RefreshHeader
import com.zj.rebuild.R
import com.zj.rebuild.challenge.demo.act.InsGroupDemoVideosActivity
import com.zj.rebuild.challenge.ins.adapters.InsGroupNavigatorAdapter
import com.zj.rebuild.challenge.ins.adapters.InsGroupNavigatorDarkAdapter
import com.zj.rebuild.challenge.ins.fragment.InsGroupBaseFragment
import com.zj.rebuild.challenge.ins.fragment.InsGroupHotFragment
import com.zj.rebuild.challenge.ins.fragment.InsGroupNewFragment
import com.zj.rebuild.challenge.ins.fragment.InsGroupPagerAdapter
import com.zj.rebuild.challenge.ins.views.InsGroupHistoryTipsPop
import com.zj.rebuild.challenge.ins.views.InsGroupRankingView
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.FoldTextView
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zj.views.ut.DPUtils
import androidx.fragment.app.FragmentActivity
import java.net.URL
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

@PageName("interest")
class InsGroupActivity : BaseActivity() , ViewPager.OnPageChangeListener ,
    MultiWebIn {

    private var tvTitle: TextView? = null
    private var ivBack: ImageView? = null
    private var vUpload: View? = null
    private var refreshLayout: RefreshLayout? = null
    private var ivBg: ImageView? = null
    private var ivAvatar: ImageView? = null
    private var ivHistory: View? = null
    private var tvDesc: FoldTextView? = null
    private var tvTitleFold: TextView? = null
    private var vpContent: ViewPager? = null
    private var tableLayout: MagicIndicator? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbarLayout: CollapsingToolbarLayout? = null

    /**
     * These views exist only in the challenge layout and are looked up only in initChallengeViews,
     * so they stay null for ordinary groups and every use goes through a null-safe call.
     */
    private var ivActBanner: ImageView? = null
    private var vDemoBanner: View? = null
    private var vRankingView: InsGroupRankingView? = null
    private var vActiveUpload: View? = null
    private var llRankingJoin: View? = null
    private var challengeView: View? = null
    private var titleBar: View? = null

    /**
     * Lower limit for the header background height in checkBgState, so the background never
     * shrinks below 360dp while the banner moves.
     */
    private var minBgHeight = DPUtils.dp2px(360f)

    /**
     * True when groupInfo carries an active challenge; it picks the dark layout, the dark tab
     * adapter and the challenge-only behaviour.
     */
    private var inActive = false

    private lateinit var mInterestGroupAdapter: InsGroupPagerAdapter

    /**
     * 各个页面的Fragment
     */
    private var mFragments: List<InsGroupBaseFragment> = ArrayList()

    /**
     * Title of the visible tab, first set in setData and updated in onPageSelected; the upload
     * click reports it with the analytics event, so that click must not run before setData.
     */
    private lateinit var curPage: String

    private var groupName:String = ""

    /**
     * Created on first use, which only happens on the first visit to a group page.
     */
    private val tipsPop: InsGroupHistoryTipsPop by lazy {
        InsGroupHistoryTipsPop(this)
    }


    /**
     * Assigned only in onCreate; initView checks isInitialized because parsing can fail.
     */
    internal lateinit var groupInfo: GroupInfo;

    /**
     * 数据加载
     */
    private val insGroupDataLoader: InsGroupDataLoader = object : InsGroupDataLoader {
        // Shared by both fragments, so it acts on the single refresh layout whichever tab produced
        // the result.
        override fun onResult(isSuccess: Boolean, isLoadMore: Boolean, size: Int, es: String?) {
            // A page with fewer than 9 items counts as the last one, e.g. size 5 gives noMore true
            // and size 9 gives false.
            val noMore = size < 9
            if (noMore) {
                refreshLayout?.setNoMoreData(noMore)
            }
            // On load-more the no-more flag is only ever raised here, never cleared; a refresh or
            // a tab change clears it.
            if (isLoadMore) {
                refreshLayout?.finishLoadMore()
            } else {
                // On refresh the no-more flag is set again from this result, so it matches the
                // latest page; a failed refresh leaves more loading possible.
                refreshLayout?.finishRefresh()
                refreshLayout?.setNoMoreData(isSuccess && noMore)
            }
        }
    }

    /**
     * Called with the layout already set; binds every common view, hooks the app bar and refresh
     * listeners, adds the challenge views when inActive, then fills everything through setData.
     */
    override fun initView() {
        // Without a parsed groupInfo, onCreate is finishing the activity.
        if (!::groupInfo.isInitialized) return
        refreshLayout = findViewById(R.id.ins_group_act_refresh)
        appBarLayout = findViewById(R.id.ins_group_act_app_bar)
        toolbarLayout = findViewById(R.id.ins_group_act_v_tools_bar)
        ivBg = findViewById(R.id.ins_group_act_iv_bg)
        ivAvatar = findViewById(R.id.ins_group_act_avatar)
        vUpload = findViewById(R.id.ins_group_act_ll_upload)
        ivBack = findViewById(R.id.ins_group_act_iv_back)
        tvTitle = findViewById(R.id.ins_group_act_tv_tittle)
        tvDesc = findViewById(R.id.ins_group_act_tv_desc)
        tvTitleFold = findViewById(R.id.ins_group_act_tv_tittle_fold)
        vpContent = findViewById(R.id.ins_group_act_vp_content)
        tableLayout = findViewById(R.id.ins_group_act_table_bar)
        ivHistory = findViewById(R.id.ins_group_act_iv_history)

        // Drives the collapsed title fade and, for challenges, the title bar colour and background
        // height.
        appBarLayout?.addOnOffsetChangedListener(stateChangeListener)
        ivBack?.setOnClickListener {
            finish()
        }
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                loadData(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                loadData(false)
            }
        })

        // inActive was already set in onCreate, so the challenge views are found before setData
        // needs them.
        if (inActive) {
            initChallengeViews()
        }

        setData()
    }

    /**
     * 特殊活动，显示改为黑色背景
     */
    override fun isWhiteStatus(): Boolean {
        // The value reflects inActive as set in onCreate, so challenge groups get the non-white
        // status style that suits the dark layout.
        return !inActive
    }

    /**
     * 显示改为黑色背景
     */
    private val stateChangeListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val progress = appBarLayout.totalScrollRange + verticalOffset
        // progress is how much of the app bar is still expanded: verticalOffset runs from 0 when
        // fully open to -totalScrollRange when collapsed. With a range of 1000 and an offset of
        // -400, progress is 600 against a threshold of 700.
        val visibleThreshold = appBarLayout.totalScrollRange * 0.7f
        tvTitle?.also {
            if (progress <= visibleThreshold) {
                if (it.visibility != View.VISIBLE) {
                    it.alpha = 0f
                    it.visibility = View.VISIBLE
                }
                // The title fades in over the last 70% of the collapse: progress 600 of 700 gives
                // alpha about 0.14, and progress 0 gives alpha 1.
                it.alpha = 1f - (progress.toFloat() / visibleThreshold)
            } else {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }
        }

        if(inActive){
            // The bar is fully opaque only when the header is completely collapsed (progress 0);
            // at any other offset it is translucent black.
            titleBar?.setBackgroundColor(Color.parseColor(if (progress > 0) "#CC000000" else "#0F1B2D"))
            checkBgState()
        }
    }

    /**
     * 设置导航和活动banner一致
     */
    private fun checkBgState() {
        ivBg?.also {
            val bgBottom = it.bottom
            val bgHeight = it.height
            val rect = Rect()
            ivActBanner?.getGlobalVisibleRect(rect)
            // Stretches the background so its bottom meets the top edge of the banner on screen.
            // E.g. height 1000 and bottom 1000 with the banner top at 1200 gives 1200, and with
            // the banner top at 900 gives 900.
            val newHeight = bgHeight + (rect.top - bgBottom)
            val layoutParams = it.layoutParams
            // The result never falls below minBgHeight, whatever the banner position.
            layoutParams.height = Math.max(newHeight, minBgHeight)
            it.layoutParams = layoutParams
        }
    }


    /**
     * 活动相关
     */
    private fun initChallengeViews() {
        titleBar = findViewById(R.id.ins_guid_title_bar)
        ivActBanner = findViewById(R.id.ins_group_act_iv_banner)
        vRankingView = findViewById(R.id.ins_group_act_v_ranking)
        llRankingJoin = findViewById(R.id.ins_group_act_v_activity_upload)
        vActiveUpload = findViewById(R.id.ins_group_act_ll_activity_upload)
        challengeView = findViewById(R.id.ins_group_act_tv_challenge)
        vDemoBanner = findViewById(R.id.ins_group_act_ll_demo_banner)
        val header = findViewById<RefreshHeader>(R.id.ins_group_act_refresh_header)
        header.setMovingListener {
            checkBgState()
        }
    }

    /**
     * 设置数据
     */
    private fun setData() {
        // Recomputed from the same groupInfo as in onCreate, so it gives the same value.
        inActive = groupInfo.activeChallenge != null


        // The history tip shows once: the flag is cleared before showing, so later visits skip it.
        if(LoginUtils.isFirstComeInInsGroup){
            LoginUtils.isFirstComeInInsGroup = false
            val offsetY =-DPUtils.dp2px(17f)

            // Posted so the popup is anchored only after ivHistory has been laid out.
            ivHistory?.post {
                tipsPop.showAsDropDown(ivHistory ,-100 ,offsetY)
            }

            // Closes the tip after 3 seconds unless the user has already dismissed it.
            ivHistory?.postDelayed({
                if(tipsPop.isShowing){
                    tipsPop.dismiss()
                }
            },3000)
        }

        groupName = groupInfo.groupName

        tvTitle?.text = groupInfo.groupName
        tvTitleFold?.text = groupInfo.groupName
        vDemoBanner?.let {
            it.visibility = if (groupInfo.showDemoVideos) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        var desc = groupInfo.groupDesc
        // Strips every trailing newline, e.g. "text\n\n" becomes "text", before two spaces are
        // appended for the fold view.
        while(desc.endsWith("\n")){
            desc = desc.removeSuffix("\n")
        }
        tvDesc?.text = "$desc  "
        tvTitle?.text = groupInfo.groupName

        // If ivAvatar is missing, return leaves setData here, so no fragments, tabs or listeners
        // are set up.
        Glide.with(this).load(groupInfo.groupIcon).centerCrop().apply(
                RequestOptions.bitmapTransform(RoundedCorners(DPUtils.dp2px(8f)))).into(ivAvatar ?: return)
        if (inActive) {
            // The challenge layout reuses the group icon as the full header background.
            Glide.with(this).load(groupInfo.groupIcon).centerCrop().into(ivBg ?: return)
        }

        // inDarkMode 控制页面使用暗色样式
        val hotFragment: InsGroupBaseFragment = InsGroupHotFragment::class.java.newInstance()
        // Both fragments get the same dark flag as the activity, so their styling follows the
        // layout.
        hotFragment.arguments = Bundle().apply { putBoolean("inDarkMode", inActive) }
        val newFragment: InsGroupBaseFragment = InsGroupNewFragment::class.java.newInstance()
        newFragment.arguments = Bundle().apply { putBoolean("inDarkMode", inActive) }
        // Each fragment reports its load results to the shared insGroupDataLoader.
        hotFragment.init(groupInfo, insGroupDataLoader)
        newFragment.init(groupInfo, insGroupDataLoader)

        mFragments = mutableListOf(hotFragment, newFragment)
        // The ViewPager opens on index 0, so curPage starts with the hot fragment's title.
        curPage = mFragments[0].pageTitle

        // Titles must keep the same order as mFragments, hot then new, because both are indexed by
        // page position.
        val mTitleArray = mutableListOf(getString(R.string.ins_group_tab_hot),
                getString(R.string.ins_group_tab_new))

        mInterestGroupAdapter = InsGroupPagerAdapter(supportFragmentManager, mFragments, mTitleArray)

        vpContent?.adapter = mInterestGroupAdapter
        toolbarLayout?.title = groupInfo.groupName



        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true

        // The dark tab adapter matches the dark challenge layout; both adapters switch pages
        // through vpContent.
        val adapter:CommonNavigatorAdapter = if(inActive){
            InsGroupNavigatorDarkAdapter(mTitleArray,vpContent?:return)
        }else{
            InsGroupNavigatorAdapter(mTitleArray,vpContent?:return)
        }

        commonNavigator.adapter = adapter

        tableLayout?.setNavigator(commonNavigator)
        // Keeps the tab indicator and the ViewPager in step in both directions.
        ViewPagerHelper.bind(tableLayout, vpContent)
        // Runs last, after the challenge views from initView are in place; for ordinary groups it
        // returns at once.
        setChallengeData(groupInfo.activeChallenge, inActive)

        initListener(groupInfo)
    }

    private  fun  initListener(groupInfo: GroupInfo){
        ivHistory?.setOnClickListener {
            SensorUtils.addElementClickEvent("interest_history_list" ,"interest" ,groupName)

            startAct(
                    "com.ixrazo.browsecenter.ui.activity.ChallengeRecordActivity",
                    "groupInfoId" to groupInfo.videoGroupInfoId,
                    "groupInfoUrl" to groupInfo.groupIcon
            )
        }

        vpContent?.addOnPageChangeListener(this)
        // Groups that are not visible hide all upload entries, so no upload click is set for them.
        if (!groupInfo.isVisible) {
            vUpload?.visibility = View.GONE
            llRankingJoin?.visibility =View.GONE
            vActiveUpload?.visibility =View.GONE
        } else {
            //小视频上传
            if(inActive){
                // Only the entry that belongs to the current layout gets the click.
                vActiveUpload?.setOnClickListener(onUploadClick)
            }else{
                vUpload?.setOnClickListener(onUploadClick)
            }
        }
    }

    /**
     * Reports the click with the current tab, then opens the upload choices only after the storage
     * permission callback runs.
     */
    private var onUploadClick :(View)-> Unit= {v ->
        SensorUtils.addElementClickEvent("upload_video" ,curPage ,groupName, others = *arrayOf("active_name" to "my_upload"))
        applicationStorageAuthority {
            UploadMethodPop.show(v, false, groupInfo.videoGroupInfoId)
        }
    }

    /**
     * Normal layout by default; onCreate swaps in the dark layout for challenge groups, and
     * setContent returns whichever value it holds.
     */
    private var contentLayout: Int = R.layout.act_interest_group_activity_layout

    override fun setContent(): Any {
        return contentLayout
    }



    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Resumes the selected fragment and pauses the others, so only the visible tab plays.
        mFragments.forEachIndexed { index, interestGroupBaseFragment ->
            if (!interestGroupBaseFragment.isAdded) {
                // This return leaves onPageSelected itself, so any later fragments and the no-more
                // reset below are skipped when a fragment is not yet attached.
                return
            }
            if (index == position) {
                curPage = interestGroupBaseFragment.pageTitle
                interestGroupBaseFragment.onPagerResume()
            } else {
                interestGroupBaseFragment.onPagerPause()
            }
        }
        // The new tab has its own paging state, so load-more is re-enabled until that tab reports
        // a short page.
        refreshLayout?.setNoMoreData(false)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


    /**
     * 加载数据，通知Fragment加载
     */
    private fun loadData(isLoadMore: Boolean) {

        // The current fragment loads its own data, and its result returns through
        // insGroupDataLoader, which finishes the indicator.
        if (mFragments.isNotEmpty()) {
            val current = vpContent?.currentItem ?: 0
            mFragments[current].getData(isLoadMore)
        } else {
            // With no fragments nothing would ever answer, so both indicators are stopped right
            // away.
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()

        vpContent?.let {
            val currentItem = it.currentItem
            // getOrNull guards against a page index with no fragment.
            val mutableList = mFragments.getOrNull(currentItem)
            if(mutableList!=null && mutableList.isAdded){
                mutableList.onPagerResume()
            }

        }




    }


    private fun setChallengeData(activeChallengeInfo: GroupInfo.ActiveChallengeInfo?, inActivity: Boolean) {
        // Challenge data is shown only in the dark layout, where these views exist.
        if (!inActivity) {
            return
        }
        // A null challenge leaves the banner, ranking and demo clicks unset; a missing ivActBanner
        // returns from setChallengeData at the next line.
        activeChallengeInfo?.let { info ->
            Glide.with(this).load(info.coverImage).into(ivActBanner ?: return)

            // Avatars keep their ranking order; a missing avatar becomes an empty string so the
            // list length still equals the number of users.
            info.top3user?.let {
                val ls: ArrayList<String> = ArrayList()
                it.forEach { it1 ->
                    ls.add(it1.avatar ?: "")
                }
                vRankingView?.initRankingImage(ls)
            }

            //布局点击
            vRankingView?.setOnClickListener {
                // Opens the ranking page for this challenge within this group.
                SensorUtils.addElementClickEvent("interest_active" ,"interest" ,groupName, others = *arrayOf("active_name" to groupName))

                startAct(
                    "com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity",
                    "jump_type_title" to groupName,
                    "jump_type_challenge_id" to info.id,
                    "jump_type_groupinfo_id" to groupInfo.videoGroupInfoId
                )
            }

            ivActBanner?.setOnClickListener {
                // Only the host of the configured address is passed to the web view; URL throws
                // MalformedURLException if that address cannot be parsed.
                val activityAddress = URL(ElvaRixConstant.getUgcDownUrlAddress)
                WebViewLoader.portrait(this)
                    .url(info.introPage ?: "")
                    .buildInjection("simple", info.groupInfoId ?: "")
                    .apiHost(activityAddress.host).options(info).build().openService();
            }

            vDemoBanner?.setOnClickListener {
                //demo banner
                SensorUtils.addElementClickEvent("demo_click" ,"interest" ,groupName)
                // Passes the group name and both ids, so the demo list opens scoped to this
                // challenge.
                val intent = Intent(this, InsGroupDemoVideosActivity::class.java)
                intent.putExtra("groupName" ,groupName);
                intent.putExtra("groupInfoId", info.groupInfoId)
                intent.putExtra("challengeInfoId", info.id)
                startActivity(intent)
            }


        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back press is offered to the fragments first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            mFragments.forEach {
                // The first attached, visible fragment that handles back consumes the key, and the
                // activity does not close.
                if (it.isAdded && !it.isHidden && it.onBack(keyCode, event)) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Every attached fragment is paused, not just the visible one, before the activity pauses.
        mFragments.forEach {
            if (it.isAdded) {
                it.onPagerPause()
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        vpContent?.removeOnPageChangeListener(this)
        super.onDestroy()
    }

    override fun onLoaded() {
        WebLoadingPop.dismiss();
    }

    override fun onLoading() {
        WebLoadingPop.show(this);
    }

    override fun getActivity(): FragmentActivity? {
        return this;
    }

    override fun finish() {
        // Playback is stopped on every finish, including the one onCreate calls when parsing
        // fails.
        VideoControllerPlayers.stopVideo()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // A missing or empty extra is thrown as an exception so it takes the same finish path
            // as a JSON parse error.
            val dataStr = intent?.getStringExtra("data")
            if (dataStr.isNullOrEmpty()) {
                throw NullPointerException()
            }
            groupInfo = Gson().fromJson<GroupInfo>(dataStr, GroupInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            // The framework still needs super.onCreate; initView then sets nothing up.
            super.onCreate(savedInstanceState)
            return
        }

        // Must be set before super.onCreate so that contentLayout and the status style already
        // match the challenge state.
        inActive = groupInfo.activeChallenge != null
        if (inActive) {
            contentLayout = R.layout.act_interest_group_activity_dark_layout
        }
        super.onCreate(savedInstanceState)
    }

}
