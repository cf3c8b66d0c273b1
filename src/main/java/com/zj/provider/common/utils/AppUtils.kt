/*
 * Tracks created activities on a stack and counts started activities to detect switches between
 * foreground and background. It reports those switches, memory trims and finished activities to
 * registered OnAppEvent listeners. init must run first: it sets the main class and preferences,
 * then registers this object for activity and component callbacks. Permission requests from
 * runWithPermission are kept as one RequestToken per permission name and are checked again against
 * the top live activity whenever an activity resumes. A per-permission preference flag separates a
 * first request from a permanent denial, and a permanent denial gets an alert instead of the
 * system dialog.
 */
package com.zj.provider.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import java.util.EmptyStackException
import java.util.Stack
import java.util.UUID
import kotlin.math.max
import kotlin.system.exitProcess

/**
 * 跟踪Activity栈、前后台状态，并管理运行时权限请求
 */
object AppUtils : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2 {

    /**
     * Ordered by creation through onActivityCreated, so the top is the most recently created
     * activity not yet removed.
     */
    private val activityStack = Stack<Activity>()

    private var application: Application? = null

    //是否成功注册了Activity声明周期监听回调
    internal var isInitLifecycleCallback = false

    /**
     * Incremented in onActivityStarted and decremented, never below zero, in onActivityStopped;
     * reaching zero means no started activity remains.
     */
    private var runningTasksNum = 0 //正在运行的任务数
    private var isAppInBackgroundCurrent = false //当前缓存的在前台还是后台状态
    /**
     * Listeners in registration order; addAppEventStateListener skips duplicates.
     */
    private val appEvents = ArrayList<OnAppEvent>()

    /**
     * Insertion-ordered, so queued permissions are checked in the order they were first requested;
     * keyed by permission name, with one token shared by every observer of that permission.
     */
    private val permissionTaskQueue = linkedMapOf<String, RequestToken>()
    private lateinit var mainClass: Class<*>

    /**
     * Holds one boolean per permission name, recording that a rationale was once reported for it.
     */
    private lateinit var sp: SharedPreferences

    /**
     * 开始检查权限是否需要回调，否则直接通过
     */
    private fun checkAndStartWithPermission() {
        if (permissionTaskQueue.isEmpty()) return
        val size = permissionTaskQueue.size
        val keys = permissionTaskQueue.keys
        // Iterates by index up to a size taken once. Each pass looks up the live top activity
        // again; when there is none, the permission is skipped and stays queued for the next
        // resume.
        for (i in 0 until size) {
            //看看顶上那个活着的Activity
            val currentActivity = getCurrentActivity() ?: continue
            val pn = keys.elementAt(i)
            val token = permissionTaskQueue[pn]!!
            // Below Android M permissions are granted at install time, so the token is told yes
            // without a dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    currentActivity,
                    pn
                )
            ) {
                //不需要验证权限
                token.onPermissionChanged(true)
                continue
            }
            val shouldShowRequestPermissionRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, pn)
            // The flag defaults to false, so a permission never seen with a rationale reads as not
            // yet requested.
            val firstRequest = sp.getBoolean(pn, false)

            //如果判定后永不提醒还有个陷阱是第一次请求也会判定为true！！！所以固执地保存起来判断
            when {
                //第一次请求一定不弹窗
                firstRequest && !shouldShowRequestPermissionRationale -> {
                    // A stored flag with no rationale now means the system dialog would not be
                    // shown again, so an alert is shown instead.
                    PermissionAlertUtils.showAlert(currentActivity, pn, token)
                }
                else -> {
                    //弹窗
                    ActivityCompat.requestPermissions(currentActivity, arrayOf(pn), 8231)
                    //只保存第一次的权限请求状态，等于false时说明没有请求过
                    if (shouldShowRequestPermissionRationale && !firstRequest) {
                        // Example: the first request has no rationale and the flag is false, so
                        // the dialog shows and nothing is saved. After one denial the rationale is
                        // true, the dialog shows and the flag becomes true. After a permanent
                        // denial the rationale is false again and the alert branch is taken.
                        sp.edit().putBoolean(pn, true).apply()
                    }
                }
            }
        }
    }

    /**
     * Runs the given block with each listener as receiver, so callers write only the event call.
     */
    private fun notifyAppState(e: OnAppEvent.() -> Unit) {
        appEvents.forEach {
            it.e()
        }
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun addAppEventStateListener(onAppStateChangedListener: OnAppEvent) {
        if (!appEvents.contains(onAppStateChangedListener)) {
            appEvents.add(onAppStateChangedListener)
        }
    }

    fun clear() {
        //移除所有权限请求
        clearPermissionRequest()
        activityStack.clear()
    }

    fun clearPermissionRequest() {
        // Keys are copied first because removePermissionRequest removes entries from the map being
        // walked.
        permissionTaskQueue.keys.toList().forEach {
            removePermissionRequest(it)
        }
    }

    fun exitApp() {
        clear()
        exitProcess(0)
    }

    fun getApplication(): Application? {
        // Falls back to the top activity's application when init did not resolve one.
        return application ?: getCurrentActivity()?.application
    }

    fun getCurrentActivity(): Activity? {
        return try {
            // Only the top entry is checked: if it is finishing or destroyed the result is null,
            // even when a live activity sits below it.
            activityStack.peek().takeUnless {
                it.isFinishing || it.isDestroyed
            }
        } catch (e: EmptyStackException) {
            null
        }
    }

    /**
     *@param mainClass 是否是应用首页，前后台变化有用
     */
    fun init(context: Context, mainClass: Class<*>) {
        // Guarded by the registration flag, which is set only when an Application was found, so a
        // call that found none can run again.
        if (isInitLifecycleCallback) return
        application = context as? Application ?: context.applicationContext as? Application
        ?: (context as? Activity)?.application
        // mainClass and sp are assigned before the callbacks are registered, because
        // onActivityStopped, onActivityStarted and the permission check read them.
        this.mainClass = mainClass
        sp = context.getSharedPreferences("application-user-default-0", Context.MODE_PRIVATE)
        isInitLifecycleCallback = application?.let {
            it.registerActivityLifecycleCallbacks(this)
            it.registerComponentCallbacks(this)
            true
        } ?: false

        // Only listeners added before init receive onInit, with true when registration succeeded.
        notifyAppState { onInit(isInitLifecycleCallback) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Every queued token drops its lifecycle observers, whichever activity was destroyed,
        // before that activity leaves the stack.
        permissionTaskQueue.forEach {
            val value = it.value
            value.removeLifecycleObservers()
        }
        removeActivity(activity)
        notifyAppState { onFinished(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: two started activities give a count of 2. Stopping one leaves 1 and stays in
        // foreground; stopping the other gives 0 and reports background once, flagging whether the
        // stopped activity is the main class.
        runningTasksNum = max(runningTasksNum - 1, 0)
        val i = runningTasksNum
        if (!isAppInBackgroundCurrent && i <= 0) {
            isAppInBackgroundCurrent = true
            notifyAppState { appStateChanged(true, activity.javaClass == mainClass) }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        runningTasksNum++
        if (isAppInBackgroundCurrent) {
            isAppInBackgroundCurrent = false
            notifyAppState { appStateChanged(false, activity.javaClass == mainClass) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Returning to an activity, for example after a permission dialog, runs the queued checks
        // again.
        if (permissionTaskQueue.isEmpty().not()) {
            checkAndStartWithPermission()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    @SuppressLint("SwitchIntDef")
    override fun onTrimMemory(level: Int) {
        // Glide's caches are trimmed with the same level before listeners are told.
        AppUtils.application?.let { Glide.get(it).trimMemory(level) }
        notifyAppState { onAppMemoryLevelChanged(level) }
        // At TRIM_MEMORY_UI_HIDDEN or higher, background is reported here too, with the main-class
        // flag false because no activity is at hand.
        if (!isAppInBackgroundCurrent && level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            //低于一定内存时直接认为在后台了
            isAppInBackgroundCurrent = true
            notifyAppState { appStateChanged(true, false) }
        }
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun removeAppEventStateListener(onAppStateChangedListener: OnAppEvent) {
        appEvents.remove(onAppStateChangedListener)
    }

    internal fun removePermissionObserver(pn: String, token: String) {
        val requestToken = permissionTaskQueue[pn]
        // The whole permission entry is removed only when the token's removeObserver returns true;
        // otherwise it stays queued for its other observers.
        if (requestToken?.removeObserver(token) == true) {
            permissionTaskQueue.remove(pn)
        }
    }

    fun removePermissionRequest(pn: String) {
        // Observers are released through the current activity only when it is a LifecycleOwner;
        // with no live activity the entry is still dropped.
        permissionTaskQueue.remove(pn)?.also { task ->
            getCurrentActivity()?.let { activity ->
                (activity as? LifecycleOwner)?.let {
                    task.removeAllObservers(it)
                }
            }
        }
    }

    /**
     * @param pn 权限
     * @param desc 描述
     * @param forever 单独弹一次，完成后自动去除,否则每次return true时都会去掉相关的权限监测，【即只要你需要权限就必须尝试】
     * @param r 回调,需要手动释放
     */
    fun runWithPermission(
        pn: String,
        desc: String,
        forever: Boolean = true,
        r: PermissionObserver
    ): String {
        // Without a live ComponentActivity on top, the observer is told false at once and an empty
        // name is returned, so nothing is queued.
        val activity = getCurrentActivity() as? ComponentActivity ?: let {
            r.onChanged(false)
            return ""
        }
        // The random name is the handle returned to the caller for later removePermissionObserver
        // calls.
        val name = UUID.randomUUID().toString()
        r.name = name
        r.pn = pn
        r.desc = desc
        r.isForever = !forever
        try {
            val clsName = activity.componentName.className
            (permissionTaskQueue[pn] ?: RequestToken(pn, clsName)).apply {
                //监听Activity周期
                addObserver(activity, forever, r)
                // An existing token for the same permission is reused, so several callers share
                // one request; it is stored before the name is returned.
                permissionTaskQueue[pn] = this
                return r.name
            }
        } finally {
            // Runs after the return value is taken, so a new request is checked at once instead of
            // waiting for the next resume.
            checkAndStartWithPermission()
        }
    }
}
