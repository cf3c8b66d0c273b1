/*
 * Base for video feed fragments: subclasses supply the feed adapter, network loading and key
 * handling, and this class passes fragment lifecycle and auto-play interruption on to that
 * adapter. The interruption flag is kept here, so onDataLoaded can reapply it after new data
 * arrives and then post RefreshAnimationStartEvent(false) on the bus.
 */
package com.zj.rebuild.follow

import android.annotation.SuppressLint
import android.view.KeyEvent
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshAnimationStartEvent
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.rebuild.feed.view.adapter.FeedDataAdapter

@SuppressLint("MissingSuperCall")
abstract class VideoBaseFragment<T : FeedDataAdapter> : BaseAnalyticLinkageFragment() {
    private var isInterruptAutoPlay = false

    abstract fun getFeedAdapter(): T?
    abstract fun getDataFromNet(reason: String): Boolean
    abstract fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    fun interruptAutoPlay(isRunning: Boolean) {
        isInterruptAutoPlay = isRunning
        getFeedAdapter()?.guidRunning(isInterruptAutoPlay)
    }

    protected fun onDataLoaded() {
        getFeedAdapter()?.guidRunning(isInterruptAutoPlay)
        Bus.send(RefreshAnimationStartEvent(false))
    }

    override fun onOpen() {
        // Skip the open callback while the video is shown in full screen
        if (getFeedAdapter()?.isFullScreen() != true) {
            super.onOpen()
        }
    }

    /**
     * The adapter is null-checked on every call, so these hooks do nothing while the subclass has
     * no adapter.
     */
    override fun onPaused() {
        super.onPaused()
        getFeedAdapter()?.pause()
    }

    override fun onResumed() {
        super.onResumed()
        getFeedAdapter()?.resume()
    }
}
