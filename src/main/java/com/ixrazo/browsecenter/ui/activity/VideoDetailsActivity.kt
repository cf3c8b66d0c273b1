/*
 * Shows one clip full screen, either a picture or a video, with its author, group tag, clap and
 * share counts, a "more" menu and a challenge vote widget. initView reads the entry type (mType),
 * and initData depends on it. For the "share" entry the clip is requested by sid or pid and
 * arrives in onVideoDataResult. For every other entry it is read from intent extras. Both paths
 * end in setContentData, which renders the whole screen. Every user action changes
 * mDailyClipsBeanEntity in place, updates the views and calls the presenter or the Share
 * middleware. Most actions then post a VideoDetailsSynEvent carrying the entity and mPosition
 * through Bus, so that listeners elsewhere can sync the same item.
 */
package com.ixrazo.browsecenter.ui.activity

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr
import cn.jzvd.ReplayShareLayer

import com.eightbitlab.rxbus.Bus
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.getShareContentUrl
import com.ixrazo.baselibrary.ext.getShareUrl
import com.ixrazo.baselibrary.ext.getVideoUrl
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.GroupViewHelper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.dialog.VideoDeleteDialogView
import com.ixrazo.baselibrary.widgets.thumbs.GoodView
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.injection.component.DaggerVideoDetailsComponent
import com.ixrazo.browsecenter.injection.module.VideoDetailsModule
import com.ixrazo.browsecenter.presenter.VideoDetailsPresenter
import com.ixrazo.browsecenter.presenter.view.VideoDetailsView
import com.ixrazo.browsecenter.utils.AnimationFrameLayout
import com.ixrazo.browsecenter.utils.BrowseDialogShowUtils
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.event.VideoDetailsSynEvent
import com.ixrazo.provider.utils.CompatibleContentCommonMoreUtils
import com.ixrazo.provider.utils.JZVideoInfoUtils
import com.ixrazo.provider.utils.NewUgcCommonReportUtils
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import com.zj.provider.common.widget.customview.VoteLayout
import com.zj.provider.proctol.VotesDataIn
import com.zj.rebuild.challenge.votes.popup.GetVotesDialog
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.browse_video_details_activity_layout.*

@PageName("detail")
class VideoDetailsActivity : BaseMvpActivity<VideoDetailsPresenter>(), VideoDetailsView,
    View.OnClickListener, VideoDeleteDialogView.OnVideoDeleteListener,
    CompatibleContentCommonMoreUtils.CompatibleContentCommonMoreUtilsListener,
    AnimationFrameLayout.FinishListener, ReplayShareLayer.OnShareClickListener,
    NewUgcCommonReportUtils.NewUgcCommonReportListener {
    // List index taken from the DETAILS_POSITION extra, 0 when the extra is absent. It stays 0 on
    // the share entry because that path never reads the extra. It is sent with every sync event
    // and handed to the more-menu helpers.
    private var mPosition = 0
    // The clip being shown, assigned either in initData from the DETAILS_BEAN extra or in
    // onVideoDataResult. Every click handler and renderer reads it, and the like, favorite and
    // share handlers change its fields directly before posting the sync event.
    private lateinit var mDailyClipsBeanEntity: DailyClipsBeanEntity

    //线条的高度
    private var middleLine = 0

    //获取三个点的位置
    private var middleLineSpot = 0

    //点赞控件
    private lateinit var mGoodView: GoodView

    //设置跳转入口
    private var mType = ""

    /**
     * 内容类型
     */
    private var mContentType = ""

    /**
     * 更多及点赞头像控制
     */
    private val mCommonMoreUtils by lazy { CompatibleContentCommonMoreUtils() }

    /**
     *  举报弹框
     */
    private val mCommonMoreReportUtils by lazy { NewUgcCommonReportUtils() }

    /**
     * 投票动画
     */
    private lateinit var voteLayout: VoteLayout<VotesDataIn>
    // The dialog currently opened when votes run out, or null. It is replaced each time votes run
    // out again, and onKeyDown closes it when back is pressed.
    private var getVotesPop: GetVotesDialog<VotesDataIn>? = null

    // The layout resource returned to the base activity as this screen's content.
    override fun setContent(): Any? {
        return R.layout.browse_video_details_activity_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Browse_share_Style)
        // Makes the status bar transparent with light icons so the dark video area can extend
        // under it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
    }

    // One click listener serves all the buttons, and onClick dispatches on the view id. The frame
    // layout's finish callback, the replay layer's share button and both menu helpers also report
    // back to this activity through the interfaces it implements.
    override fun setListener() {
        mVideoDetailsClose.setOnClickListener(this)
        mVideoDetailsUserPic.setOnClickListener(this)
        mVideoDetailsGroupLayout.setOnClickListener(this)
        mVideoDetailsLikeLayout.setOnClickListener(this)
        mVideoDetailsShareLayout.setOnClickListener(this)
        mVideoDetailsMoreLayout.setOnClickListener(this)
        mVideoDetailsFrameLayout.setFinishListener(this)
        mVideoDetailsScreenVideoView.mReplayShareLayer.setOnShareClickListener(this)
        mCommonMoreUtils.setCompatibleContentCommonMoreUtilsListener(this)
        mCommonMoreReportUtils.setNewUgcCommonReportListener(this)
    }

    // Builds the Dagger component from the base activity's component and injects mPresenter.
    override fun injectComponent() {
        DaggerVideoDetailsComponent.builder()
            .activityComponent(activityComponent)
            .videoDetailsModule(VideoDetailsModule())
            .build()
            .inject(this)
        // Gives the presenter this view so that its results come back here, for example in
        // onVideoDataResult and onFileDownloadResult.
        mPresenter.mView = this
    }

    // The share entry fetches the clip by exactly one identifier. With only a pid it asks by pid,
    // and with only a sid it asks by sid. If both or neither are present, neither branch matches,
    // nothing is requested and the screen stays unfilled.
    override fun initData() {
        if (mType == "share") {
            val sid = intent.getStringExtra(ElvaRixConstant.OLD_VIDEO_SID)
            val pid = intent.getStringExtra(ElvaRixConstant.NEW_VIDEO_PID)
            when {
                sid.isNullOrEmpty() && !pid.isNullOrEmpty() -> {
                    mPresenter.getVideoDataByPid(pid)
                }

                pid.isNullOrEmpty() && !sid.isNullOrEmpty() -> {
                    mPresenter.getVideoDataBySid(sid)
                }
            }
        } else {
            // Other entries carry the whole clip in the intent. The content-type extra decides the
            // layout: DETAILS_CONTENT_IMAGE shows a picture, and any other value shows the video
            // player.
            mContentType = intent.getStringExtra(ElvaRixConstant.DETAILS_CONTENT_TYPE)
            // The cast requires DETAILS_BEAN to hold a serialized DailyClipsBeanEntity. A missing
            // or different extra makes this cast throw.
            mDailyClipsBeanEntity =
                intent.getSerializableExtra(ElvaRixConstant.DETAILS_BEAN) as DailyClipsBeanEntity
            mPosition = intent.getIntExtra(ElvaRixConstant.DETAILS_POSITION, 0)
            setContentData(mContentType == ElvaRixConstant.DETAILS_CONTENT_IMAGE)
        }
    }

    // Reads the entry type that initData and most renderers branch on. It also creates the clap
    // burst effect and looks up the vote widget.
    override fun initView() {
        mType = intent.getStringExtra(ElvaRixConstant.DETAILS_TYPE)
        mGoodView = GoodView(this)
        voteLayout = findViewById(R.id.mVideoDetailsScreenVoteView)
    }

    // Each action below except close runs only when DoubleClickUtils.isCanDoubleClick allows it,
    // so repeated taps in quick succession are dropped.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mVideoDetailsClose -> {
                videoDetailsBackByType()
            }

            R.id.mVideoDetailsGroupLayout -> {
                //防止快速点击
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // Null group name, user id and source id are replaced with "" before the
                    // analytics call, so the event always gets non-null strings.
                    val groupName = mDailyClipsBeanEntity.group?.groupName ?: ""
                    val userId =
                        if (mDailyClipsBeanEntity.userOpenId != null) mDailyClipsBeanEntity.userOpenId else ""
                    val sourceId =
                        if (mDailyClipsBeanEntity.sourceId.isNullOrEmpty()) "" else mDailyClipsBeanEntity.sourceId
                    //神策上报
                    SensorUtils.addElementClickEvent(
                        "interest_click",
                        "detail",
                        groupName,
                        userId,
                        "VIDEO",
                        sourceId
                    )
                    // Opens the group screen by its class name and passes the group's
                    // videoGroupInfoId under the key "data". That id is null when the clip has no
                    // group.
                    startAct(
                        this,
                        "com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity",
                        "data" to mDailyClipsBeanEntity.group?.videoGroupInfoId
                    )
                }
            }

            R.id.mVideoDetailsUserPic -> {
                // Clips opened from the upload lists ("up_load_all", "up_load_featured") show the
                // logged-in user, so tapping the avatar does nothing for them.
                if (DoubleClickUtils.isCanDoubleClick()
                    && mType != "up_load_all"
                    && mType != "up_load_featured"
                ) {
                    goUserPersonalCenter(mDailyClipsBeanEntity)
                }
            }

            R.id.mVideoDetailsLikeLayout -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickLike(mDailyClipsBeanEntity)
                }
            }

            R.id.mVideoDetailsShareLayout -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickShare(mDailyClipsBeanEntity)
                }
            }

            R.id.mVideoDetailsMoreLayout -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickMore(mDailyClipsBeanEntity)
                }
            }
        }
    }

    // Leaves through the same entry-type-dependent exit as the close button.
    override fun videoDetailsBack() {
        videoDetailsBackByType()
    }

    /** The video that a shared link names, as the back end answers it. */
    override fun onVideoDataResult(bean: DailyClipsBeanEntity) {
        // Replaces the clip and renders it. itemType IMG_STYLE selects the picture layout, and any
        // other itemType selects the video layout.
        mDailyClipsBeanEntity = bean
        setContentData(bean.itemType == DailyClipsBeanEntity.IMG_STYLE)
    }

    // Deletion is sent by pid only, once the user confirms the dialog opened from
    // popCompatibleContentSelectedDeleteState.
    override fun videoDelete(index: Int, pid: Int) {
        mPresenter.appOssVideoRemove(pid)
    }

    // Favorites by pid only. The presenter call and the local follow_status change happen together
    // before any reply arrives. A status other than NO_COLLECTION or COLLECTION changes nothing
    // but is still synced.
    override fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int) {
        if (favoriteStatus == UserBehaviorStatus.NO_COLLECTION) {
            mPresenter.productsDelFavorite(pid)
            mDailyClipsBeanEntity.follow_status = UserBehaviorStatus.NO_COLLECTION
            ToastUtils.showMoreToast(this, R.mipmap.ic_favorite_pop_window_show_logo, getString(R.string.UnFavorite))
        } else if (favoriteStatus == UserBehaviorStatus.COLLECTION) {
            mPresenter.productsFavorite(pid)
            mDailyClipsBeanEntity.follow_status = UserBehaviorStatus.COLLECTION
            ToastUtils.showMoreToast(this, R.mipmap.ic_unfavorite_pop_window_logo, getString(R.string.Favorite))
        }
        synVideoDetailsData()
    }

    override fun popCompatibleContentSelectedDeleteState(position: Int, pid: Int) {
        // Opens the confirm dialog with this activity as its listener, so a confirmation comes
        // back through videoDelete.
        BrowseDialogShowUtils.showVideoDeleteDialogView(this, position, pid, this)
    }

    override fun popCompatibleContentSelectedItem(position: Int, bean: DailyClipsBeanEntity) {
        // Opens the second-level report menu (isVideo false). It is placed using the geometry that
        // the last clickMore measured.
        setPopWindowData(false, position, bean)
    }

    // Favorite toggle for clips keyed by sourceId. It sends FAVORITE or DEL_FAVORITE with an empty
    // third argument and flips isFavorite locally.
    override fun popDevSelectedFavoriteState(favoriteStatus: Boolean, sourceId: String) {
        if (favoriteStatus) {
            mPresenter.behaviorEvent("FAVORITE", sourceId, "")
            mDailyClipsBeanEntity.isFavorite = true
            ToastUtils.showMoreToast(
                this, R.mipmap.ic_unfavorite_pop_window_logo, getString(
                    R.string.Favorite
                )
            )
        } else {
            mPresenter.behaviorEvent("DEL_FAVORITE", sourceId, "")
            mDailyClipsBeanEntity.isFavorite = false
            ToastUtils.showMoreToast(
                this,
                R.mipmap.ic_favorite_pop_window_show_logo, getString(
                    R.string.UnFavorite
                )
            )
        }
        synVideoDetailsData()
    }

    override fun popCompatibleContentSelectedDownLoadState(pid: Any, picUrl: String) {
        // pid is either a String sourceId or an Int pid, and appOssWatermarkDown branches on which
        // one it is.
        appOssWatermarkDown(pid, picUrl)
    }

    override fun onFileDownloadResultError() {
        fileDownloadResultError()
    }

    override fun onFileDownloadResult(bean: FileDownloadBean, pid: Int, picUrl: String) {
        // Downloads the watermarked video URI returned for a pid-based request.
        fileDownload(bean.watermarkVideoUri, pid, picUrl)
    }

    // Passes a video log record straight to the presenter.
    fun appOssVideoLog(status: Int, id: Int, num: Int) {
        mPresenter.appOssVideoLog(status, id, num)
    }

    // The sourceId variant of the favorite toggle. An empty sourceId uses the pid-based product
    // calls. Otherwise a behavior event is sent with the pid as text. Either way follow_status is
    // updated and the change is synced.
    override fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int, sourceId: String) {
        if (favoriteStatus == UserBehaviorStatus.NO_COLLECTION) {
            if (sourceId.isEmpty()) {
                mPresenter.productsDelFavorite(pid)
            } else {
                mPresenter.behaviorEvent("DEL_FAVORITE", sourceId, pid.toString())
            }
            mDailyClipsBeanEntity.follow_status = UserBehaviorStatus.NO_COLLECTION
            ToastUtils.showMoreToast(this, R.mipmap.ic_favorite_pop_window_show_logo, getString(R.string.UnFavorite))
        } else if (favoriteStatus == UserBehaviorStatus.COLLECTION) {
            if (sourceId.isEmpty()) {
                mPresenter.productsFavorite(pid)
            } else {
                mPresenter.behaviorEvent("FAVORITE", sourceId, pid.toString())
            }
            mDailyClipsBeanEntity.follow_status = UserBehaviorStatus.COLLECTION
            ToastUtils.showMoreToast(this, R.mipmap.ic_unfavorite_pop_window_logo, getString(R.string.Favorite))
        }
        synVideoDetailsData()
    }

    override fun selectedBadProductBySourceId(sourceId: String, memo: String, index: Int) {
        // Sends the report reason (memo) for the clip's sourceId.
        mPresenter.videoAccusationSend(sourceId, memo)
    }

    fun appOssWatermarkBySourceId(sourceId: String, pic: String) {
        // Requests the watermarked file by sourceId and keeps the picture URL for the download
        // step.
        mPresenter.appOssWatermark(sourceId, pic)
    }

    override fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String) {
        // An empty value from the sourceId download request goes to resendJudgment with the same
        // sourceId and picture. A non-empty value is used as the address for startDownloading.
        if (TextUtils.isEmpty(bean.value)) {
            resendJudgment(sourceId, pic)
        } else {
            startDownloading(bean.value, pic)
        }
    }

    /**
     * 作者头像点击：跳转作者个人中心
     * userid为0时改用userOpenId
     */
    private fun goUserPersonalCenter(data: DailyClipsBeanEntity) {
        // A userid of 0 means the numeric id is missing. If userOpenId is also empty there is no
        // one to open, so the method returns.
        if (data.userid == 0 && data.userOpenId.isNullOrEmpty()) return
        // Falls back to userOpenId parsed as an Int. For example, userid 0 and userOpenId "1234"
        // open the personal center for 1234. A non-numeric userOpenId makes toInt throw.
        val userId = if (data.userid == 0) data.userOpenId.toInt() else data.userid
        startAct(
            this,
            "com.ixrazo.usercenter.ui.activity.PersonalCenterActivity",
            "target_userid" to userId
        )
    }

    private fun shareByPid(data: DailyClipsBeanEntity, platform: Int) {
        // Requests share info by pid for the chosen platform. ShareByPidCallBack receives this
        // activity and the clip to finish the share.
        Share.instance.doShare(data.pid.toInt(), 1, platform, ShareByPidCallBack(this, data))
    }

    private fun shareBySid(data: DailyClipsBeanEntity, old: Boolean) {
        // Records a SHARE behavior event for the sourceId. The old flag reaches
        // ShareBySidCallBack, and clickShare sets it to true only for "video" and "other_videos".
        Share.instance.behaviorEvent(
            "SHARE", data.sourceId,
            "", ShareBySidCallBack(this, old, data)
        )
    }

    internal fun appOssWatermarkDown(pid: Any, picUrl: String) {
        // The presenter request is made inside the block passed to applicationStorageAuthority,
        // not directly.
        applicationStorageAuthority(this) {
            // A String pid is a sourceId and uses the sourceId overload. Anything else is cast to
            // Int, so any other type would throw ClassCastException.
            if (pid is String) {
                mPresenter.appOssWatermark(pid, picUrl)
            } else {
                mPresenter.appOssWatermark(pid as Int, picUrl)
            }
        }
    }

    private fun synVideoDetailsData() {
        // Posts the current entity and list position so that other subscribers can mirror likes,
        // favorites and share counts.
        Bus.send(VideoDetailsSynEvent(mDailyClipsBeanEntity, mPosition))
    }

    /**
     * 返回
     */
    private fun videoDetailsBackByType() {
        //分享入口直接释放播放器并关闭页面
        if (mType == "share") {
            // The share entry finishes immediately after releasing all players, without the normal
            // back handling.
            Jzvd.releaseAllVideos()
            finish()
        } else {
            // Other entries use onBackPressed, which also releases the players before the default
            // back behavior.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Releases every player before leaving so that the video does not keep playing after this
        // screen closes.
        Jzvd.releaseAllVideos()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback through Jzvd when the activity loses the foreground.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        // If no current player is registered, for example after all videos were released, playback
        // starts again from the view. Otherwise the paused player resumes.
        if (JzvdMgr.getCurrentJzvd() == null) {
            mVideoDetailsScreenVideoView.startPlay()
        } else {
            Jzvd.goOnPlayOnResume()
        }
    }

    /**
     * 根据不同内容类型设置UI
     */
    private fun setContentData(pictures: Boolean) {
        // Visibility is switched first, then the media is loaded. Only videos get the group tag
        // and vote widget. User info, clap state and share visibility are set for both content
        // types.
        setContentTypeShow(pictures)
        if (pictures) {
            setPicturesPixel()
        } else {
            setVideoPixel()
            setGroupInfoData(mDailyClipsBeanEntity)
            setChallengeVoteLayout()
        }
        setVideoDetailsUserInfo()
        setUserLikeActionState()
        showShareLayout()
    }

    /**
     * @param pictures：true：显示图片，false：不显示图片
     */
    private fun setContentTypeShow(pictures: Boolean) {
        // Exactly one of the picture view and the player is visible at a time.
        setVisible(mVideoDetailsShowPictures, pictures)
        setVisible(mVideoDetailsScreenVideoView, !pictures)
    }

    /**
     * 设置视频、图片宽高比
     */
    private fun setPicturesPixel() {

        // An empty pixel value falls back to "1x1". The height that VideoScreenShowUtil derives
        // from it is then applied at full screen width.
        val pixel = if (mDailyClipsBeanEntity.pixel.isNullOrEmpty()) "1x1"
        else mDailyClipsBeanEntity.pixel

        val linearParams = mVideoDetailsShowPictures.layoutParams as ViewGroup.LayoutParams

        linearParams.width = VideoScreenShowUtil.getScreenWidth()
        linearParams.height = VideoScreenShowUtil.getHProportionsSize(pixel)
        mVideoDetailsShowPictures.layoutParams = linearParams
        val picUrl = mDailyClipsBeanEntity.url_cover
        // The picture is loaded only when url_cover is non-empty. Otherwise the sized view is left
        // without an image.
        if (!picUrl.isNullOrEmpty()) {
            mVideoDetailsShowPictures.loadUrl(mDailyClipsBeanEntity.url_cover)
        }
    }

    @Suppress("DEPRECATION")
    private fun setVideoPixel() {
        //视频地址
        var videoUrl = ""
        //海报封面地址
        var videoCover = ""
        // The entry type decides which URL fields are read. For example, "my_favorite" with a
        // sourceId uses videoRemoteStorageUrl and imgPreviewRemoteStorageUrl, and without one uses
        // url_video and url_cover. An unlisted type leaves both strings empty, so the player is
        // never set up.
        when (mType) {
            "my_claps",
            "share",
            "my_favorite" -> {
                if (mDailyClipsBeanEntity.sourceId.isNullOrEmpty()) {
                    videoUrl = mDailyClipsBeanEntity.url_video
                    videoCover = mDailyClipsBeanEntity.url_cover
                } else {
                    videoUrl = mDailyClipsBeanEntity.videoRemoteStorageUrl
                    videoCover = mDailyClipsBeanEntity.imgPreviewRemoteStorageUrl
                }
            }
            "up_load_all", "up_load_featured" -> {
                videoUrl = mDailyClipsBeanEntity.videoRemoteStorageUrl
                videoCover = mDailyClipsBeanEntity.imgPreviewRemoteStorageUrl
            }
            "video",
            "other_videos" -> {
                videoUrl = mDailyClipsBeanEntity.url_video
                videoCover = mDailyClipsBeanEntity.url_cover
            }
        }
        // Hides the full-screen button on this screen's player.
        setVisible(mVideoDetailsScreenVideoView.fullscreenButton, false)
        // With no video URL the player gets no data source, cover or start call.
        if (!videoUrl.isNullOrEmpty()) {
            mVideoDetailsScreenVideoView.setVideoInfoDate(
                JZVideoInfoUtils.getVideoInfo(
                    mDailyClipsBeanEntity,
                    "detail"
                )
            )
            // The raw URL passes through getVideoUrl before it is given to the player.
            mVideoDetailsScreenVideoView.setUp(videoUrl.getVideoUrl(), "", 0)
            mVideoDetailsScreenVideoView.thumbImageView.loadCustomUrl(
                videoCover,
                R.drawable.ic_glide_place_img_h,
                R.drawable.ic_glide_place_img_h
            )
            mVideoDetailsScreenVideoView.startPlay()
        }
    }

    /**
     * 设置评论区域用户信息
     */
    private fun setVideoDetailsUserInfo() {
        // The entry type picks the field set. Legacy clips (empty sourceId) use headpic, username,
        // subject and share. Clips with a sourceId use authorAvatar, authorName, videoTitle and
        // shareNum. Uploads show the logged-in user's own profile. Empty avatars fall back to
        // "headpic/default.png", and empty texts become "".
        when (mType) {
            "my_claps",
            "share",
            "my_favorite" -> {
                if (mDailyClipsBeanEntity.sourceId.isNullOrEmpty()) {
                    mVideoDetailsUserPic.loadUrl(
                        if (mDailyClipsBeanEntity.headpic.isNullOrEmpty()) "headpic/default.png" else mDailyClipsBeanEntity.headpic
                    )
                    mVideoDetailsName.text = if (mDailyClipsBeanEntity.username.isNullOrEmpty()) "" else mDailyClipsBeanEntity.username
                    mVideoDetailsTitle.text = if (mDailyClipsBeanEntity.subject.isNullOrEmpty()) "" else mDailyClipsBeanEntity.subject
                    // A share count of 0 hides the counter rather than showing zero.
                    if (mDailyClipsBeanEntity.share == 0) {
                        setVisible(mVideoDetailsShareNum, false)
                    } else {
                        setVisible(mVideoDetailsShareNum, true)
                        mVideoDetailsShareNum.text = StringUtils.num2k(mDailyClipsBeanEntity.share)
                    }
                } else {
                    mVideoDetailsUserPic.loadUrl(
                        if (mDailyClipsBeanEntity.authorAvatar.isNullOrEmpty()) "headpic/default.png" else mDailyClipsBeanEntity.authorAvatar ?: ""
                    )
                    mVideoDetailsName.text = if (mDailyClipsBeanEntity.authorName.isNullOrEmpty()) "" else mDailyClipsBeanEntity.authorName
                    mVideoDetailsTitle.text = if (mDailyClipsBeanEntity.videoTitle.isNullOrEmpty()) "" else mDailyClipsBeanEntity.videoTitle
                    if (mDailyClipsBeanEntity.shareNum == 0) {
                        setVisible(mVideoDetailsShareNum, false)
                    } else {
                        setVisible(mVideoDetailsShareNum, true)
                        mVideoDetailsShareNum.text = StringUtils.num2k(mDailyClipsBeanEntity.shareNum)
                    }
                }
            }
            "up_load_all", "up_load_featured" -> {
                mVideoDetailsUserPic.loadUrl(
                    if (LoginUtils.getHeadpic().isNullOrEmpty()) "headpic/default.png" else LoginUtils.getHeadpic()
                )
                mVideoDetailsName.text = if (LoginUtils.getNickname().isNullOrEmpty()) "" else LoginUtils.getNickname()
                mVideoDetailsTitle.text = if (mDailyClipsBeanEntity.videoTitle.isNullOrEmpty()) "" else mDailyClipsBeanEntity.videoTitle
                // Upload entries also show their review status and a combined view count. For
                // example, viewNum 120 and fullViewNum 30 pass 150.
                mVideoDetailsScreenVideoView.setVideoStateOrViewNum(
                    mDailyClipsBeanEntity.status,
                    mDailyClipsBeanEntity.newVideo,
                    mDailyClipsBeanEntity.fonGrade,
                    mDailyClipsBeanEntity.viewNum + mDailyClipsBeanEntity.fullViewNum
                )
                if (mDailyClipsBeanEntity.shareNum == 0) {
                    setVisible(mVideoDetailsShareNum, false)
                } else {
                    setVisible(mVideoDetailsShareNum, true)
                    mVideoDetailsShareNum.text = StringUtils.num2k(mDailyClipsBeanEntity.shareNum)
                }
            }
            "video",
            "other_videos" -> {
                mVideoDetailsUserPic.loadUrl(
                    if (mDailyClipsBeanEntity.headpic.isNullOrEmpty()) "headpic/default.png" else mDailyClipsBeanEntity.headpic
                )
                mVideoDetailsName.text = if (mDailyClipsBeanEntity.username.isNullOrEmpty()) "" else mDailyClipsBeanEntity.username
                mVideoDetailsTitle.text = if (mDailyClipsBeanEntity.subject.isNullOrEmpty()) "" else mDailyClipsBeanEntity.subject
                if (mDailyClipsBeanEntity.share == 0) {
                    setVisible(mVideoDetailsShareNum, false)
                } else {
                    setVisible(mVideoDetailsShareNum, true)
                    mVideoDetailsShareNum.text = StringUtils.num2k(mDailyClipsBeanEntity.share)
                }
            }
        }
    }

    // Three paths, each an immediate local toggle followed by a sync. "video" and "other_videos"
    // always toggle praise_status and praise_num, and choose between the pid calls and behavior
    // events by whether sourceId is null. Other types use praise_status and praise_num when
    // sourceId is empty, and isClap and clapNum otherwise. For example, NO_LIKE with praise_num 9
    // becomes LIKE with 10.
    private fun clickLike(data: DailyClipsBeanEntity) {
        if (mType == "video" || mType == "other_videos") {
            if (data.praise_status == UserBehaviorStatus.NO_LIKE) {
                if (data.sourceId == null) {
                    mPresenter.submitLike(data.pid)
                } else {
                    mPresenter.behaviorEvent("CLAP", data.sourceId.toString(), data.pid.toString())
                }
                data.praise_status = UserBehaviorStatus.LIKE
                data.praise_num++
                mVideoDetailsLikeNum.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.common_new_main_tone_fea30f
                    )
                )
                mVideoDetailsLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                (mVideoDetailsLike.getBackground() as AnimationDrawable).start()
                mGoodView.show(mVideoDetailsLike)
            } else if (data.praise_status == UserBehaviorStatus.LIKE) {
                if (data.sourceId == null) {
                    mPresenter.submitNoLike(data.pid)
                } else {
                    mPresenter.behaviorEvent("DEL_CLAP", data.sourceId.toString(), data.pid.toString())
                }
                data.praise_status = UserBehaviorStatus.NO_LIKE
                data.praise_num--
                mVideoDetailsLikeNum.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_ffffff
                    )
                )
                mVideoDetailsLike.setBackgroundResource(R.drawable.ic_video_details_no_clap_pic)
                // Un-clapping resets the burst effect shown when the clap was made.
                mGoodView.reset()
            }
            mVideoDetailsLikeNum.text = StringUtils.num2k(data.praise_num)
        } else {
            if (data.sourceId.isNullOrEmpty()) {
                if (data.praise_status == UserBehaviorStatus.NO_LIKE) {
                    mPresenter.submitLike(data.pid)
                    data.praise_status = UserBehaviorStatus.LIKE
                    data.praise_num++
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.common_new_main_tone_fea30f
                        )
                    )
                    mVideoDetailsLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                    (mVideoDetailsLike.getBackground() as AnimationDrawable).start()
                    mGoodView.show(mVideoDetailsLike)
                } else if (data.praise_status == UserBehaviorStatus.LIKE) {
                    mPresenter.submitNoLike(data.pid)
                    data.praise_status = UserBehaviorStatus.NO_LIKE
                    data.praise_num--
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ffffff
                        )
                    )
                    mVideoDetailsLike.setBackgroundResource(R.drawable.ic_video_details_no_clap_pic)
                    mGoodView.reset()
                }
                mVideoDetailsLikeNum.text = StringUtils.num2k(data.praise_num)
            } else {
                // Clips with a sourceId on other entry types track claps in isClap and clapNum,
                // separate from praise_status and praise_num.
                if (!data.isClap) {
                    mPresenter.behaviorEvent("CLAP", data.sourceId.toString(), "")
                    data.isClap = true
                    data.clapNum++
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.common_new_main_tone_fea30f
                        )
                    )
                    mVideoDetailsLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                    (mVideoDetailsLike.getBackground() as AnimationDrawable).start()
                    mGoodView.show(mVideoDetailsLike)
                } else {
                    mPresenter.behaviorEvent("DEL_CLAP", data.sourceId.toString(), "")
                    data.isClap = false
                    data.clapNum--
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ffffff
                        )
                    )
                    mVideoDetailsLike.setBackgroundResource(R.drawable.ic_new_no_clap)
                    mGoodView.reset()
                }
                mVideoDetailsLikeNum.text = StringUtils.num2k(data.clapNum)
            }
        }
        synVideoDetailsData()
    }

    // Builds the share sheet with the default title, the clip's content and its share URL. When a
    // platform is picked, the Intercept routes it to shareByPid when sourceId is empty and to
    // shareBySid otherwise. The second argument of showShareWindow is true when the clip has a
    // sourceId or ptype 4.
    private fun clickShare(b: DailyClipsBeanEntity) {
        ShareFactory.getShareManager(this).setTitle(GlobalShareConfig.Def.title)
            .setContent(b.getShareContentUrl()).setIntercept(object : Intercept {
                override fun doShare(platform: Int): Boolean {
                    if (mType == "video" || mType == "other_videos") {
                        if (b.sourceId.isNullOrEmpty()) {
                            shareByPid(b, platform)
                        } else {
                            shareBySid(b, true)
                        }
                    } else {
                        if (b.sourceId.isNullOrEmpty()) {
                            shareByPid(b, platform)
                        } else {
                            shareBySid(b, false)
                        }
                    }
                    return true
                }
            })
            .setUrl(b.getShareUrl()).showShareWindow(
                2,
                !b.sourceId.isNullOrEmpty() || b.ptype == 4
            )
    }

    // Share from the replay layer. A null sourceId requests share info by pid, then shares and
    // reports the outcome against the returned share id. A non-null sourceId records a SHARE event
    // and then shares without reporting. In both cases an IShare.ERROR result stops before the
    // share count changes.
    override fun onShareClick(platform: Int) {
        if (mDailyClipsBeanEntity.sourceId == null) {
            Share.instance.doShare(mDailyClipsBeanEntity.pid.toInt(), 1, platform, object : OnShareInfoCallBack {
                override fun onCallBack(share: ShareBean?) {
                    // A null ShareBean ends the flow silently, with no share sheet and no count
                    // change.
                    if (share != null) {
                        ShareFactory.getShareManager(this@VideoDetailsActivity).setPlatform(platform)
                            .setContent(mDailyClipsBeanEntity.getShareContentUrl())
                            .setTitle(GlobalShareConfig.Def.title)
                            .setCallBack(object : CallBack {
                                override fun onShareEnd(platform: Int, resultCode: Int) {
                                    if (resultCode == IShare.ERROR) {
                                        return
                                    }
                                    refreshShareNum()
                                    // The result code Activity.RESULT_OK is reported as 1,
                                    // and every other non-error code as 2.
                                    Share.instance.report(share.getShareid(), if (resultCode == Activity.RESULT_OK) 1 else 2)
                                }
                            })
                            .doShare(this@VideoDetailsActivity)
                    }
                }
            })
        } else {
            Share.instance.behaviorEvent("SHARE", mDailyClipsBeanEntity.sourceId, mDailyClipsBeanEntity.pid.toString(),
                object : OnDevShareInfoCallBack {
                    override fun onCallBack(share: Boolean) {
                        // The Boolean passed to this callback is not checked, so the share
                        // proceeds whatever it is.
                        ShareFactory.getShareManager(this@VideoDetailsActivity).setPlatform(platform)
                            .setContent(mDailyClipsBeanEntity.getShareContentUrl())
                            .setTitle(GlobalShareConfig.Def.title)
                            .setCallBack(object : CallBack {
                                override fun onShareEnd(platform: Int, resultCode: Int) {
                                    if (resultCode == IShare.ERROR) {
                                        return
                                    }
                                    refreshShareNum()
                                }
                            }).doShare(this@VideoDetailsActivity)
                    }
                })
        }
    }

    // Increments the same counter that setVideoDetailsUserInfo displays for video and
    // other_videos, and for entries without a sourceId. Entries with a sourceId, and uploaded
    // entries, use shareNum.
    fun refreshShareNum() {
        // Example: "my_claps" without a sourceId increments share, so 4 becomes 5. "up_load_all",
        // or any non-video type with a sourceId, increments shareNum instead.
        when (mType) {
            "video",
            "other_videos" -> {
                mDailyClipsBeanEntity.share += 1
                if (mDailyClipsBeanEntity.share == 0) {
                    setVisible(mVideoDetailsShareNum, false)
                } else {
                    setVisible(mVideoDetailsShareNum, true)
                    mVideoDetailsShareNum.text = StringUtils.num2k(mDailyClipsBeanEntity.share)
                }
            }
            else -> {
                if (mDailyClipsBeanEntity.sourceId.isNullOrEmpty()
                    && mType != "up_load_all" && mType != "up_load_featured"
                ) {
                    mDailyClipsBeanEntity.share += 1
                    if (mDailyClipsBeanEntity.share == 0) {
                        setVisible(mVideoDetailsShareNum, false)
                    } else {
                        setVisible(mVideoDetailsShareNum, true)
                        mVideoDetailsShareNum.text = StringUtils.num2k(mDailyClipsBeanEntity.share)
                    }
                } else {
                    mDailyClipsBeanEntity.shareNum += 1
                    if (mDailyClipsBeanEntity.shareNum == 0) {
                        setVisible(mVideoDetailsShareNum, false)
                    } else {
                        setVisible(mVideoDetailsShareNum, true)
                        mVideoDetailsShareNum.text = StringUtils.num2k(mDailyClipsBeanEntity.shareNum)
                    }
                }
            }
        }
        synVideoDetailsData()
    }

    private fun clickMore(b: DailyClipsBeanEntity) {
        // The geometry has to be measured before the menu is built, because setPopWindowData
        // decides the menu's layout and placement from it.
        getPopLinePoint(mPosition)
        showMoreWindow(mPosition, b)
    }

    // middleLineSpot is the action layout's vertical offset from the top of the frame layout, both
    // measured on screen. middleLine is half the frame's height. Both are kept in fields for
    // setPopWindowData.
    private fun getPopLinePoint(position: Int) {
        //获取线条Y轴空间位置
        val actionLocation = IntArray(2)
        mVideoDetailsActionLayout.getLocationOnScreen(actionLocation)

        //获取页面的位置
        val deleteLocation = IntArray(2)
        mVideoDetailsFrameLayout.getLocationOnScreen(deleteLocation)
        middleLineSpot = actionLocation[1] - deleteLocation[1]

        //获取线条的高度
        middleLine = mVideoDetailsFrameLayout.height / 2

    }

    // isVideo picks the more-menu layouts over the report layouts. isPopWindow picks the bottom
    // variant over the top variant.
    private fun getPopWindowView(isPopWindow: Boolean, isVideo: Boolean): View {
        return if (isVideo) {
            if (isPopWindow) {
                LayoutInflater.from(this)
                    .inflate(R.layout.common_pop_window_bottom_layout, null)
            } else {
                LayoutInflater.from(this)
                    .inflate(R.layout.common_pop_window_top_layout, null)
            }
        } else {
            if (isPopWindow) {
                LayoutInflater.from(this)
                    .inflate(R.layout.common_pop_window_report_bottom_layout, null)
            } else {
                LayoutInflater.from(this)
                    .inflate(R.layout.common_pop_window_report_top_layout, null)
            }
        }
    }

    // Creates a focusable pop-up that closes on an outside tap and dims the background to 0.3
    // alpha. It is anchored under the action layout and shifted up by the offsets below.
    private fun getPopWindow(
        isPopWindow: Boolean,
        isVideo: Boolean,
        popView: View,
        bean: DailyClipsBeanEntity
    ): CustomPopWindow {

        //创建并显示popWindow
        val window = CustomPopWindow.PopupWindowBuilder(this)
            .setView(popView)
            .setFocusable(true)
            .setOutsideTouchable(true)//点击空白处消失
            .enableBackgroundDark(true)
            .setBgDarkAlpha(0.3f)
            .create()
        if (isPopWindow) {
            // Example: with an action layout 300 px tall, the menu is shifted up by 100 px.
            window.showAsDropDown(
                mVideoDetailsActionLayout,
                0, -mVideoDetailsActionLayout.height * 1 / 3
            )
        } else {
            if (isVideo) {
                if (bean.ptype == 6) {
                    // Example: action layout 300 and window height 200 give -(200+200)*2/3 = -266,
                    // a smaller lift for ptype 6 than the -400 used otherwise.
                    window.showAsDropDown(
                        mVideoDetailsActionLayout,
                        0,
                        -(mVideoDetailsActionLayout.height * 2 / 3 + window.height) * 2 / 3
                    )
                } else {
                    window.showAsDropDown(
                        mVideoDetailsActionLayout,
                        0,
                        -(mVideoDetailsActionLayout.height * 2 / 3 + window.height)
                    )
                }
            } else {
                // The report menu lifts by twice the window height. With heights 300 and 200 that
                // is -(200+400) = -600.
                window.showAsDropDown(
                    mVideoDetailsActionLayout,
                    0,
                    -(mVideoDetailsActionLayout.height * 2 / 3 + window.height * 2)
                )
            }
        }
        return window
    }

    private fun setPopWindowData(isVideo: Boolean, position: Int, bean: DailyClipsBeanEntity) {
        // True when the action layout sits above the frame's vertical midpoint. Example: frame
        // height 2000 gives middleLine 1000; an action layout 1400 px down gives false, so the top
        // layout is used.
        val isPopWindow = middleLine > middleLineSpot
        val popView = getPopWindowView(isPopWindow, isVideo)
        val window = getPopWindow(isPopWindow, isVideo, popView, bean)
        if (isVideo) {
            // The more menu also receives mType, so its items can depend on the entry type. The
            // report menu gets this activity, which receives its results, and the clip's sourceId.
            mCommonMoreUtils.handleBottomLogic(popView, window, position, bean,mType)
        } else {
            mCommonMoreReportUtils.handleBottomLogic(this, popView, bean.sourceId, window, position)
        }
    }

    private fun showMoreWindow(position: Int, bean: DailyClipsBeanEntity) {
        // The first-level menu is always the video variant. The report variant is opened only
        // through popCompatibleContentSelectedItem.
        setPopWindowData(true, position, bean)
    }

    // Shows the initial clap state using the same counters that clickLike later changes. For
    // legacy clips, a praise_status other than LIKE or NO_LIKE leaves the views at their layout
    // defaults.
    private fun setUserLikeActionState() {
        //分两种情况：sourceId为空按旧方式加载，否则按新方式加载
        if (mDailyClipsBeanEntity.sourceId.isNullOrEmpty()) {
            if (mDailyClipsBeanEntity.praise_status == UserBehaviorStatus.LIKE) {
                mVideoDetailsLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                mVideoDetailsLikeNum.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.common_new_main_tone_fea30f
                    )
                )
                mVideoDetailsLikeNum.text = StringUtils.num2k(mDailyClipsBeanEntity.praise_num)
            } else if (mDailyClipsBeanEntity.praise_status == UserBehaviorStatus.NO_LIKE) {
                mVideoDetailsLike.setBackgroundResource(R.drawable.ic_video_details_no_clap_pic)
                mVideoDetailsLikeNum.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_ffffff
                    )
                )
                mVideoDetailsLikeNum.text = StringUtils.num2k(mDailyClipsBeanEntity.praise_num)
            }
        } else {
            // Uploaded clips with a sourceId hide the whole clap area and return early, so no clap
            // count is set for them.
            if (mType == "up_load_all"
                || mType == "up_load_featured"
            ) {
                //上传作品类型不显示拍手图标和拍手数字
                setVisible(mVideoDetailsLikeLayout, false)
                return
            } else {
                setVisible(mVideoDetailsLikeLayout, true)
            }
            //不为空的时候加载新的模式
            if (mType == "video" || mType == "other_videos") {
                if (mDailyClipsBeanEntity.praise_status == UserBehaviorStatus.LIKE) {
                    mVideoDetailsLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.common_new_main_tone_fea30f
                        )
                    )
                    mVideoDetailsLikeNum.text = StringUtils.num2k(mDailyClipsBeanEntity.praise_num)
                } else if (mDailyClipsBeanEntity.praise_status == UserBehaviorStatus.NO_LIKE) {
                    mVideoDetailsLike.setBackgroundResource(R.drawable.ic_video_details_no_clap_pic)
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ffffff
                        )
                    )
                    mVideoDetailsLikeNum.text = StringUtils.num2k(mDailyClipsBeanEntity.praise_num)
                }
            } else {
                if (mDailyClipsBeanEntity.isClap) {
                    mVideoDetailsLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.common_new_main_tone_fea30f
                        )
                    )
                    mVideoDetailsLikeNum.text = StringUtils.num2k(mDailyClipsBeanEntity.clapNum)
                } else {
                    mVideoDetailsLike.setBackgroundResource(R.drawable.ic_video_details_no_clap_pic)
                    mVideoDetailsLikeNum.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ffffff
                        )
                    )
                    mVideoDetailsLikeNum.text = StringUtils.num2k(mDailyClipsBeanEntity.clapNum)
                }
            }
        }
    }

    private fun setGroupInfoData(bean: DailyClipsBeanEntity) {
        // The group tag is shown only when the group exists, has a non-empty videoGroupInfoId and
        // reports visibleInFeed. Otherwise the tag is hidden.
        if (bean.group != null && !bean.group?.videoGroupInfoId.isNullOrEmpty()
            && bean.group != null && bean.group!!.visibleInFeed()
        ) {
            setVisible(mVideoDetailsGroupLayout, true)
            mVideoDetailsGroupNameText.text = bean.group?.groupName.toString()

            // The background, logo, name color and back arrow are all styled by the same
            // groupNature value.
            bean.group?.let { group ->
                val groupNature = group.groupNature

                GroupViewHelper.run {
                    setGroupBackgroundStyle(mVideoDetailsGroupLayout, groupNature)
                    setGroupLogoStyle(mVideoDetailsGroupLogoImage, groupNature)
                    setGroupNameTextColor(mVideoDetailsGroupNameText, this@VideoDetailsActivity, groupNature)
                    setGroupBackLogo(mVideoDetailsGroupBackLogo, groupNature)
                }
            }
        } else {
            setVisible(mVideoDetailsGroupLayout, false)
        }
    }

    /**
     * 根据内容类型显示分享拍的剪
     */
    private fun showShareLayout() {
        // Only "up_load_all" changes share visibility: it is hidden when status is 2 and shown
        // otherwise. Other types keep what the layout or earlier code set.
        if (mType == "up_load_all") {
            setVisible(
                mVideoDetailsShareLayout,
                mDailyClipsBeanEntity.status != 2
            )
        }
    }

    /**
     * 设置关于挑战的投票控件数据
     */
    private fun setChallengeVoteLayout() {
        // The vote widget is set up only when the clip's group exists and isVisible is true. The
        // same voteDataIn feeds both the widget and any votes dialog it opens.
        mDailyClipsBeanEntity.group?.let { groupInfo ->
            if (groupInfo.isVisible) {
                val voteDataIn: VotesDataIn =
                    ChallengeVotesDataInfo(mDailyClipsBeanEntity)
                voteLayout.setUpChallengeInfo(voteDataIn, true)
                voteLayout.setAnalyticsParamIn(ChallengeVoteAnalyticParams(mDailyClipsBeanEntity))
                voteLayout.setOnFullScreenIn(ChallengeFullscreenCheck)
                voteLayout.setOnRemainVoteOverListener(object :
                    VoteLayout.OnRemainVoteOverListener {
                    override fun onRemainVoteOver(btnVote: View) {
                        // Any dialog still open is closed before a new one replaces getVotesPop,
                        // so at most one stays referenced.
                        getVotesPop?.close()
                        getVotesPop = GetVotesDialog(
                            this@VideoDetailsActivity,
                            "detail",
                            voteDataIn,
                            object : GetVotesDialog.OnVotesEvent {
                                override fun onGetMoreVotes(hasChanged: Boolean) {
                                    // After the dialog reports more votes, the widget reloads the
                                    // current vote count and rank whatever hasChanged says.
                                    voteLayout.getCurSourceVoteAndRank()
                                }
                            }).also {
                            it?.show()
                        }
                    }
                })
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first closes an open votes dialog and consumes the key. Only when no dialog is
        // showing does back reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getVotesPop?.isShowing() == true) {
            getVotesPop?.close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
