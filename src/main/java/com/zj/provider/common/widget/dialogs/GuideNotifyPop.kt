/*
 * Shows a notice panel pinned to the top of the current activity's window, added straight to the
 * WindowManager rather than through a dialog. show() saves the notice data and registers activity
 * callbacks and one shared 200 ms animator once. It then goes through startWithAnim and
 * parseWithActivity, which build the panel in initView and attach it. onAnimDuration drives both
 * the slide-in and the slide-out, picking the direction from isDismissing, and detaches the view
 * when a dismissal finishes. Pause and resume callbacks move the panel between activities while
 * isNeedReloadWhenResumed is set. A 5 s timer, an upward swipe, the action button and setState()
 * all end in dismiss().
 */
package com.zj.provider.common.widget.dialogs

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.protocol.GuideNoticeBean
import com.ixrazo.baselibrary.ext.loadUrlForNotice
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.R
import com.zj.provider.common.utils.IntegralWallUtils
import com.zj.views.ut.DPUtils

import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Description:<引导通知弹窗>
 *
 */
@SuppressLint("StaticFieldLeak")
class GuideNotifyPop : Application.ActivityLifecycleCallbacks, Animator.AnimatorListener,
    ValueAnimator.AnimatorUpdateListener {
    /**
     * type is only ever compared with CHEST, so every other type takes the else branches. kind is
     * matched against the literals 0 to 4 in initView. DISMISS_INTERVAL is the delay setState uses
     * for FAILED and SUCCESS.
     */
    companion object {
        const val DISMISS_INTERVAL = 3000L
        const val BOUNTY_TASK = 0
        const val CLIP_TEAM = 1
        const val STATIC = 2
        const val ACTIVITY = 3
        const val CASH = 4
        const val CHEST = 0   //0 宝箱
        const val TICKET = 1  //1 Ticket

    }

    /**
     * Held weakly so the long-lived instance does not pin an activity. It is replaced by show()
     * and by every onActivityResumed, and supplies the window token and the WindowManager used for
     * removal.
     */
    private var curCtx: WeakReference<Context>? = null
    /**
     * Holds the params from the latest buildWlp call; they are rebuilt each time the view is
     * added.
     */
    var wlp: LayoutParams? = null
    private var rootView: View? = null
    /** 观察uploading状态 **/
    private var state: UploadingState? = null
    /**
     * A single animator serves both showing and dismissing; onAnimDuration reads isDismissing to
     * pick the direction.
     */
    private var valueAnim: ValueAnimator? = null
    /**
     * Drag state for the swipe-to-dismiss listener, in raw screen pixels.
     */
    private var offsetY = 0f
    private var lastY = 0f
    private var curY = 0f
    /**
     * Set by show() and setState() and cleared by dismiss(). While true, parseWithActivity re-runs
     * initView and onActivityResumed re-attaches the panel.
     */
    private var isNeedReloadWhenResumed = false
    /**
     * True from parseWithActivity until removeFormWindow. show() ignores new calls while it is
     * true.
     */
    private var isShowing = false
    /**
     * Guards dismiss() against re-entry, and is reset once the hide animation reaches fraction 1.
     */
    private var isDismissing = false
    private var info: GuideNoticeBean? = null
    private var type = 0
    private var kind = 0
    private var inCoin: ImageView? = null
    private var noticeTitle: TextView? = null
    private var descTxt: TextView? = null
    private var head: ImageView? = null
    private var head2: ImageView? = null
    private var head3: ImageView? = null
    private var makeMoney: TextView? = null
    private var close: View? = null
    private var progressBar: SeekBar? = null
    private var retry: View? = null
    private var successView: View? = null
    private var tvDesc: TextView? = null
    private var ivPic: ImageView? = null
    private var path: String = ""
    private var desc: String = ""
    /**
     * The flags make the panel non-focusable and not touch-modal, so the activity underneath keeps
     * key focus and still gets touches outside the panel. TYPE_APPLICATION_PANEL needs a host
     * window token, which comes from the current activity's decor view. With no activity the token
     * is null, and any exception addView then throws is caught in parseWithActivity.
     */
    private fun buildWlp(): LayoutParams {
        val layoutParams = LayoutParams()
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.flags = layoutParams.flags or
                LayoutParams.FLAG_IGNORE_CHEEK_PRESSES or
                LayoutParams.FLAG_NOT_TOUCH_MODAL or
                LayoutParams.FLAG_NOT_FOCUSABLE or
                LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                LayoutParams.FLAG_HARDWARE_ACCELERATED
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.type = LayoutParams.TYPE_APPLICATION_PANEL
        layoutParams.token = (curCtx?.get() as? Activity)?.window?.decorView?.windowToken
        wlp = layoutParams
        return layoutParams
    }

    /**
     * Serves as the Handler message code. setState must produce the same value when it schedules
     * and when it removes a message, or a stale dismissal could survive.
     */
    private fun getRootViewId(): Int {
        return rootView?.id ?: 520202
    }

    /**
     * Runs on the main looper so dismiss() touches views on the UI thread. A matching message
     * dismisses the panel; any other code is swallowed by returning true.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == getRootViewId()) {
            dismiss()
            return@Handler false
        }
        true
    }

    /**
     * 初始化
     */
    private fun init(context: Application) {
        // The instance is reused across shows, so callbacks are registered and the animator is
        // created only on the first call.
        if (isInit) return
        isInit = true
        context.registerActivityLifecycleCallbacks(this)
        // The animator runs from 0 to 1 over 200 ms, and both listener interfaces forward to
        // onAnimDuration.
        valueAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
            .apply {
                addListener(this@GuideNotifyPop)
                addUpdateListener(this@GuideNotifyPop)
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context?) {
        // Views and texts are bound only on the first inflation. Later calls, such as re-adding on
        // resume, only reattach the click listener and restart the timer.
        if (rootView == null) {
            //初始化或去缓存View
            rootView = View.inflate(context, R.layout.guide_pop_content_view, null)
            /**
             *  图标获取
             */
            inCoin = rootView?.findViewById(R.id.in_icon)
            noticeTitle = rootView?.findViewById(R.id.notice_title)
            makeMoney = rootView?.findViewById(R.id.make_money)
            makeMoney?.text = "${context?.getString(R.string.make_money)}>"
            descTxt = rootView?.findViewById(R.id.desc_txt)
            head = rootView?.findViewById(R.id.placeholder_im1)
            head2 = rootView?.findViewById(R.id.placeholder_im2)
            head3 = rootView?.findViewById(R.id.placeholder_im3)
            // Only the first three operators get avatars. Entry 0 also builds the description, and
            // entries past index 2 are ignored.
            info?.operators?.let { operators ->
                var noticeConten = ""
                // Kotlin reads the first $ literally, so an amount of 5 gives "$5"; a null amount
                // gives "$null".
                val doller = "$${info?.doller}"
                for (index in operators.indices) {
                    when (index) {
                        0 -> {
                            head?.let {
                                loadUrlForNotice(
                                    it,
                                    operators[index]?.avatar ?: ""
                                )
                            }
                            //顶号所用的生成的文案
                            try {
                                // The nickname spans cover characters 0 to nickname length, so
                                // they only land on the name if the format string puts it first. A
                                // null nickname gives an empty range.
                                if (type == CHEST) {
                                    noticeConten = context?.getString(R.string.free_coin_notice) ?: ""
                                    val noticeContent = String.format(
                                        noticeConten,
                                        operators[index]?.nickname,
                                        doller
                                    )
                                    val spannable = SpannableString(noticeContent)
                                    //设置颜色
                                    spannable.setSpan(
                                        ForegroundColorSpan(Color.parseColor("#333333")),
                                        0,
                                        operators[index]?.nickname?.length ?: 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // The amount is found with indexOf. If the formatted text were
                                    // "Amy won $5", the spans would cover 0–3 for the name and
                                    // 8–10 for the amount. If the amount is missing, indexOf
                                    // returns -1, setSpan throws, and the catch below leaves
                                    // descTxt unchanged.
                                    spannable.setSpan(
                                        ForegroundColorSpan(Color.parseColor("#fea30f")),
                                        noticeContent.indexOf(doller), noticeContent.indexOf(doller) + doller.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannable.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        operators[index]?.nickname?.length ?: 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannable.setSpan(
                                        AbsoluteSizeSpan(DPUtils.sp2px(16f)),
                                        0,
                                        operators[index]?.nickname?.length ?: 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    descTxt?.text = spannable


                                } else {
                                    // Same span layout as the CHEST branch, but built from a
                                    // different format string.
                                    noticeConten = context?.getString(R.string.clip_team_notice) ?: ""
                                    val noticeContent = String.format(
                                        noticeConten,
                                        operators[index]?.nickname,
                                        doller
                                    )
                                    val spannable = SpannableString(noticeContent)
                                    //设置颜色
                                    spannable.setSpan(
                                        ForegroundColorSpan(Color.parseColor("#333333")),
                                        0,
                                        operators[index]?.nickname?.length ?: 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannable.setSpan(
                                        ForegroundColorSpan(Color.parseColor("#fea30f")),
                                        noticeContent.indexOf(doller), noticeContent.indexOf(doller) + doller.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannable.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        operators[index]?.nickname?.length ?: 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannable.setSpan(
                                        AbsoluteSizeSpan(DPUtils.sp2px(16f)),
                                        0,
                                        operators[index]?.nickname?.length ?: 0,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    descTxt?.text = spannable
                                }


                            } catch (e: Exception) {
                                // Any failure in formatting or spanning only logs, and the panel
                                // still shows without a description.
                                e.printStackTrace()
                            }

                        }

                        1 -> head2?.let {
                            loadUrlForNotice(
                                it,
                                operators[index]?.avatar ?: ""
                            )
                        }

                        2 -> head3?.let {
                            loadUrlForNotice(
                                it,
                                operators[index]?.avatar ?: ""
                            )
                        }
                    }
                }
            }
            // The CHEST branch casts the context to Activity for IntegralWallUtils. The block
            // passed in hides the loading indicator that the action button shows.
            if (type == CHEST) {
                noticeTitle?.text = context?.getString(R.string.free_coins)
                inCoin?.setImageResource(R.drawable.icon_guide_notice)
                makeMoney?.setBackgroundResource(R.drawable.guide_notice_gradient_bg)
                context?.let {
                    IntegralWallUtils.initIntegralWall(
                        it as Activity,
                        ElvaRixConstant.PLACEMENT_NAME
                    ) {
                        ViewLoading.dismiss(context)
                    }
                }

            } else {
                noticeTitle?.text = context?.getString(R.string.Clapteam)
                inCoin?.setImageResource(R.drawable.icon_guide_clapteam)
                makeMoney?.setBackgroundResource(R.drawable.guide_clapteam_gradient_bg)
            }

            //记录每次成功的弹出日期
            val time = Calendar.getInstance()
            // Stores tomorrow's day-of-month with a suffix; on the 14th this stores "15cc0". It
            // runs only on the first inflation, and kinds outside 0–4 store nothing.
            val shouldNotice: Int = time.get(Calendar.DAY_OF_MONTH) + 1
            when (kind) {
                0 -> LoginUtils.setShowLastChestNotice("${shouldNotice}cc0")
                1 -> LoginUtils.setShowLastTicketNotice("${shouldNotice}cc0")
                2 -> LoginUtils.setShowLastStaticNotice("${shouldNotice}cc0")
                3 -> LoginUtils.setShowLastActivityNotice("${shouldNotice}cc0")
                4 -> LoginUtils.setShowLastCashNotice("${shouldNotice}cc0")
            }

            // Only upward movement builds up. For example, moves of 30 then 30 px up give 60,
            // which is over 50, so the panel dismisses. Up 30, down 5, up 30 resets to 0 and ends
            // at 30, so it stays. Returning false hands the event on to the view's own handling.
            rootView?.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        offsetY = 0f
                        curY = event.rawY
                        lastY = curY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val diffY = curY - event.rawY
                        if (diffY > 0) {
                            offsetY += diffY
                        } else {
                            offsetY = 0f
                        }
                        curY = event.rawY
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        lastY = 0f
                        curY = 0f
                        if (offsetY > 50) {
                            dismiss()
                        }
                    }
                }
                false
            }
        }
        // Reattached on every initView call so it reads the current type. Both paths dismiss the
        // panel after acting.
        makeMoney?.setOnClickListener {
            if (type == CHEST) {
                ViewLoading.show(context)
                IntegralWallUtils.showIntegralWall()
            } else {
                // The target screen is named by its class string, and page 1 is passed as an
                // extra.
                context?.startAct("com.zj.rebuild.user_level.ui.UserLevelActivity", "key_start_page" to 1)
            }
            dismiss()
        }
        //启动计时器
        timer.start()
    }

    /** 定时器，主要控制悬浮通知多久取消 **/
    private val timer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        // With empty ticks the 5000 ms countdown acts as one delay. Each initView restarts it, so
        // re-attaching on resume gives a fresh 5 s.
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            dismiss()
        }
    }

    /**
     * Set once by init() so lifecycle registration and animator creation never repeat.
     */
    private var isInit = false
    /**
     * 判断view是否attach光window
     * @return boolean
     */
    private fun isAddedToWindow(): Boolean {
        return rootView?.parent != null
    }

    /**
     * Clamps the fraction to 0–1. When showing, alpha is p and translationY is -(1-p)·height; when
     * dismissing, alpha is 1-p and translationY is -p·height. With height 200 and p 0.25 while
     * showing, alpha is 0.25 and the offset is -150. Visibility changes at 0.9, and a finished
     * dismissal detaches the view.
     */
    private fun onAnimDuration(fraction: Float) {
        val percent = fraction.coerceAtLeast(0f).coerceAtMost(1f)
        val alpha = if (isDismissing) 1 - percent else percent
        rootView?.let {
            it.alpha = alpha
            it.translationY = (-1 * if (isDismissing) percent else (1 - percent)) * it.measuredHeight
        }
        if (percent >= 0.9f) {
            rootView?.visibility = if (isDismissing) View.GONE else View.VISIBLE
        }
        // 关闭动画
        if (isDismissing && percent >= 1f) {
            curCtx?.get()?.let {
                removeFormWindow(it)
            }
            isDismissing = false
        }
    }

    /**
     * end() on a started animator jumps it to the final value and fires onAnimationEnd, so the
     * current run finishes under whatever isDismissing holds before start() begins again from 0.
     */
    private fun startAnim() {
        valueAnim?.apply {
            if (isStarted) {
                end()
            }
            start()
        }
    }

    /**
     * Alpha is zeroed before the first frame. The post waits for layout so height is measured
     * before the view is moved one full height above its slot.
     */
    private fun startWithAnim(context: Context) {
        parseWithActivity(context)
        if (rootView != null) {
            rootView!!.alpha = 0f
        }
        rootView?.post {
            rootView?.translationY = -1f * rootView!!.height
            startAnim()
        }
    }

    /**
     * Detaches first so addView never gets a view that is still attached. isShowing stays true
     * even if addView fails, because that exception is only logged.
     */
    private fun parseWithActivity(context: Context) {
        removeFormWindow()
        isShowing = true
        // 重新生成view对应的控件
        if (isNeedReloadWhenResumed) {
            initView(context)
        }

        // 将view显示到window上
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            wlp = buildWlp()
            wm.addView(rootView, wlp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries three WindowManagers in turn: the activity in curCtx, then ctx, then the view's own
     * context. A non-null windowToken means the view is still attached, and each failure is only
     * logged. isShowing is cleared even when there is no view.
     */
    private fun removeFormWindow(ctx: Context? = null) {
        isShowing = false
        rootView?.let {
            try {
                (curCtx?.get() as? Activity)?.windowManager?.removeView(rootView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (rootView?.windowToken != null) {
                try {
                    (ctx?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.apply {
                        removeView(rootView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (rootView?.windowToken != null) {
                try {
                    val wm =
                        rootView?.context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                    wm?.apply {
                        removeView(rootView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun dismiss() {
        // Clearing the flag first stops a later resume from re-adding the panel. The countdown
        // timer keeps running.
        isNeedReloadWhenResumed = false
        if (isDismissing) return
        isDismissing = true
        startAnim()
    }

    /**
     * Any new state cancels a pending auto-dismiss. UP_LOADING keeps the panel with no timeout,
     * and CANCELED dismisses at once through the handler. FAILED and SUCCESS dismiss after
     * DISMISS_INTERVAL and re-show with the last context if the panel is hidden.
     */
    fun setState(state: UploadingState) {
        isNeedReloadWhenResumed = true
        this.state = state
        handler.removeMessages(getRootViewId())
        if (state == UploadingState.UP_LOADING) return
        if (state == UploadingState.CANCELED) {
            handler.sendEmptyMessage(getRootViewId())
            return
        }
        handler.sendEmptyMessageDelayed(
            getRootViewId(),
            DISMISS_INTERVAL
        )
        if (!isShowing) {
            curCtx?.get()?.let { startWithAnim(it) }
        }
    }

    fun show(context: Context?, info: GuideNoticeBean?, type: Int, kind: Int) {

        // New data is stored even while showing, but it only reaches the views on a future first
        // inflation.
        if (context == null || info == null) return
        this.info = info
        this.type = type
        this.kind = kind
        if (isShowing) {
            return
        }
        state = null
        init(context.applicationContext as Application)
        isNeedReloadWhenResumed = true
        curCtx = WeakReference(context)
        startWithAnim(context)
    }

    /**
     * Detaching on pause keeps the panel from outliving the window token it was added with.
     */
    override fun onActivityPaused(activity: Activity) {
        removeFormWindow(activity)
    }

    /**
     * curCtx is updated before the posted re-add, so buildWlp takes its token from the resumed
     * activity once its decor view has run a pass.
     */
    override fun onActivityResumed(activity: Activity) {
        curCtx = WeakReference(activity)
        if (isNeedReloadWhenResumed) {
            activity.window.decorView.post {
                parseWithActivity(activity)
            }
        }
    }

    //<editor-fold desc="空实现方法">
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
    //</editor-fold>

    override fun onAnimationStart(animation: Animator) {
        // Forcing exact 0 and 1 on start, end and cancel makes the first and final frames exact,
        // which is what triggers the visibility switch and the detach.
        onAnimDuration(0f)
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimDuration(1f)
    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimDuration(1f)
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationUpdate(animation: ValueAnimator) {
        onAnimDuration(animation.animatedFraction)
    }

    /**
     * Each constant is a singleton, so progress is shared by every holder of UP_LOADING.
     * withProgress throws for any other state, and getProgress reports 0 for them.
     */
    enum class UploadingState {
        UP_LOADING, //上传中
        FAILED,   //失败
        SUCCESS,  //成功
        CANCELED; //取消、用于取消退出

        private var progress = 0
        fun getProgress() = if (this == UP_LOADING) progress else 0
        fun withProgress(progress: Int): UploadingState {
            if (this != UP_LOADING) throw IllegalArgumentException("only uploading state can taken progress params")
            this.progress = progress
            return this
        }
    }
}
