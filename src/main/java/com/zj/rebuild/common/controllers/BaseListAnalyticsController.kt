/*
 * Base controller for feed list videos that overlays a vote widget on the player and passes user
 * actions and watch time to subclass analytics hooks. bindData attaches the widget for each item.
 * The full-screen, toolbar, reset and track callbacks decide when the widget shows, hides or
 * fades. Subclasses say whether an item shows votes and supply the analytics parameters and the
 * onAnalytic and onPlayEvent sinks. Watch time uses the same start/stop timer as
 * BaseAnalyticsController, with a replay flag added.
 */
package com.zj.rebuild.common.controllers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.zj.provider.common.widget.customview.VoteLayout
import com.zj.provider.service.feed.data.FeedDataIn
import com.zj.views.ut.DPUtils

import java.lang.ref.WeakReference

abstract class BaseListAnalyticsController<T : FeedDataIn> @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : CCVideoController<T>(c, attr, def) {

    abstract fun isVoteViewShow(d: T): Boolean

    /**
     * True while the toolbar is fully expanded, which makes onFullScreenChanged keep the vote
     * widget hidden.
     */
    private var isToolsBarShowing = false

    abstract fun getAnalyticsParam(bean : T?) : Triple<String , String , String>

    /**
     * Built on first use with the view's context and reused for every item this controller binds.
     */
    private val voteView by lazy { VoteLayout<T>(c) }

    abstract fun onAnalytic(bean: T?, elementName: String, remarks: String, pageTitle: String)

    abstract fun onPlayEvent(bean: T?, replay: String, playingDuration: String, completed: String)

    private var curPlayTs = System.currentTimeMillis()

    fun refreshRemainVotes() {
        voteView?.run {
            getCurSourceVoteAndRank()
        }
    }

    override fun addOverlayView(
        tag: Any, view: WeakReference<View>?, paramsBuilder: ((RelativeLayout.LayoutParams) -> RelativeLayout.LayoutParams)?
    ) {
        super.addOverlayView(tag, view, paramsBuilder)
        // After super adds the overlay, waits 300 ms and moves the vote widget back on top so the
        // new overlay does not cover it. With no root view, nothing is scheduled.
        getVideoRootView()?.run {
            postDelayed({
                if (voteView != null) {
                    bringChildToFront(voteView)
                    updateViewLayout(voteView , voteView.layoutParams)
                }
            } , 300)
        }

    }

    /**
     * Every click event goes out with the current bean and the fixed page title "video".
     */
    private fun analytic(elementName: String, remarks: String = "") {
        onAnalytic(curBean, elementName, remarks, "video")
    }

    override fun bindData(
        inflateId: Int, b: T?, p: Int, bindIn: (View, CCVideoController<T>, T, Int, List<Any>?) -> Unit, pl: List<Any>?
    ) {
        super.bindData(inflateId, b, p, bindIn, pl)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Sets a 7 dp right margin and an 18 dp bottom margin in the bottom end corner, then
        // attaches under the "votesViews" tag at z 20.
        params.setMargins(0, 0, DPUtils.dp2px(7f), DPUtils.dp2px(18f))
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        addViewWithZPoint("votesViews", WeakReference(voteView), 20f, params)
        voteView?.setOnFullScreenIn {
            isInFullScreen()
        }
        // The lambda captures b from this bind, so it returns that item's parameters, not the
        // current bean's.
        voteView?.setAnalyticsParamIn {
            val triple = getAnalyticsParam(b)
            Triple(triple.first , triple.second , triple.third)
        }
    }

    override fun onFullScreenChanged(isFull: Boolean) {
        super.onFullScreenChanged(isFull)
        val curBean = curBean
        if (curBean != null) {
            // Shows the widget only when the item wants votes and the toolbar is collapsed, and
            // hides it otherwise. With no bound bean, nothing changes.
            if (isVoteViewShow(curBean) && !isToolsBarShowing) {
                voteView?.show(isFull)
            } else {
                voteView?.hide()
            }
        }
    }

    override fun onFullScreenClick(v: View, formUser: Boolean) {
        if (formUser) {
            // Only user-started toggles are logged, and the log happens before super handles the
            // click.
            analytic("video_full")
        }
        super.onFullScreenClick(v, formUser)
    }

    override fun onMuteClick(v: View) {
        super.onMuteClick(v)
        // Reads the selection after super ran, so the remark reflects the state super left.
        analytic("video_voice", if (v.isSelected) "quiet" else "no_quiet")
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        val curBean = curBean
        if (curBean != null) {
            voteView?.setUpChallengeInfo(curBean, isVoteViewShow(curBean))
        }
    }

    override fun onPlayClick(v: View, formUser: Boolean) {
        super.onPlayClick(v, formUser)
        // A selected button is recorded as pause and an unselected one as play.
        val info = if (v.isSelected) "pause" else "play"
        if (formUser) {
            analytic("video_play", info)
        }
    }

    override fun onSeekChanged(seek: Int, buffered: Int, fromUser: Boolean, videoSize: Long) {
        super.onSeekChanged(seek, buffered, fromUser, videoSize)
        if (fromUser) {
            analytic("video_speed")
        }
    }

    override fun onSpeedClick(v: View) {
        super.onSpeedClick(v)
        analytic("video_play_mul", "${controller?.getCurSpeed()}X")
    }

    override fun onToolsBarChanged(isFullExpand: Boolean, isResetNow: Boolean) {
        isToolsBarShowing = isFullExpand
        // During an immediate reset, only the flag is recorded and the widget is left as is.
        if (!isResetNow) {
            if (!isFullExpand) {
                curBean?.run {
                    if (isVoteViewShow(this)) {
                        voteView?.show(isInFullScreen())
                    }
                }
            } else {
                voteView?.hide()
            }
        }
    }

    override fun onTrack(playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) {
        super.onTrack(playAble, start, end, formTrigDuration)
        if (playAble) {
            // Fades the widget out over 200 ms when tracking starts and back in when it ends.
            // Cancelling first stops a running fade from overriding the new one.
            if (voteView != null) {
                if (start) {
                    voteView.animate().cancel()
                    voteView.animate().alpha(0f).setDuration(200).start()
                }
                if (end) {
                    voteView.animate().cancel()
                    voteView.animate().alpha(1f).setDuration(200).start()
                }
            }
        }
    }

    override fun onVideoEvent(isCompleted: Boolean, isPlay: Boolean) {
        val completed = if (isCompleted) "1" else "0"

        val lastRePlayId = CCVideoController.lastRePlayId
        val uniqueId = curBean?.getUniqueId() ?: ""
        // Replay is "1" when this bean's unique id equals the shared lastRePlayId. A missing bean
        // compares as an empty id.
        val replay = if (lastRePlayId != uniqueId) "0" else "1"

        if (isPlay) {
            curPlayTs = System.currentTimeMillis()
        } else {
            // plays shorter than two seconds are not reported
            if (curPlayTs == 0L) return
            val playingDuration = ((System.currentTimeMillis() - curPlayTs) / 1000).toInt()
            if (playingDuration < 2) return
            // The timer is cleared even when curBean is null, in which case that play time is
            // dropped unreported.
            curPlayTs = 0
            curBean?.run {
                onPlayEvent(this, replay, playingDuration.toString(), completed)
            }
        }
    }

    override fun reset(
        isNow: Boolean,
        isRegulate: Boolean,
        isShowPlayBtn: Boolean,
        isShowThumb: Boolean,
        isShowBackground: Boolean,
        isSinkBottomShader: Boolean
    ) {
        super.reset(isNow, isRegulate, isShowPlayBtn, isShowThumb, isShowBackground, isSinkBottomShader)
        if (isNow) {
            voteView?.hide()
        }
    }

    fun setOnRemainVoteOverListener(l: () -> Unit) {
        // Reading voteView creates the widget if it does not exist yet, so the listener is kept
        // for later binds.
        voteView?.run {
            setOnRemainVoteOverListener(l)
        }
    }


}
