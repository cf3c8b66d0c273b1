package com.zj.provider.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * The base of the app's screens: it sets the layout of [getContentId], then runs initView,
 * initData and initListener in that order; preInitContent runs before the layout is set.
 */
abstract class RBaseActivity : BaseResultAbleActivity() {

    abstract fun getContentId(): Int

    open fun preInitContent() {}

    /** Whether the screen is gone already, for the callbacks that come late. */
    @JvmName("destroyed")
    fun isDestroy() = isDestroyed

    /** Whether the screen is in front (resumed). */
    fun isResume() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** The view of id in the layout, null when it has none. */
    fun <T : View> find(id: Int): T? = findViewById(id)

    private var interceptAllTouchEvent = false

    /** While set, the screen takes no touches (a running animation locks it). */
    fun setInterceptAllTouchEvent(intercept: Boolean) {
        interceptAllTouchEvent = intercept
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = interceptAllTouchEvent || super.dispatchTouchEvent(ev)

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    /** Whether the base sets the status bar as the page opens; a page that sets its own bars says false. */
    open fun useAutoImmersionBar(): Boolean = true

    /** Whether the status bar's text is dark, for a light page; set as the page opens. */
    protected open fun isWhiteStatus(): Boolean = true

    /** Dark (true) or light status-bar text, as a page's header scrolls under it. */
    open fun changeStatusBarFontColor(isDark: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility =
            if (isDark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInitContent()
        setContentView(getContentId())
        if (useAutoImmersionBar()) changeStatusBarFontColor(isWhiteStatus())
        initView()
        initData()
        initListener()
    }
}
