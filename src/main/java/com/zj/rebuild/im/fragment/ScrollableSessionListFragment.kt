/*
 * Base fragment that holds a session list view and passes its show or hide changes to the isShow
 * callback.
 */
package com.zj.rebuild.im.fragment

import android.util.Log

import com.zj.provider.base.BaseFragment
import com.zj.rebuild.im.widget.SessionListRecyclerView

/**
 * 可滚动的会话列表界面
 */
abstract class ScrollableSessionListFragment : BaseFragment() {

    /**
     * Must be set before initData runs; if it is still null, no show action is registered.
     */
    var recyclerView:SessionListRecyclerView? = null

    //列表通知显示状态变化时回调
    var isShow:((isShow:Boolean)->Unit)? = null

    override fun initData() {
        super.initData()

        // The lambda reads isShow on every change, so a callback set after initData still gets
        // called.
        recyclerView?.setShowAction {
            Log.e("devtag", "it  ${it}  ${isShow}")
            isShow?.invoke(it)
        }

    }

}
