/*
 * Shows a network error popup over the given view as soon as an instance is constructed. The popup
 * takes focus, closes on outside touch and uses a transparent dim. The confirm button closes the
 * popup first and then runs the caller's callback. The companion show only constructs the
 * instance, which keeps the popup so it can be dismissed or checked later.
 */
package com.zj.rebuild.live.pop

import android.view.View
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class LiveInternetErrorPop : Any {
    private val v: View
    private val cusPop: CusPop?

    companion object {
        /**
         * 网络异常提示框
         */
        fun show(v: View, confirm: () -> Unit): LiveInternetErrorPop {
            return LiveInternetErrorPop(v, confirm)
        }
    }

    constructor(v: View, confirm: () -> Unit) {
        this.v = v
        cusPop =
            CusPop.create(v)
                // 指定资源id,设置窗口打开和关闭的动画
                .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
                // 窗口布局
                .contentId(R.layout.live_pop_internet_error)
                //是否拦截事件
                .focusAble(true)
                // 外部触摸消失
                .outsideTouchDismiss(true)
                .dimColor("#00000000")
                // 创建
                .instance()
        // 设置需要监听点击的视图id
        cusPop?.show { view, popView ->
            val tvConfirm = view.findViewById<View>(R.id.live_pop_tv_internet_confirm)
            // Dismissing before invoking confirm means the callback runs with the popup already
            // closed.
            tvConfirm.setOnClickListener {
                dismiss()
                confirm.invoke()
            }
        }
    }

    fun dismiss() {
        cusPop?.dismiss()
    }

    /**
     * Returns null rather than false when no popup instance exists.
     */
    fun isShowing(): Boolean? {
        return cusPop?.isShowing
    }
}
