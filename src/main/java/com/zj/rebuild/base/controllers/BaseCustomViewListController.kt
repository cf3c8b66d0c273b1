/*
 * Adds a vote overlay to a video list controller and keeps it in step with playback. On each play,
 * when the subclass's isVoteViewShow accepts curBean, a VoteLayout is built if needed and
 * registered at the bottom end of the container. Fullscreen, toolbar and track callbacks show,
 * hide or fade it. When the remaining votes run out, a GetVotesDialog opens and the rank is
 * refreshed if it reports a change. reset drops the overlay, so the next onPlay rebuilds it.
 */
package com.zj.rebuild.base.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.zj.provider.proctol.FeedDataIn
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.widget.VoteLayout
import com.zj.rebuild.challenge.votes.popup.GetVotesDialog
import com.zj.views.ut.DPUtils
import java.lang.ref.WeakReference

/**
 * 抽取投票相关功能
 */
abstract class BaseCustomViewListController<C, VC : BaseCCListVideoController<VideoSource, C>> @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : BaseAnalyticsListController<VideoSource, C, VC>(c, attr, def) {

    /**
     * Value is in dp and is converted by DPUtils.dp2px in initVoteView; subclasses override it to
     * move the overlay.
     */
    open val voteViewBottomMargin: Float = 18f
    /**
     * Kept so that a newer dialog closes the previous one and the back key can dismiss it.
     */
    private var getMoreVotesPop: GetVotesDialog<VideoSource>? = null

    /**
     * Built by onPlay through initVoteView and set to null by every reset.
     */
    internal var voteView: VoteLayout<VideoSource>? = null

    private fun initVoteView() {
        if (voteView == null) {
            voteView = VoteLayout<VideoSource>(context).apply {
                setOnFullScreenIn { isFullScreen() }
                setAnalyticsParamIn { getAnalyticsParam(curBean) }
            }
        }


        // The out-of-votes listener is attached only for beans that isVoteViewShow accepts.
        curBean?.also { curBean ->
            if (isVoteViewShow(curBean)) {
                voteView?.setOnRemainVoteOverListener { _ ->
                    onVotePopShow(
                        if (isFullScreen()) {
                            "detail"
                        } else {
                            // In fullscreen the dialog is titled "detail"; otherwise it uses the
                            // adapter page title.
                            pageTitleInAdapterMode
                        }
                    ) { mChanged ->
                        if (mChanged) {
                            // Vote and rank are refetched only when the dialog reports a change.
                            voteView?.getCurSourceVoteAndRank()
                        }
                    }
                }
            }
        }

        // Registered under "votesViews" at z 20f, through a WeakReference to the view.
        addViewWithZPoint(
            "votesViews",
            WeakReference(voteView),
            20f,
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                // The end (right) margin is 7dp; the bottom margin follows voteViewBottomMargin.
                setMargins(0, 0, DPUtils.dp2px(7f), DPUtils.dp2px(voteViewBottomMargin))
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            })
    }

    abstract fun isVoteViewShow(d: VideoSource): Boolean

    // 投票弹出页面
    private fun onVotePopShow(pageTitle: String, onPopDismissed: (Boolean) -> Unit) {
        // Does nothing without curBean or when context is not a FragmentActivity.
        curBean?.also { bean ->
            getMoreVotesPop?.also {
                if (it.isShowing) {
                    it.close()
                }
            }

            (context as? FragmentActivity)?.also {
                getMoreVotesPop = GetVotesDialog(it, pageTitle, bean, object : GetVotesDialog.OnVotesEvent {
                    override fun onGetMoreVotes(mChanged: Boolean) {
                        onPopDismissed.invoke(mChanged)
                    }
                }).apply {
                    show()
                }
            }
        }
    }

    override fun completing(path: String, isRegulate: Boolean) {
        setInterruptPlayBtnAnim(true)
        showOrHidePlayBtn(false, false)
        full(false)
    }

    /**
     * Back is consumed only while the votes dialog is showing; otherwise it goes to super.
     */
    override fun onFullKeyEvent(code: Int, event: KeyEvent): Boolean {
        if (code == KeyEvent.KEYCODE_BACK) {
            if (getMoreVotesPop?.isShowing == true) {
                getMoreVotesPop?.dismiss()
                return true
            }
        }
        return super.onFullKeyEvent(code, event)
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        // This is read after super has handled the change; while super.isFull() is true the
        // overlay is hidden.
        if (!super.isFull())
            voteView?.show(isFull) else voteView?.hide()
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        // The overlay is created and refreshed only when the current bean passes isVoteViewShow.
        curBean?.also { touched ->
            if (isVoteViewShow(touched)) {
                if (voteView == null)
                    initVoteView()
                voteView?.setUpChallengeInfo(touched, true)
            }
        }
    }

    override fun onToolsBarChanged(isFullExpand: Boolean, isResetNow: Boolean) {
        super.onToolsBarChanged(isFullExpand, isResetNow)
        // A reset-time toolbar change leaves the overlay as it is; collapsing shows it, and
        // expanding hides it.
        if (!isResetNow) {
            if (!isFullExpand)
                curBean?.also {
                    if (isVoteViewShow(it))
                        voteView?.show(isFullScreen())
                } else
                voteView?.hide()
        }
    }

    override fun onTrack(playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) {
        super.onTrack(playAble, start, end, formTrigDuration)
        // The cancel calls keep start and end fades, each 200ms, from overlapping.
        if (playAble) {
            voteView?.also {
                if (start) {
                    it.animate().cancel()
                    it.animate().alpha(0f).setDuration(200).start()
                }
                if (end) {
                    it.animate().cancel()
                    it.animate().alpha(1f).setDuration(200).start()
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun reset(
        isNow: Boolean,
        isRegulate: Boolean,
        isShowPlayBtn: Boolean,
        isShowThumb: Boolean,
        isShowBackground: Boolean,
        isSinkBottomShader: Boolean
    ) {
        // Every reset nulls the reference, but the view is hidden only when isNow is set.
        super.reset(isNow, isRegulate, isShowPlayBtn, isShowThumb, isShowBackground, isSinkBottomShader)
        if (isNow)
            voteView?.hide()
        voteView = null
    }
}
