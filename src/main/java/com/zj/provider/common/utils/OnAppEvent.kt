package com.zj.provider.common.utils

import android.app.Activity

/**
 * Callbacks for app-wide events: memory level, init result, background and foreground changes, and
 * finishing an activity.
 */
interface OnAppEvent {
    /**
     * 应用程序内存级别更改
     *
     * @param level 当前内存级别
     */
    fun onAppMemoryLevelChanged(level: Int)

    /**
     * 是否初始化成功
     */
    fun onInit(isSuccess: Boolean)

    /**
     * 应用程序状态更改时要执行的操作
     *
     * @param inBackground 确定应用程序是否处于后台
     * @param inMain       确定主应用程序是否处于前台
     */
    fun appStateChanged(inBackground: Boolean, inMain: Boolean)

    /**
     * 结束当前Activity
     */
    fun onFinished(activity: Activity)
}
