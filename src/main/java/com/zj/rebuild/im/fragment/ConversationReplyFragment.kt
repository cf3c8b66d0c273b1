/*
 * Abstract base for conversation fragments that own a ScrollableRecyclerView. It lets callers
 * switch the list's scrolling on and off. It forwards touch-down events to stateListener. It runs
 * callbacks on the UI thread, but only while the fragment is resumed.
 */
package com.zj.rebuild.im.fragment

import android.os.Looper
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.rebuild.im.listeners.ConversationStateListener
import com.zj.rebuild.im.widget.ScrollableRecyclerView

abstract class ConversationReplyFragment : BaseAnalyticLinkageFragment() {
    var recyclerView: ScrollableRecyclerView? = null
        set(value) {
            field = value
            // The action reads stateListener when the touch happens, so the listener can be
            // assigned after the view.
            value?.touchDownAction = {
                stateListener?.touchDown()
            }
        }
    var stateListener: ConversationStateListener? = null

    /**
     * @return true:对话列表可以滑动，false:对话列表禁止滑动
     */
    fun isRecyclerViewScrollable(): Boolean {
        // Without a view attached, the list counts as not scrollable.
        val recyclerView = this.recyclerView ?: return false
        return recyclerView.canScroll
    }

    /**
     * @param scrollable true:设置对话列表可以滑动，false:设置对话列表禁止滑动
     */
    fun setRecyclerViewScrollable(scrollable: Boolean) {
        recyclerView?.canScroll = scrollable
    }

    fun postToMainThread(r: () -> Unit) {
        // The callback is dropped when the fragment is not resumed or the activity is missing or
        // finishing. On the main thread it runs at once; otherwise it is posted to the UI thread.
        if (isResume() && activity?.isFinishing == false) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r()
            } else {
                activity?.runOnUiThread(r)
            }
        }
    }
}
