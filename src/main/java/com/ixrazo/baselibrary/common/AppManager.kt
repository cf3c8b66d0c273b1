package com.ixrazo.baselibrary.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.ixrazo.baselibrary.ext.router.startActAddFlags
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import kotlin.system.exitProcess

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
class AppManager private constructor() {

    // 使用 LinkedHashMap 保持插入顺序
    private val activityStack = LinkedHashMap<String, WeakReference<Activity>>()

    /**
     * 添加 Activity 到堆栈
     */
    fun addActivity(activity: Activity) {
        // The key is the class name plus the instance identity, so each instance has its own entry.
        val activityName = activity.javaClass.name + "@" + System.identityHashCode(activity)
        activityStack[activityName] = WeakReference(activity)
    }

    /**
     * 移除指定的 Activity
     */
    fun removeActivity(activity: Activity) {
        val activityName = activity.javaClass.name + "@" + System.identityHashCode(activity)
        // Removal is by the same per-instance key, so other instances of the class stay tracked.
        activityStack.remove(activityName)
    }

    /**
     * 回到主界面
     */
    fun backToMainActivity() {
        // With set=true, this finishes every tracked Activity whose simple name is not
        // MainActivity2.
        finishActivityByName("MainActivity2", true)
    }

    /**
     * 清除 Activity 堆栈
     */
    fun clear() {
        activityStack.clear()
    }

    /**
     * 结束指定的 Activity
     */
    fun finishActivity(activity: Activity) {
        removeActivity(activity)
        activity.finish()
    }

    /**
     * 根据类名结束指定的 Activity
     * @param name 类名
     * @param set 是否保留指定类名的 Activity
     */
    fun finishActivityByName(name: String, set: Boolean = false) {
        // This matches on the simple name, while the map keys begin with full class names. Entries stay
        // in the map until removeActivity.
        for ((_, value) in activityStack) {
            val activity = value.get() ?: continue
            if (set) {
                if (activity.javaClass.getSimpleName() != name) {
                    activity.finish()
                }
            } else {
                if (activity.javaClass.getSimpleName() == name) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * 结束所有的 Activity
     */
    fun finishAllActivity() {
        for ((_, value) in activityStack) {
            val activity = value.get() ?: continue
            activity.finish()
        }
        activityStack.clear()
    }

    /**
     * 结束所有 Activity，除了 GuideActivity
     */
    fun finishAllNoGuide() {
        val clsName = "GuideActivity"
        finishActivityByName(clsName, true)
    }

    /**
     * 重启App
     */
    fun restartApp() {
        // The map is emptied before BootLogonActivity starts in a cleared new task.
        instance.finishAllActivity()
        startActAddFlags(
            BaseApplication.context,
            "com.ixrazo.logincenter.ui.activity.BootLogonActivity",
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    /**
     * 退出应用程序
     */
    @SuppressLint("MissingPermission")
    fun exitApp() {
        finishAllActivity()
        exitProcess(0)
    }

    companion object {
        // 延迟初始化单例
        val instance: AppManager by lazy { AppManager() }

        @JvmName("instanceOf")
        fun getInstance(): AppManager = instance
    }
}
