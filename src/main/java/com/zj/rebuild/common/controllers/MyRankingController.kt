/*
 * A video overlay for a ranking list that plays items from a list, advances through it, and
 * reports playback for analytics. It inflates its own layout, builds a player controller named
 * "ranking", and updates the play button, loading view and seek bar from player callbacks. The
 * items come from the RankingVideoEvent given to setVideoEventListener; until it is set, play
 * requests and analytics getters do nothing. playNext records the chosen item in tempData and
 * starts it after a delay. checkOrSetCur later matches the controller's callId against the list to
 * set curPlaying. onCompleted calls playNext again, so playback keeps cycling through the list.
 */
package com.zj.rebuild.common.controllers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.player.ZPlayer
import com.zj.player.base.InflateInfo
import com.zj.player.ut.PlayQualityLevel
import com.zj.player.z.ZController
import com.zj.provider.common.utils.VideoEventReportUtils
import com.zj.provider.common.utils.VideoPlayTimeRecorder
import com.zj.provider.proctol.VotesDataIn
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.BaseAnalyticsController
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.base.widget.VoteLayout

class MyRankingController<T: VotesDataIn> @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : BaseAnalyticsController(c, attr, def) {
    /**
     * The host's view of the data. equals and getUniqueId decide which list item is playing,
     * getPath gives the media to load, and the getters below feed the analytics properties.
     */
    interface RankingVideoEvent<T> {
        fun equals(d1: T?, d2: T?): Boolean
        fun getUniqueId(d: T?): Any
        fun getDataList(): List<T>
        fun onDataPlaying(data: T?)
        fun showVoteComponent(data: T?)
        fun onClaps(isClaps: Boolean, data: T)
        fun getPath(data: T): String

        // 视频上报代理
        fun getUserId(data: T?): String?
        fun getSourceId(data: T?): String?
        fun getVideoTitle(data: T?): String?
        fun getInterestGroupName(data: T?): String?
        fun getDuration(data: T?): String?
        fun getPageTitle(data: T?): String?
        fun getTypeName(data: T?): String?
        fun onCompletedVideo()
    }

    /**
     * Every message this handler receives hides the play button and the top bar. Only
     * onPlayBtnShow sends one, delayed, under the same message code.
     */
    private var mHandler = Handler(Looper.getMainLooper()) {
        onDismissPlayBtn()
        false
    }

    private var rankingVideoEvent: RankingVideoEvent<T>? = null

    private var data = mutableListOf<T>()     //数据
    /**
     * Set as soon as an item is requested, before the player confirms it. It can therefore run
     * ahead of curPlaying until checkOrSetCur reconciles them.
     */
    private var tempData: T? = null     //上次播放的视频数据
    private var curPlaying: T? = null   //正在播放的视频数据

    /**
     * Init blocks and property initializers run in declaration order, so this block must stay
     * above the findViewById fields below.
     */
    init {
        // 布局需在查找子视图之前加载
        inflate(c, R.layout.view_my_ranking_video_controller_content, this)
    }

    private val vPlay: View = findViewById(R.id.my_ranking_iv_play)
    val ivHeadPic: ImageView = findViewById(R.id.my_ranking_iv_pic)
    val tvTitle: TextView = findViewById(R.id.my_ranking_tv_title)
    val tvDesc: TextView = findViewById(R.id.my_ranking_tv_desc)
    private var overlapView: View = findViewById(R.id.my_ranking_rl_top_bar)
    val voteLayout: VoteLayout<T> = findViewById(R.id.my_ranking_vote_compose)

    private val blv: BaseLoadingView = findViewById(R.id.my_ranking_blv)
    private val sb: SeekBar = findViewById(R.id.my_ranking_sb)
    private var isFull = false

    var controller: ZController<*, *>? = null

    /**
     * Placed after the view fields so that initListener finds them already assigned.
     */
    init {
        controller = ZPlayer.build("ranking", this)
        initListener()
    }

    /**
     * With an explicit item it plays that item; otherwise it plays the item after curPlaying. If
     * curPlaying is null or missing from the list it starts at index 0. Example: with 3 items and
     * curPlaying at index 2, index becomes 3, and 3 % 3 gives 0, so it wraps to the first item.
     */
    private fun playNext(temp: T? = null) {
        val id: Any?
        val path: String?
        if (temp != null) {
            this.tempData = temp
            id = rankingVideoEvent?.getUniqueId(temp)
            path = rankingVideoEvent?.getPath(temp)
        } else {
            val ds = rankingVideoEvent?.getDataList() ?: return
            var index = 0;
            if (curPlaying != null) {
                index = ds.indexOfFirst { rankingVideoEvent?.equals(it, curPlaying) == true }
                    .takeIf { it != -1 }?.plus(1) ?: 0
            }
            // An empty list returns here, before anything is stopped or posted.
            index %= ds.size.takeIf { it != 0 } ?: return
            val tempData = ds[index]
            this.tempData = tempData
            id = rankingVideoEvent?.getUniqueId(tempData)
            path = rankingVideoEvent?.getPath(tempData)
        }
        // The current video is stopped only when the path changes, so asking for the same path
        // again just resumes it.
        if (controller?.path != path) {
            controller?.stopNow(true)
        }
        //播放
        this.postDelayed({
            controller?.playOrResume(path ?: return@postDelayed, id)
        }, 300)
    }

    override fun onControllerBind(zController: ZController<*, *>?) {
        controller = zController
    }

    /**
     * These getters describe tempData, or curPlaying when tempData is null. They give "" when
     * there is no listener or the listener returns null.
     */
    override val duration: String get() = rankingVideoEvent?.getDuration(getCurData()) ?: ""

    override val groupName: String get() = rankingVideoEvent?.getInterestGroupName(getCurData()) ?: ""

    override val pageTitle: String get() = rankingVideoEvent?.getPageTitle(getCurData()) ?: ""

    override val sourceId: String get() = rankingVideoEvent?.getSourceId(getCurData()) ?: ""

    override val typeName: String get() = rankingVideoEvent?.getTypeName(getCurData()) ?: ""

    override val userId: String get() = rankingVideoEvent?.getUserId(getCurData()) ?: ""

    override val videoTitle: String get() = rankingVideoEvent?.getVideoTitle(getCurData()) ?: ""

    fun setVideoEventListener(event: RankingVideoEvent<T>) {
        this.rankingVideoEvent = event
    }

    override fun keepScreenOnWhenPlaying(): Boolean = true

    override fun updateCurPlayingQuality(
        level: PlayQualityLevel?,
        levels: MutableList<PlayQualityLevel>?
    ) {
    }

    override fun updateCurPlayerInfo(position: Int, rate: Float) {
    }

    /*************************  播放状态回调 ***********************************/
    override fun getControllerInfo(): InflateInfo  = with(getChildAt(0) as FrameLayout) { InflateInfo(this, 2) }

    /**
     * Resets the seek bar and button before playNext chooses the following item, then tells the
     * host.
     */
    override fun onCompleted(path: String?, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        VideoEventReportUtils.onVideoCompleted(sourceId,"")
        VideoPlayTimeRecorder.stopRecordPlaying()
        sb.progress = 0
        vPlay.isSelected = false
        playNext()
        rankingVideoEvent?.onCompletedVideo()
    }

    /**
     * Only the inflated content is removed. The view fields still point at the detached views.
     */
    override fun onDestroy(path: String?, isFormAutoPlayOrPlayNextVideo: Boolean) {
        removeAllViews()
    }

    /**
     * A tap on the loading view calls playOrResume, which is the retry path from this no-data
     * state.
     */
    override fun onError(e: Exception?) {
        super.onError(e)
        blv.setMode(DisplayMode.NO_DATA)
        VideoPlayTimeRecorder.stopRecordPlaying()
    }

    fun completing(path: String?, isFormAutoPlayOrPlayNextVideo: Boolean) {
    }

    override fun onLoading(path: String?, isFormAutoPlayOrPlayNextVideo: Boolean) {
        checkOrSetCur()
        vPlay.visibility = View.GONE
        blv.setMode(DisplayMode.LOADING)
    }

    override fun onPause(path: String?, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        VideoPlayTimeRecorder.stopRecordPlaying()
        vPlay.isSelected = false
    }

    /**
     * Syncs curPlaying first, so that showVoteComponent and the play report describe the item now
     * playing.
     */
    override fun onPlay(path: String?, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        checkOrSetCur()
        rankingVideoEvent?.showVoteComponent(curPlaying)
        vPlay.isSelected = true
        overlapView.visibility = View.GONE
        blv.setMode(DisplayMode.NORMAL)
        VideoPlayTimeRecorder.startRecordPlaying("watchDuration")
        VideoEventReportUtils.onVideoPlay(sourceId,"")
    }

    override fun onPrepare(path: String?, time: Long, isFormAutoPlayOrPlayNextVideo: Boolean) {
        sb.visibility = View.VISIBLE
    }

    override fun onSeekingLoading(path: String?) {
        blv.setMode(DisplayMode.LOADING)
    }

    override fun onSeekChanged(
        progress: Int,
        time: Long,
        isFormAutoPlayOrPlayNextVideo: Boolean,
        total: Long,
        buffer: Long
    ) {
        sb.progress = progress
    }

    /**
     * Shows the button without the 3-second auto-hide, so it stays up after a stop.
     */
    override fun onStop(path: String?, isFormAutoPlayOrPlayNextVideo: Boolean) {
        onPlayBtnShow(false)
        VideoPlayTimeRecorder.stopRecordPlaying()
        VideoEventReportUtils.onVideoStopped()
    }

    private fun initListener() {
        // Taps are ignored until the controller reports loaded data. reportPlayPause receives true
        // when the tap pauses.
        vPlay.setOnClickListener {
            if (controller?.isLoadData == false) return@setOnClickListener
            val action = !vPlay.isSelected
            it.isSelected = action
            if (!action) controller?.pause()
            else controller?.playOrResume()

            //上报播放/暂停
            reportPlayPause(!action)
        }
        // A tap on the overlay toggles the button and top bar, using isFull to tell which state is
        // shown.
        this.setOnClickListener {
            if (controller?.isLoadData == true) {
                if (!isFull) {
                    onPlayBtnShow()
                } else {
                    onDismissPlayBtn()
                }
            }
        }
        blv.setOnTapListener { controller?.playOrResume() }
    }

    fun onResume() {
        // Resumes only if this view's named player is the running one and an item has already been
        // chosen and confirmed.
        if (controller?.runningName == "ranking" && curPlaying != null && tempData != null) {
            controller?.playOrResume()
        }
    }

    fun onPause() {
        controller?.pause()
    }

    /**
     * 检查播放状态
     */
    private fun checkOrSetCur() {
        // First it finds the list item whose id equals the controller's callId. tempData counts
        // only when its id equals the string form of callId, or "NONE" without a controller. A
        // found list item takes priority over tempData.
        val ds = rankingVideoEvent ?: return
        val t = ds.getDataList()
        val playing = t.find { ds.getUniqueId(it) == controller?.callId }
        var curIndex = if (ds.getUniqueId(tempData) == (controller?.callId ?: "NONE").toString()) tempData else null
        //同步tempData
        if (ds.equals(tempData, playing)) tempData = playing
        if (playing != null) curIndex = playing
        // onDataPlaying fires only on a change, and it can receive null when nothing matches.
        if (!ds.equals(curIndex, curPlaying)) {
            curPlaying = curIndex
            ds.onDataPlaying(curPlaying)
        }
    }

    fun play(temp: T) {
        playNext(temp)
    }

    /**
     * If curPlaying is no longer in the list, the player is stopped. If the list is then empty,
     * nothing more is done; otherwise playNext starts at index 0. If curPlaying is still listed,
     * playback moves to the item after it.
     */
    fun startAutoPlay() {
        val dataList = rankingVideoEvent?.getDataList() ?: return
        if (dataList.indexOfFirst { rankingVideoEvent?.equals(it, curPlaying) == true } == -1) {
            controller?.stopNow(true)
            if (dataList.isEmpty()) return
        }
        playNext()
    }

    fun stop() {
        // After release the controller is null, so every controller call becomes a no-op until
        // onControllerBind sets a new one.
        controller?.release(true)
        controller = null
    }

    private fun onDismissPlayBtn() {
        isFull = false
        vPlay.visibility = View.GONE
        overlapView.visibility = View.GONE
    }

    private fun onPlayBtnShow(autoDismiss: Boolean = true) {
        isFull = true
        overlapView.visibility = View.VISIBLE
        vPlay.visibility = View.VISIBLE
        // Clears any pending hide, so repeated taps restart the 3000 ms timer instead of stacking
        // hides.
        mHandler.removeMessages(109099)
        if (autoDismiss) mHandler.sendEmptyMessageDelayed(109099, 3000L)
    }

    /**
     * 获取当前数据
     */
    private fun getCurData() = tempData ?: curPlaying

    fun setVoteAnalyticParams(pageTitle: String, groupName: String, userId: String) {
        // Hands the vote layout a provider lambda that builds the analytics params from these
        // three values.
        voteLayout.setAnalyticsParamIn {
            BaseAnalyticsListController.AnalyticsParam(pageTitle, groupName, userId)
        }
    }
}
