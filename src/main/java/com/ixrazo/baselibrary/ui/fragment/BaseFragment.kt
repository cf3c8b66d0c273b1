/*
 * Base fragment that inflates a layout, optionally wrapping it under a shared toolbar layout, then
 * runs one-time setup in onViewCreated. Data loading waits until the fragment is both created and
 * first shown. Loading goes through initPrepare, which is entered from onActivityCreated and from
 * the first visible setUserVisibleHint; the first entry only marks the fragment prepared, and the
 * second calls startGame and the initData, initObserve, setListener, onFirstVisible chain. Later
 * visibility changes only flip isshow through onUserVisible and onUserInVisible, and subclasses
 * fill the toolbar through setToolbar.
 */
package com.ixrazo.baselibrary.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.trello.rxlifecycle.components.support.RxFragment

@Deprecated("老版本 Rx 基类全部废除",ReplaceWith("com.zj.cf.fragments"))
abstract class BaseFragment: RxFragment() {

    /**
     * Set by whichever of onActivityCreated or the first visible hint arrives first; the other
     * caller then finds it true and triggers the load.
     */
    private var isPrepared: Boolean = false

    // 是否第一次onResume
    private val isFirstResume = true

    /**
     * Log tag
     */
    protected var TAG = this::class.java.simpleName

    /**
     * 是否第一次加载
     */
    protected var isFirstVisible: Boolean = true

    /**
     * 是否第一次不可见
     */
    protected var isFirstInvisible: Boolean = true
    //界面隐藏不隐藏 （viewPage中的多个fragment有使用）
    protected var isshow: Boolean = false

    /**
     * Looks the view up on each access and casts it directly, so it expects rootView to contain
     * R.id.toolbar.
     */
    protected val toolbar: Toolbar
        get() = rootView.findViewById<View>(R.id.toolbar) as Toolbar

    /**
     * 根视图View
     */
    protected lateinit var rootView: View

    /**
     * 获取布局ID
     */
    abstract fun getLayoutId(): Int
    /**
     * 用于判断是否有必要进行头部刷新
     */
    protected open fun hasRefresh(): Boolean {
        return true
    }

    /**
     * 用于判断是否有toolbar
     */
    protected open fun hasToolbar(): Boolean {
        return false
    }

    /**
     * 用于初始化试图
     */
    protected open fun initView() {}

    /**
     * 初始化某些一次性的数据
     */
    protected open fun initSomeData() {

    }

    /**
     * 用于初始化toolbar
     */
    private fun initToolbar() {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        // A layout without R.id.toolbar is skipped; otherwise the built-in title is blanked, since
        // text goes to toolbar_title, and status-bar padding is applied to the toolbar.
        if (toolbar != null) {
            toolbar.title = ""
            StatusBarUtil.setOnlyPadding(requireActivity(), toolbar)
        }
    }

    /**
     * 用于初始化数据
     */
    protected open fun initData() {
    }

    /**
     * 初始化livedata
     */
    protected open fun initObserve() {
    }

    /**
     * 初始化监听器
     */
    protected open fun setListener() {
    }

    /**
     * 第一次可见
     */
    protected open fun onFirstVisible() {

    }

    /**
     * 工具栏返回按钮点击
     */
    protected open fun onToolBarBack() {

    }

    /**
     * 工具栏右边按钮点击
     */
    protected open fun onToolBarRightButtonClick() {

    }

    private fun onFirstUserInvisible() {
        isshow = false
    }

    /**
     * Runs the load hooks in a fixed order, initData, initObserve, setListener, then
     * onFirstVisible, and marks the page shown.
     */
    private fun onFirstUserVisible() {
        initData()
        initObserve()
        setListener()
        onFirstVisible()
        isshow = true
    }

    /**
     * 处理Key返回事件
     * @return true 被处理，否则不作为，交给系统处理
     */
    open fun onKeyBackDown():Boolean{ return false}
    /**
     * 预加载类似于ViewPager的onResume
     */
    @Synchronized
    protected open fun initPrepare() {
        // Example: in a ViewPager, setUserVisibleHint(true) can arrive before onActivityCreated;
        // that first call only sets isPrepared, and onActivityCreated then finds it true and
        // loads. If no visible hint ever arrives and no subclass calls this again, only
        // onActivityCreated enters here and the load never runs.
        if (isPrepared()) {
            startGame()
            onFirstUserVisible()
        } else {
            setPrepared(true)
        }
    }

    protected open fun startGame(){}

    protected open fun setPrepared(isPrepared: Boolean) {
        this.isPrepared = isPrepared
    }

    protected open fun isPrepared(): Boolean {
        return isPrepared
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPrepare()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(getLayoutId(), container, false)
        if (hasToolbar()){
            // With a toolbar, common_base_layout becomes the root and must be a LinearLayout,
            // because the content view is appended to it through a cast.
            val linearLayout  = inflater.inflate(R.layout.common_base_layout, null)
            rootView = linearLayout
            (rootView as LinearLayout).addView(view)
        }else{
            rootView = view
        }
        return rootView
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the RxBus subscriptions registered under this fragment.
        Bus.unregister(this)
    }

    /**
     * 界面显示  Fragment可见（进行懒加载）
     */
    protected open fun onUserVisible() {
        isshow = true
    }

    /**
     * 界面隐藏  Fragment不可见（不进行懒加载）
     */
    protected open fun onUserInVisible() {
        isshow = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initToolbar runs before initView and initSomeData, once for each created view.
        if (hasToolbar()) { initToolbar() }

        initView()
        initSomeData()
    }
    /**
     * 设置toolbar
     */
    protected fun setToolbar(title: String, needBack: Boolean = false,
                             leftText: String = "",
                             @DrawableRes icon: Int = 0
    ) {
        // Forwards to the five-argument overload with no right button.
        setToolbar(title, needBack, leftText, icon, 0)
    }

    /**
     * 设置toolbar
     */
    protected fun setToolbar(title: String, needBack: Boolean = false,
                             leftText: String = "",
                             @DrawableRes icon: Int = 0,
                             @DrawableRes right_btn:Int=0
    ) {
        // Without the toolbar wrapper none of these views exist, so the call does nothing.
        if (!hasToolbar()) {
            return
        }

        val toolbar = rootView.findViewById<View>(R.id.toolbar) as Toolbar
        val titleView = rootView.findViewById<TextView>(R.id.toolbar_title)
        // A missing title view is only logged with a stack trace, and the rest of the setup still
        // runs.
        if (titleView == null) {
            KotlinNullPointerException("cannot find " +
                    "titleView from this decorView,you should add R.layout.base_toolbar to this xml").printStackTrace()
        } else {
            titleView.setText( title)
        }
        if (needBack) {
            val left = rootView.findViewById<TextView>(R.id.toolbar_left)
            if (leftText.isNotEmpty()) left.text = leftText

            // The arrow defaults to R.drawable.icon_back and is replaced when icon is non-zero.
            // Bounds are set because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
            // draws nothing without them.
            var drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.icon_back)
            left.visibility = View.VISIBLE
            if (icon != 0) {
                drawable = ContextCompat.getDrawable(requireActivity(), icon)
            }
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            left.setCompoundDrawables(drawable, null, null, null)
            left.setOnClickListener {
                onToolBarBack()
            }

            // The right button is configured only inside the needBack branch, so with needBack
            // false right_btn has no effect.
            if (right_btn!=0){  //设置右边按钮
                val  right=rootView.findViewById<TextView>(R.id.toolbar_right)
                right.visibility = View.VISIBLE
                right.setBackgroundResource(right_btn)
                right.setOnClickListener {
                    onToolBarRightButtonClick()
                }

            }

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The first true hint starts the deferred load through initPrepare, and the first false
        // hint only clears isshow. Every later hint toggles isshow through onUserVisible or
        // onUserInVisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false
                initPrepare()
            } else {
                onUserVisible()
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false
                onFirstUserInvisible()
            } else {
                onUserInVisible()
            }
        }
    }

}
