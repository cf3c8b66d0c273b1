package com.ixrazo.baselibrary.utils

import android.view.View
import android.view.ViewConfiguration

/**
 * Timestamps are process-wide and shared by every caller; each check keeps its own.
 */
object DoubleClickUtils {

    /** 上一次点击的时间  */
    private var lastClickTime: Long = 0
    private var lastPressViewId: Int = 0
    private var pressTime: Long = 0
    private var lastPressTime: Long = 0

    /**
     * 不能双击
     * @return Boolean    300ms 内再次调用返回 false,true 是可以的。
     */
    val isCanDoubleClick: Boolean
        get() {
            val timeD = System.currentTimeMillis()
            var flag = false
            // Strictly over 300 ms, and a rejected call leaves pressTime alone: calls at 1000,
            // 1250, 1301 give true, false, true.
            if (timeD - pressTime > 300L) {
                pressTime = timeD
                flag = true
            }
            return flag
        }


    /** isCanDoubleClick, as the callers that call it a function read it. */
    @JvmName("canDoubleClick")
    fun isCanDoubleClick() = isCanDoubleClick

    /**
     * 不能点击太快
     * 1s内的点击无效
     * @return Boolean  返回false，便是不可以点击
     */
    val isCanSimple1000Click: Boolean
        get() {
            val time = System.currentTimeMillis()
            if (time - lastClickTime > 1000) {
                lastClickTime = time
                return true
            } else {
                return false
            }
        }

    /** isCanSimple1000Click, as the callers that call it a function read it. */
    @JvmName("canSimple1000Click")
    fun isCanSimple1000Click() = isCanSimple1000Click

    /**
     * 双击对应的控件
     * @param view View
     * @return Boolean
     */
    fun isDoubleClick(view: View): Boolean {
        //假如上次点击和这次点击的控件是一样的话
        if (lastPressViewId == view.id) {
            val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
            // A true result doesn't update lastPressTime, so a third quick tap also counts. Views
            // without an id all match each other.
            if (System.currentTimeMillis() - lastPressTime < doubleTapTimeout) {
                return true
            }
        }
        //更新标记
        lastPressTime = System.currentTimeMillis()
        lastPressViewId = view.id
        return false
    }
}
