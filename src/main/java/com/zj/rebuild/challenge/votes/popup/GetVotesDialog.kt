/*
 * Shows a full-screen bottom popup with five ways to earn votes for a challenge: a free claim,
 * buying with coins, uploading a video, sharing, and watching an ad, each with its own cooldown.
 * Construction inflates the layout, binds the views, wires the click listeners and requests the
 * vote config. When the config arrives, setData fills the badges and cooldowns and, if any
 * cooldown is running, starts a main-thread Handler tick that lowers all five remaining times by
 * one second and redraws each entry. A ready entry either claims votes through getVote or starts
 * its task (upload, share sheet, ad); a finished task turns its label into the Claim text, which
 * the click listeners compare against to choose the branch. dismiss cancels the config request,
 * reports to OnVotesEvent whether any votes were gained, and can detach the ad listener.
 */
package com.zj.rebuild.challenge.votes.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.views.ut.DPUtils
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.api.base.BaseRetrofit
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.analytic.ADConfigAdapter
import com.zj.provider.analytic.CAUtl
import com.zj.provider.analytic.toTypeString
import com.zj.provider.common.utils.upload.VideoUpLoadUtils
import com.zj.provider.common.widget.downloader.Downloader
import com.zj.provider.common.widget.share.NewShareManager
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.provider.proctol.VotesDataIn
import com.zj.provider.service.challenge.api.ChallengeHistoryApi
import com.zj.provider.service.challenge.api.InsGroupApi
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean
import com.zj.provider.service.challenge.beans.ChallengeVoteConfigInfo
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.challenge.votes.popup.share.NewInviteShareManager
import com.zj.views.DrawableTextView
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

/**
 * 获取投票弹窗
 *
 * 主要用于挑战一系列投票弹窗逻辑
 */
class GetVotesDialog<T : VotesDataIn>(
    internal val act: FragmentActivity,
    private val pageName: String,
    internal val data: T,
    private val event: OnVotesEvent,
) : PopupWindow(act) {

    /**
     * Message codes for mHandler: the first drives the one-second cooldown tick, the second delays
     * turning the ad entry into Claim after an ad closes.
     */
    private val handlerCode = 1277363
    private val handlerAdCode = 1277364

    // 服务器返回剩余时间
    private var curGetFreeTime = 0L
    /**
     * Remaining cooldowns in milliseconds, set from the server config and lowered by 1000 on each
     * tick, never below zero.
     */
    private var curBuyMoreTime = 0L

    /* 是否有状态变更，此处判定退出弹框是否做UI更新，接口刷新；*/
    private var changed = false

    // 倒计时
    private var mHandler: Handler? = Handler(Looper.getMainLooper()) {
        // Removing pending tick messages first leaves at most one tick chain alive. setData can
        // post a zero-delay tick while a delayed one is already queued, and the first of the two
        // to run drops the other.
        if (it.what == handlerCode) {
            it.target?.removeMessages(handlerCode)
            // 免费投票时间
            curGetFreeTime = max(0L, curGetFreeTime - 1000)
            // 购买时间
            curBuyMoreTime = max(0L, curBuyMoreTime - 1000)
            // When the free cooldown ends, the entry is re-enabled only if its loading is hidden,
            // so a claim in progress keeps its spinner until setData resets it.
            if (curGetFreeTime <= 0) {
                if (pbGetFree.visibility != View.VISIBLE) {
                    tvGetFree.text = ""
                    onVotesEnabled(flGetFree, tvGetFree, pbGetFree)
                }
            } else {
                setCountDownUi(flGetFree, pbGetFree, tvGetFree, tvGetFree, curGetFreeTime)
            }
            // At zero the buy entry shows the coin price and coin icon again; unlike the other
            // entries it does not check for a pending loading.
            if (curBuyMoreTime <= 0) {
                tvBuyMore.text = buyMoreCoins.toString()
                onVotesEnabled(flBuyMore, tvBuyMore, pbBuyMore, vCoins)
            } else {
                // llBuyMore is made visible and tvBuyMore shows the clock while the coin icon is
                // hidden.
                setCountDownUi(flBuyMore, pbBuyMore, llBuyMore, tvBuyMore, curBuyMoreTime, vCoins)
            }

            //上传视频投票CD
            curUploadTime = max(0L, curUploadTime - 1000)
            // At zero the upload label is Claim if the config said a video was uploaded, otherwise
            // empty; the click listener branches on exactly this text.
            if (curUploadTime <= 0) {
                if (mUploaded) {
                    tvUpload.text = act.resources.getString(R.string.Claim)  //去领取
                } else {
                    tvUpload.text = ""
                }
                if (pbUpload.visibility != View.VISIBLE) onVotesEnabled(flUpload, tvUpload, pbUpload)
            } else {
                setCountDownUi(flUpload, pbUpload, tvUpload, tvUpload, curUploadTime)
            }

            //分享拿票CD
            curShareTime = max(0L, curShareTime - 1000)
            if (curShareTime <= 0) {
                // The share entry is claimable when LoginUtils.voteShare contains the challenge id
                // followed by markString; for id 42 that is the text "42" plus markString.
                if (LoginUtils.voteShare.contains(data.insChallengeId.toString() + markString)) {
                    tvShare.text = act.resources.getString(R.string.Claim)  //去领取
                } else {
                    tvShare.text = ""
                }
                if (pbShare.visibility != View.VISIBLE) onVotesEnabled(flShare, tvShare, pbShare)
            } else {
                setCountDownUi(flShare, pbShare, tvShare, tvShare, curShareTime)
            }

            //广告拿票CD
            curSeeTime = max(0L, curSeeTime - 1000)
            // The ad entry's loading is visible while a claim is pending, so at zero it is left
            // untouched.
            if (curSeeTime <= 0 && pbSee.visibility == View.VISIBLE) {
                // a claim is still pending: its entry keeps its loading
            } else if (curSeeTime <= 0) {
                // A recorded ad view shows the Claim text; otherwise the ad icon is shown with an
                // empty label, so a click starts an ad.
                if (LoginUtils.voteSeeAd.contains(data.insChallengeId.toString() + markString)) {
                    tvSeeIm.visibility = View.GONE
                    tvSee.visibility = View.VISIBLE
                    tvSee.text = act.resources.getString(R.string.Claim)  //去领取
                } else {
                    tvSeeIm.visibility = View.VISIBLE
                    tvSee.text = ""
                }
                onVotesEnabled(flSee, tvSee, pbSee)
            } else {
                tvSeeIm.visibility = View.GONE
                setCountDownUi(flSee, pbSee, tvSee, tvSee, curSeeTime)
            }

            // The tick re-posts itself only while at least one of the five timers is positive;
            // once all reach zero the chain stops until setData starts it again.
            if (curBuyMoreTime > 0 || curGetFreeTime > 0 || curUploadTime > 0 || curShareTime > 0 || curSeeTime > 0) {
                onStartCountDown()
            }
            // Returning false hands the message on to Handler.handleMessage, which does nothing on
            // a plain Handler.
            return@Handler false
        }
        // Runs 600 ms after an ad closes: it detaches the ad listener, records the view by
        // appending the challenge id and markString to LoginUtils.voteSeeAd, and shows Claim on
        // the ad entry.
        if (it.what == handlerAdCode) {
            it.target?.removeMessages(handlerAdCode)
            AdMod.removeAdListener(adListener)
            // Each watched ad appends another id-plus-mark segment, so this string only grows.
            LoginUtils.voteSeeAd = LoginUtils.voteSeeAd + data.insChallengeId.toString() + markString
            tvSeeIm.visibility = View.GONE
            tvSee.visibility = View.VISIBLE
            tvSee.text = act.resources.getString(R.string.Claim)  //去领取
            return@Handler false
        }
        return@Handler false
    }

    /**
     * 初始化弹窗视图并加载数据
     */
    init {
        // Kotlin runs initializers in text order, so fields declared below this block get their
        // initial values only after onCreate returns; only work deferred to callbacks or posts
        // sees those values.
        onCreate()
    }


    // 倒计时开始
    private fun onStartCountDown(delay: Long = 999) {
        // The default 999 ms delay gives a tick of about one second; setData passes 0 so the first
        // redraw happens at once.
        mHandler?.sendEmptyMessageDelayed(handlerCode, delay)
    }

    // 各入口宽度，用于统一布局
    private var mViewWidths = mutableListOf<Int>()

    // UI部分
    private lateinit var vCoins: View
    private lateinit var dtvGetFree: DrawableTextView
    private lateinit var flGetFree: View
    private lateinit var tvGetFree: TextView
    private lateinit var pbGetFree: View
    private lateinit var dtvBuyMore: DrawableTextView
    private lateinit var flBuyMore: View
    private lateinit var pbBuyMore: View
    private lateinit var llBuyMore: View
    private lateinit var tvBuyMore: TextView
    private lateinit var blvLoading: BaseLoadingView
    private lateinit var llInvite: View
    private lateinit var tvShare: TextView
    private lateinit var adLayout: LinearLayout

    //新增的三种投票方式的UI
    private lateinit var dTvGetupload: DrawableTextView
    internal lateinit var flUpload: View
    private lateinit var tvUpload: TextView
    private lateinit var pbUpload: View
    private lateinit var dTvGetShare: DrawableTextView
    internal lateinit var flShare: View
    private lateinit var pbShare: View
    private lateinit var dTvGetAd: DrawableTextView
    internal lateinit var flSee: View
    private lateinit var tvSee: TextView
    private lateinit var tvSeeIm: ImageView
    /**
     * Each pb view is the loading shown while that entry's claim or purchase is in progress;
     * onVotesTaken shows it and onVotesEnabled hides it.
     */
    private lateinit var pbSee: View  //用于投票之间切换专场loading

    // 剩余投票数
    internal var getVotesNum = 0

    // 购买投票数
    private var buyMoreNum = 0
    private var buyMoreCoins = 0
    private var curUploadTime = 0L //上传视频投票剩余时间
    /**
     * Vote counts per method, shown as " xN " badges; each is overwritten on every setData.
     */
    internal var uploadNum = 0
    private var curShareTime = 0L //分享拿票剩余时间
    internal var shareNum = 0
    private var curSeeTime = 0L //广告拿票剩余时间
    internal var seeNum = 0

    // 挑战奖励
    private var mChallengePrizePool = 0L //总奖池
    /**
     * Prize pool and name come from queryChallengeById and are passed to the invite share dialog;
     * both stay at their defaults until that response arrives.
     */
    private var mChallengeName = ""

    // 是否已上传视频
    private var mUploaded = false

    //埋点相关
    private fun analytics(s: String, remarks: String) {
        // A null group name is sent as an empty string.
        SensorUtils.addEvent(s, remarks, pageName, data.insGroupName ?: "")
    }

    /**
     * 初始化
     */
    @SuppressLint("InflateParams")
    private fun onCreate() {
        // The decor view is passed only so the root gets layout params; attachToRoot is false
        // because the PopupWindow hosts the view.
        val view = LayoutInflater
            .from(act)
            .inflate(R.layout.vote_get_more_votes_pop_content, act.window?.decorView as? ViewGroup?, false)
        // Tapping the root outside any entry dismisses the popup and removes the ad listener.
        view.setOnClickListener {
            dismiss(true)
        }
        //设置动画效果   底部弹出
        animationStyle = R.style.feed_pop_anim_style
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Not focusable but touchable, so it takes taps without taking key focus.
        isFocusable = false
        isTouchable = true
        //可点击

        // 需要有背景
        setBackgroundDrawable(ColorDrawable(Color.argb(1, 0, 0, 0)))
        // The popup-show event is sent on every construction, before any data loads.
        analytics("novote_pop", "")
        initView()
        initListener()
        // The loading view stays in LOADING until the config request answers; a tap on it in the
        // error state calls getData again.
        blvLoading.mode = DisplayMode.LOADING
        getData()
    }

    private fun initListener() {
        // The branch depends on the label text matching the Claim string exactly; any other text
        // starts the upload flow.
        flUpload.setOnClickListener {
            if (tvUpload.text == act.resources.getString(R.string.Claim)) {
                onVotesTaken(it, tvUpload, pbUpload)
                flUpload.isEnabled = false
                getVote(TYPE_UPLOAD)
            } else {
                // 上传视频拿投票
                if (DoubleClickUtils.isCanDoubleClick) {
                    // Recording starts only if VideoUpLoadUtils.canUpload allows it for this key,
                    // and only after storage permission is granted.
                    if (VideoUpLoadUtils.canUpload("cc_video_upload_id", true)) {
                        applicationStorageAuthority(act) {
                            // all permissions are granted
                            VideoUpLoadUtils.recordVideo(act)
                        }
                    }
                    //神策埋点：[上传视频]点击
                    analytics("novote_pop_click", "upload_video")
                }
            }

        }
        // A free claim hides the label and shows loading; the loading stays until setData later
        // re-enables the entry.
        flGetFree.setOnClickListener {
            // 领取免费投票
            if (DoubleClickUtils.isCanDoubleClick) {
                onVotesTaken(it, tvGetFree, pbGetFree)
                getVote()
                //神策埋点：[免费投票]点击
                analytics("novote_pop_click", "free_vote")
            }
        }
        flBuyMore.setOnClickListener {
            // 购买投票s
            if (DoubleClickUtils.isCanDoubleClick) {
                buyMoreVote()
                //神策埋点：[充值投票]点击
                analytics("novote_pop_click", "buy_vote")
            }
        }
        // The popup is dismissed before the invite sheet opens; a null uniqueId is passed as an
        // empty string.
        llInvite.setOnClickListener {
            // 邀请好友分享
            if (DoubleClickUtils.isCanDoubleClick) {
                dismiss(true)
                initInviteSharePop(it, data.uniqueId ?: "")
                //神策埋点：[邀请好友]点击
                analytics("novote_pop_click", "invite_friend")
            }
        }
        blvLoading.setOnTapListener {
            blvLoading.mode = DisplayMode.LOADING
            getData()
        }

        // With Claim shown, a click claims the share votes; otherwise it dismisses and opens the
        // share sheet for the video.
        flShare.setOnClickListener {
            // 分享视频拿票
            if (DoubleClickUtils.isCanDoubleClick) {
                if (tvShare.text == act.resources.getString(R.string.Claim)) {
                    onVotesTaken(it, tvShare, pbShare)
                    flShare.isEnabled = false
                    getVote(TYPE_SHARE)
                } else {
                    dismiss(true)
                    initSharePop(it, data.uniqueId ?: "", data.picUrl ?: "", data.downloadUrl)
                    //神策埋点：[分享视频]点击
                    analytics("novote_pop_click", "share_video")
                }
            }
        }

        // With Claim shown, a click claims the ad votes. Otherwise a rewarded ad is preferred over
        // an interstitial, and dismiss(false) keeps adListener attached so onAdClosed can still
        // post handlerAdCode.
        flSee.setOnClickListener {
            // 看广告拿票
            if (DoubleClickUtils.isCanDoubleClick) {
                if (tvSee.text == act.resources.getString(R.string.Claim)) {
                    onVotesTaken(it, tvSee, pbSee)
                    flSee.isEnabled = false
                    getVote(TYPE_AD)
                } else if (AdMod.isAdReady(AdType.REWARDED)) {
                    dismiss(false)
                    ADConfigAdapter.instance.showAd(AdType.REWARDED)
                } else if (AdMod.isAdReady(AdType.INTERSTITIAL)) {
                    dismiss(false)
                    ADConfigAdapter.instance.showAd(AdType.INTERSTITIAL)
                } else {
                    // With neither ad type ready, only a toast is shown and the popup stays open.
                    ToastUtils.showAccountToast(
                        act,
                        act.resources.getString(R.string.preparing_ad),
                    )
                }
            }
        }
    }

    /**
     * Every lateinit view is bound here, before initListener and setData use them; tvShare is
     * looked up twice with the same id.
     */
    private fun initView() {
        //初始化UI
        dtvGetFree = contentView.findViewById(R.id.vote_pop_dtv_get_free)
        flGetFree = contentView.findViewById(R.id.vote_pop_fl_get_free)
        tvGetFree = contentView.findViewById(R.id.vote_pop_tv_get_free)
        pbGetFree = contentView.findViewById(R.id.vote_pop_pb_get_free)
        dtvBuyMore = contentView.findViewById(R.id.vote_pop_dtv_buy)
        flBuyMore = contentView.findViewById(R.id.vote_pop_fl_buy)
        pbBuyMore = contentView.findViewById(R.id.vote_pop_pb_buy)
        llBuyMore = contentView.findViewById(R.id.vote_pop_ll_buy)
        tvBuyMore = contentView.findViewById(R.id.vote_pop_tv_buy)
        vCoins = contentView.findViewById(R.id.vote_pop_v_buy_coin)
        llInvite = contentView.findViewById(R.id.vote_pop_ll_invite)
        blvLoading = contentView.findViewById(R.id.vote_pop_blv)
        tvShare = contentView.findViewById(R.id.vote_pop_tv_share)
        adLayout = contentView.findViewById(R.id.ad_lay)
        //上传视频免费投票
        dTvGetupload = contentView.findViewById(R.id.vote_pop_dtv_upload)
        flUpload = contentView.findViewById(R.id.vote_pop_fl_upload)
        tvUpload = contentView.findViewById(R.id.vote_pop_tv_upload)
        pbUpload = contentView.findViewById(R.id.vote_pop_pb_upload)
        //分享视频免费投票
        dTvGetShare = contentView.findViewById(R.id.vote_pop_dtv_share)
        flShare = contentView.findViewById(R.id.vote_pop_fl_share)
        tvShare = contentView.findViewById(R.id.vote_pop_tv_share)
        pbShare = contentView.findViewById(R.id.vote_pop_pb_share)
        //广告拿票
        dTvGetAd = contentView.findViewById(R.id.vote_pop_dtv_see)
        flSee = contentView.findViewById(R.id.vote_pop_fl_see)
        tvSee = contentView.findViewById(R.id.vote_pop_tv_see)
        tvSeeIm = contentView.findViewById(R.id.vote_pop_tv_see_im)
        pbSee = contentView.findViewById(R.id.vote_pop_pb_see)
        // post runs after layout, so the widths read here are measured values and not zero.
        flShare.post {
            mViewWidths.add(flGetFree.width)
            mViewWidths.add(flBuyMore.width)
            mViewWidths.add(flUpload.width)
            mViewWidths.add(flShare.width)
            mViewWidths.add(flSee.width)
            // Sorting in descending order puts the widest entry at index 0.
            mViewWidths.sortDescending()
            reLayout(flGetFree)
            reLayout(flBuyMore)
            reLayout(flUpload)
            reLayout(flShare)
            reLayout(flSee)
        }
    }

    private fun reLayout(flView: View) {
        // Every entry gets the larger of 80dp and the widest entry. For example, at density 2,
        // 80dp is 160 px, so widths of 150 and 210 px both become 210.
        flView.layoutParams.width = DPUtils.dp2px(80f).coerceAtLeast(mViewWidths[0])
        flView.requestLayout()
    }

    /*设置点击Ui*/
    private fun onVotesTaken(v: View, hideView: View, pb: View) {
        // Disables the entry and swaps its visible part for the loading view.
        v.isEnabled = false
        hideView.visibility = View.GONE
        pb.visibility = View.VISIBLE
    }

    /*设置香赠送或重置还可点击Ui*/
    private fun onVotesEnabled(v: View, showView: View, pb: View, coinView: View? = null) {
        // The reverse of onVotesTaken, also restoring the optional coin icon.
        v.isEnabled = true
        showView.visibility = View.VISIBLE
        coinView?.visibility = View.VISIBLE
        pb.visibility = View.GONE
    }

    // 获取投票数相关UI设置
    private fun setData(d: ChallengeVoteConfigInfo) {
        // Every value is overwritten from the config, so each refresh replaces the local cooldowns
        // with the server's.
        curGetFreeTime = d.leftGetTime
        curBuyMoreTime = d.leftBuyTime
        buyMoreNum = d.dayBuyVotes
        getVotesNum = d.dayGetVotes
        buyMoreCoins = d.needCoins
        dtvGetFree.setBadgeText(" x$getVotesNum ")
        dtvBuyMore.setBadgeText(" x$buyMoreNum ")
        // An entry is clickable exactly when its cooldown is zero or less.
        flGetFree.isEnabled = curGetFreeTime <= 0
        flBuyMore.isEnabled = curBuyMoreTime <= 0
        // A free claim has ended once the config is read again: a ready entry drops its loading.
        if (flGetFree.isEnabled) onVotesEnabled(flGetFree, tvGetFree, pbGetFree)

        //其他三种获取投票方式
        uploadNum = d.uploadVotes
        mUploaded = d.uploaded
        shareNum = d.shareVotes
        seeNum = d.adVotes
        dTvGetupload.setBadgeText(" x$uploadNum ")
        dTvGetShare.setBadgeText(" x$shareNum ")
        dTvGetAd.setBadgeText(" x${seeNum} ")
        curUploadTime = d.leftUploadTime
        curShareTime = d.leftShareTime
        curSeeTime = d.leftAdTime
        flUpload.isEnabled = curUploadTime <= 0
        flShare.isEnabled = curShareTime <= 0
        flSee.isEnabled = curSeeTime <= 0
        // Entries whose cooldown is over drop any loading left from an earlier claim.
        if (flUpload.isEnabled) onVotesEnabled(flUpload, tvUpload, pbUpload)
        if (flShare.isEnabled) onVotesEnabled(flShare, tvShare, pbShare)
        if (flSee.isEnabled) onVotesEnabled(flSee, tvSee, pbSee)
        // The ad module is initialized and the listener added only when the ad cooldown is over.
        if (curSeeTime <= 0) {
            initAd()
        }

        // With all five entries ready no tick will run, so the Claim labels are set here;
        // otherwise the zero-delay tick redraws every entry, Claim labels included.
        if (flGetFree.isEnabled && flBuyMore.isEnabled && flUpload.isEnabled && flShare.isEnabled && flSee.isEnabled) {
            if (mUploaded) {
                tvUpload.text = act.resources.getString(R.string.Claim)  //去领取
            }
            if (LoginUtils.voteShare.contains(data.insChallengeId.toString() + markString)) {
                tvShare.text = act.resources.getString(R.string.Claim)  //去领取
            }
            if (LoginUtils.voteSeeAd.contains(data.insChallengeId.toString() + markString)) {
                tvSeeIm.visibility = View.GONE
                tvSee.visibility = View.VISIBLE
                tvSee.text = act.resources.getString(R.string.Claim)  //去领取
            }
        } else {
            onStartCountDown(0)
        }

        // A ready buy entry shows the coin price; one in cooldown hides the coin icon.
        if (flBuyMore.isEnabled) {
            tvBuyMore.text = buyMoreCoins.toString()
        } else {
            vCoins.visibility = View.GONE
        }
    }

    // 倒计时各UI视图处理
    private fun setCountDownUi(parent: View, pb: View, showView: View, tv: TextView, time: Long, coins: View? = null) {
        parent.isEnabled = false
        pb.visibility = View.GONE
        coins?.visibility = View.GONE
        showView.visibility = View.VISIBLE
        tv.visibility = View.VISIBLE
        // The milliseconds are formatted as a time of day in GMT, which prints a duration:
        // 3,725,000 ms gives 01:02:05. HH wraps at 24, so 25 hours prints as 01:00:00.
        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("GMT+0:00")
        tv.text = format.format(time)
    }


    /**
     * Handle for the config request; dismiss cancels it.
     */
    private var requestCompo: BaseRetrofit.RequestCompo? = null

    // 获取投票相关配置
    internal fun getData() {
        // Two independent requests: the config drives the entries, and the challenge query only
        // feeds the invite dialog.
        requestCompo = InsGroupApi.getChallengeVotesConfigInfo(data.insChallengeId) { success, response, errorMsg ->
            if (success && response != null) {
                blvLoading.mode = DisplayMode.NORMAL
                setData(response)
            } else {
                blvLoading.mode = DisplayMode.NO_DATA
            }
        }
        //获得该任务的奖池数额mChallengePrizePool
        ChallengeHistoryApi.queryChallengeById(data.insChallengeId) { success, response, message ->
            if (response != null) {
                mChallengeName = response.groupName ?: ""
                // The pool is rebuilt from zero on each response, so repeated getData calls do not
                // add up.
                mChallengePrizePool = 0L
                response.rewardRules?.forEach {
                    if (it.rewardType == 1) {
                        // Each rule with rewardType 1 adds its number of ranks times reward
                        // divided by 100; for first 1, end 3 and reward 500 that adds 3 × 5 = 15.
                        mChallengePrizePool += (it.end - it.first + 1) * (it.reward.div(100))
                    }
                }
            }
        }
    }


    /**
     * 拿投票
     */
    private fun getVote(type: String = TYPE_FREE) {
        // The type string tells the server which method is being claimed; GetVoteCallback receives
        // the type and this popup.
        InsGroupApi.getChallengeVotes(data.insChallengeId, type, GetVoteCallback(type, this))
    }


    /**
     * 获取投票成功
     */
    internal fun gotMoreVotes(num: Int) {
        // Marks that votes changed, so dismiss reports true to OnVotesEvent.
        changed = true
        var str = act.getString(R.string.ins_group_get_some_votes, num)
        ToastUtils.showAccountToast(act, str)
    }

    // 购买投票
    private fun buyMoreVote() {
        // On a confirmed purchase the buy entry shows loading, a toast reports buyMoreNum votes,
        // and the user info and vote config are both reloaded.
        byMorePop = BuyVotesConfirmDialog(act, data.insChallengeId, buyMoreCoins.toString(), buyMoreNum.toString()) {
            if (it) {
                vCoins.visibility = View.GONE
                onVotesTaken(flBuyMore, llBuyMore, pbBuyMore)
                gotMoreVotes(buyMoreNum)
                CommonApi.getUserInfo(true)
                getData()
            }
        }
        byMorePop?.show()
    }

    private var byMorePop: BuyVotesConfirmDialog? = null

    // 邀请并分享
    private fun initInviteSharePop(v: View, uid: String) {
        // The invite dialog is built from the same pattern and deep link as the share sheet, and
        // receives the prize pool and challenge name.
        val pattern = GlobalShareConfig.Def.getVideoVotePatternStr(act, uid)
        val deepLink = GlobalShareConfig.Def.getUgcLink(uid)
        shareInvitePop = NewInviteShareManager(v.context, v, pattern, null, SharePlatform.unkown, deepLink) { _, platformName, _, _ ->
            // 邀请并分享统计
            inviteAndShareStatistics(platformName)
        }
        shareInvitePop?.openShareDialog(mChallengePrizePool, mChallengeName)
    }

    private var shareInvitePop: NewInviteShareManager? = null

    // 邀请并分享统计
    internal fun inviteAndShareStatistics(platformName: SharePlatform) {
        // Only these five platforms are tracked; any other platform sends no event.
        when (platformName) {
            SharePlatform.shareFacebook -> analytics("novote_pop_share", "Facebook")
            SharePlatform.shareMessager -> analytics("novote_pop_share", "Messenger")
            SharePlatform.shareSnapchat -> analytics("novote_pop_share", "Snapchat")
            SharePlatform.shareWhatapp -> analytics("novote_pop_share", "Whatsapp")
            SharePlatform.shareCopyLink -> analytics("novote_pop_share", "Copylink")
            else -> {
            }
        }
    }

    // 分享
    private fun initSharePop(v: View, uid: String, coverUrl: String, downloadUrl: String?) {
        // An open share sheet is closed before a new manager replaces it.
        var sharePop = this.sharePop
        if (null != sharePop && sharePop.isShowing) {
            sharePop.close()
        }
        val pattern = GlobalShareConfig.Def.getVideoVotePatternStr(act, uid)
        val deepLink = GlobalShareConfig.Def.getUgcLink(uid)
        this.sharePop = NewShareManager(pattern, null, deepLink, GetVotesSharePlatformCallback(v, this, uid, coverUrl, downloadUrl))
        // The share config takes the favorite state from data, so the sheet's favorite button
        // starts correct.
        val shareConfig = SharePopConfig.createByChallenge().apply { alreadyFavorite = data.getIsFav() }
        this.sharePop?.openShareDialog(v, shareConfig, SharePlatform.unkown)
    }

    private var sharePop: NewShareManager? = null

    // 下载
    private var downloader: Downloader? = null
    internal fun download(c: Context, sourceId: String, picUrl: String, downloadUrl: String) {
        // The downloader is created once and holds the context through a SoftReference; dismiss
        // clears it.
        if (downloader == null) {
            downloader = Downloader(SoftReference(c))
        }
        downloader?.fetchDownload(downloadUrl, sourceId, picUrl)
    }

    //初始化广告相关给广告视频拿票服务
    private var adListener: ADListener = object : ADListener() {
        // Show and click events are tracked with the ad type as text, or an empty string when it
        // is null.
        override fun onAdShowed(adType: AdType?) {
            CAUtl.trackAd("show_ad", "", adType?.toTypeString() ?: "")
        }

        override fun onAdClicked(adType: AdType?) {
            CAUtl.trackAd("click_ad", "", adType?.toTypeString() ?: "")
        }

        // Setting the Claim state waits for the handlerAdCode message rather than happening here
        // directly.
        override fun onAdClosed(adType: AdType?) {
            // 广告关闭后延迟切换为可领取
            mHandler?.sendEmptyMessageDelayed(handlerAdCode, 600)
        }
    }

    private fun initAd() {
        // The listener is added before the ads are loaded, so events from this load reach it.
        AdMod.addAdListener(adListener)
        AdMod.initAds(AdType.REWARDED, AdType.INTERSTITIAL)
    }

    // 关闭
    fun close() {
        // Closes one layer per call: the share sheet first, then the buy confirm dialog, and only
        // then this popup.
        val sharePop = this.sharePop
        if (null != sharePop && sharePop.isShowing) {
            sharePop.close()
            return
        }
        val byMorePop = this.byMorePop
        if (null != byMorePop && byMorePop.isShowing) {
            byMorePop.dismiss()
            return
        }
        if (isShowing) {
            dismiss(true)
        }
    }


    // 显示
    fun show() {
        // Nothing is shown if the activity has no window or decor view.
        act.window?.decorView?.let {
            showAtLocation(it, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Reports showing while the share sheet or buy dialog is open, even if this popup itself is
     * already dismissed.
     */
    override fun isShowing(): Boolean {
        val showing = super.isShowing()
        if (showing) {
            return true
        }
        //  分享弹框在本页面弹出显示，所以弹框状态判断拆分两种
        val sharePop = this.sharePop
        if (sharePop != null && sharePop.isShowing) {
            return true
        }
        val byMorePop = this.byMorePop
        if (byMorePop != null && byMorePop.isShowing) {
            return true
        }
        return false
    }

    /**
     * Cancels the config request, clears the downloader and notifies the listener with the changed
     * flag on every call, before the window is dismissed.
     */
    fun dismiss(removeAdCallback: Boolean = true) {
        requestCompo?.cancel()
        downloader?.clear()
        event.onGetMoreVotes(changed)
        if (removeAdCallback) {
            AdMod.removeAdListener(adListener)
        }
        super.dismiss()
    }

    //喜欢/取消喜欢
    internal fun onFav(context: Context, isFav: Boolean) {
        // The action is the opposite of the current state: not favorited sends FAVORITE.
        val action = if (!isFav) "FAVORITE" else "DEL_FAVORITE"
        data.uniqueId?.let {
            CommonApi.behaviorEvent(action, it, data.videoPullFrom) { success ->
                if (!success) return@behaviorEvent
                // Only these two data types get their flag flipped; any other type only gets the
                // toast.
                when (val j = data) {
                    is VideoSource -> {
                        j.isFavorite = !isFav
                    }

                    is ChallengeRankingItemBean -> {
                        j.isFavorite = !isFav
                    }
                }
                if (isFav) {
                    ToastUtils.showMoreToast(context, R.mipmap.ic_favorite_pop_window_show_logo, context.getString(R.string.UnFavorite))
                } else {
                    ToastUtils.showMoreToast(context, R.mipmap.ic_unfavorite_pop_window_logo, context.getString(R.string.Favorite))
                }
            }
        }
    }

    // 回调
    interface OnVotesEvent {
        /**
         * Called from dismiss with true once any votes were gained while the popup was open.
         */
        fun onGetMoreVotes(hasChanged: Boolean)
    }

    companion object {
        /**
         * Suffix appended to the challenge id in the LoginUtils share and ad records.
         */
        private const val markString = "elvarix"
        /**
         * Type strings sent with getChallengeVotes; free is the default.
         */
        private const val TYPE_UPLOAD = "upload"//上传视频
        private const val TYPE_SHARE = "share"//分享视频
        private const val TYPE_FREE = "free"//免费投票
        private const val TYPE_AD = "ad"//ad see
    }
}
