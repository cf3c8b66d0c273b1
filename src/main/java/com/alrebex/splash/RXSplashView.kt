/*
 * Shows a full-screen splash ad inside a ConstraintLayout. bindOffer stores the offer, and
 * renderView inflates a portrait or landscape layout and wires the image, call-to-action, skip
 * button and optional shake hint. Each time the window becomes visible the view registers the
 * accelerometer, reports the show once and starts the skip countdown once. On any other visibility
 * it unregisters the sensor. Clicks, skip taps, countdown end and shakes go to the
 * SplashEventTracker, and dismissal detaches the view. bindOffer must run before renderView and
 * before any event, since rxAdInfo and the layout read offerSplash.
 */
package com.alrebex.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.entity.Template
import com.alrebex.open.R
import com.alrebex.out.RXAdInfo
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.rcommonlib.utils.isLargeEnoughOnScreen
import com.alrebex.rcommonlib.utils.isVisibleByRatio
import com.alrebex.rcommonlib.utils.no
import com.alrebex.rcommonlib.utils.orElse
import com.alrebex.rcommonlib.utils.otherwise
import com.alrebex.rcommonlib.utils.yes
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class RXSplashView(
    private val unitSetting: Setting, private val template: Template, private val activity: Activity
) : ConstraintLayout(activity), SensorEventListener {
    companion object {
        /**
         * Filled with the whole seconds left, rounded up, by the countdown's onTick.
         */
        private const val COUNTDOWN_SKIP_TEXT = "Skip in %s"
        private const val SKIP_TEXT = "Skip"
    }

    internal lateinit var offerSplash: OfferSplash
    private var isFinishCountDown = false
    private var isStartCountDown = false
    /**
     * The unit id is read on first access and cached. Reaching it before bindOffer throws, and a
     * later bindOffer does not change it.
     */
    internal val rxAdInfo by lazy { RXAdInfo(offerSplash.unitId) }
    private val canSkip: Boolean = true
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Previous accelerometer axes, starting at zero. The first event after the initial
     * registration therefore only seeds them, because its time gap makes the speed close to zero.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastUpdateTime: Long = 0
    /**
     * Minimum gap in milliseconds between two sensor samples that are compared.
     */
    private val updateInterval = 120
    /**
     * When this is null, every click, dismiss and shake report is silently dropped.
     */
    internal var mEventListener: SplashEventTracker? = null
    internal var mCountDownTimer: CountDownTimer? = null
    /**
     * Assigned in renderView, so renderView must run before the window becomes visible, or
     * startCountdown fails on this uninitialized property.
     */
    private lateinit var mSkipView: TextView
    private var isNotifiedShow = false
    private var isTemplate = true

    private fun clearViews() {
        removeAllViews()
        if (this.parent != null) {
            (this.parent as ViewGroup).removeView(this)
        }
    }

    /**
     * Runs only when the shake setting equals 1. The manager and sensor are fetched once and
     * reused, and the listener is registered again on every visible-window change.
     */
    private fun initSensor() {
        if (unitSetting.shackEnable != 1) {
            return
        }
        if (sensorManager == null) {
            sensorManager = this.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        if (sensor == null) {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
        sensorManager!!.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun notifyClick() {
        mEventListener?.onClick(rxAdInfo)
    }

    /**
     * Hides and detaches the view before reporting. isClick is true only for a skip tap, and false
     * when the countdown ends.
     */
    private fun notifyDismiss(isClick: Boolean = false) {
        visibility = View.GONE
        if (this.parent != null) {
            (this.parent as ViewGroup).removeView(this)
        }
        mEventListener?.reportDismiss(rxAdInfo, isClick)
    }

    /**
     * Reports at most once per view. The post defers the size check (at least 0.6 of the screen
     * plus a visibility ratio) until after layout, and the combined result selects between
     * VisibilityCheck and ShowAction through yes/otherwise.
     */
    private fun notifyShow() {
        if (isNotifiedShow) return
        isNotifiedShow = true
        post {
            (this@RXSplashView.isLargeEnoughOnScreen(0.6f) && this@RXSplashView.isVisibleByRatio())
                .yes(VisibilityCheck(this@RXSplashView))
                .otherwise(ShowAction(this@RXSplashView))
        }
    }

    private fun releaseListener() {
        if (unitSetting.shackEnable == 1) {
            sensorManager?.unregisterListener(this, sensor)
        }
    }

    /**
     * Starts only once per view. It ticks every 500 ms for closeButtonDelayTime seconds: with 5, a
     * tick at 4500 ms left shows "Skip in 5" and one at 400 ms shows "Skip in 1". onFinish then
     * dismisses without a click.
     */
    private fun startCountdown() {
        if (isStartCountDown) return
        isStartCountDown = true
        val cdTime = unitSetting.closeButtonDelayTime * 1000L
        this.mCountDownTimer = object : CountDownTimer(cdTime, 500) {
            override fun onTick(l: Long) {
                mSkipView.post {
                    updateSkipText(this@RXSplashView, l)
                }
            }

            override fun onFinish() {
                mSkipView.text = SKIP_TEXT
                isFinishCountDown = true
                notifyDismiss()
            }

            private fun updateSkipText(splashView: RXSplashView, l: Long) {
                splashView.mSkipView.text = String.format(COUNTDOWN_SKIP_TEXT, ((l / 1000) + 1).toString())
            }
        }
        isFinishCountDown = false
        // Posted so that the skip view and timer start after the current layout pass.
        post {
            mSkipView.visibility = View.VISIBLE
            mCountDownTimer!!.start()
        }
    }

    fun bindOffer(pOfferSplash: OfferSplash) {
        offerSplash = pOfferSplash
    }

    /**
     * Skipped until a width has been measured. If the view's shape contradicts the template, the
     * view is measured again with swapped specs, rotated, and shifted by half the size difference
     * so its centre stays put. Example: 1920x1080 specs under 10023 remeasure to 1080x1920, rotate
     * 270, and set x=420 and y=-420.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidth <= 0) return
        val viewIsPortrait = this.measuredWidth < this.measuredHeight
        when (template.templateId) {
            10023 -> { // 竖屏,横看
                if (!viewIsPortrait) {
                    RXLogUtil.d("expected portrait template but found landscape view")
                    super.onMeasure(heightMeasureSpec, widthMeasureSpec)
                    this.rotation = 270f
                    this.x = (measuredHeight.toFloat() - measuredWidth) / 2
                    this.y = (measuredWidth.toFloat() - measuredHeight) / 2
                }
            }

            10024 -> { // 横屏,竖看
                if (viewIsPortrait) {
                    RXLogUtil.d("expected landscape template but found portrait view")
                    super.onMeasure(heightMeasureSpec, widthMeasureSpec)
                    this.rotation = 90f
                    this.x = (measuredHeight.toFloat() - measuredWidth) / 2
                    this.y = (measuredWidth.toFloat() - measuredHeight) / 2
                }
            }

            else -> {}
        }
    }

    /**
     * Samples at most every 120 ms. The speed is the length of the axis change divided by the
     * elapsed ms, times 1000. A change of (6, 8, 0) over 60 ms is never compared, and a change of
     * 14 over 120 ms gives about 116.7, above 110, which counts as a shake.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            val currentUpdateTime = System.currentTimeMillis()
            val timeInterval = currentUpdateTime - lastUpdateTime
            if (timeInterval < updateInterval) return
            lastUpdateTime = currentUpdateTime
            val values = event.values
            if (values.size < 3) return
            val x = values[0]
            val y = values[1]
            val z = values[2]
            val deltaX = x - lastX
            val deltaY = y - lastY
            val deltaZ = z - lastZ
            lastX = x
            lastY = y
            lastZ = z
            val speed =
                sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 1000
            if (speed > 110.0) {
                // Unregistering makes each registration report at most one shake. A new
                // registration happens on the next visible-window change.
                sensorManager?.unregisterListener(this, sensor)
                mEventListener?.reportShake(rxAdInfo)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * VISIBLE starts sensor, show report and countdown. Any other value only releases the sensor,
     * and the countdown keeps running.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (visibility == View.VISIBLE) {
            initSensor()
            notifyShow()
            startCountdown()
        } else {
            releaseListener()
        }
    }

    /**
     * Rebuilds from scratch, removing old children and detaching the view from its parent, so it
     * must be called before the view is added. Templates 10023 and 10024 force portrait or
     * landscape layouts. Any other id follows the device orientation and marks the view as
     * non-template.
     */
    fun renderView() {
        clearViews()
        isTemplate = true
        val layoutId = when (template.templateId) {
            10023 -> {
                RXLogUtil.d("splash 模板-竖屏")
                R.layout.roulax_template_splash_port
            }

            10024 -> {
                RXLogUtil.d("splash 模板-横屏")
                R.layout.roulax_template_splash_land
            }

            else -> {
                RXLogUtil.d("splash 模板-无")
                isTemplate = false
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    R.layout.roulax_template_splash_port
                } else {
                    R.layout.roulax_template_splash_land
                }
            }
        }
        // Attaches the inflated layout to this view, so adLayout is this view itself.
        val adLayout = LayoutInflater.from(this.context).inflate(
            layoutId, this, true
        )
        val bodyContainerIid = R.id.roulax_splash_content
        val contentImg = adLayout.findViewById<ImageView>(bodyContainerIid)
        // The image is preloaded only for a URL that is neither null nor empty.
        offerSplash.preloadImageUrl?.let { preloadImageUrl ->
            TextUtils.isEmpty(preloadImageUrl).no(PreloadImageAction(contentImg, preloadImageUrl))
        }

        val ctaButton = adLayout.findViewById<TextView>(R.id.roulax_splash_cta)
        // With no call-to-action text, the button is hidden only for non-template layouts, and
        // INVISIBLE keeps its space.
        TextUtils.isEmpty(offerSplash.cta)
            .no(CtaAction(ctaButton, this))
            .orElse {
                if (!isTemplate) {
                    ctaButton.visibility = INVISIBLE
                }
            }

        this.mSkipView = this.findViewById(R.id.roulax_splash_skip)
        val layoutParams = mSkipView.layoutParams as LayoutParams
        // Positions 1 to 4 pin the skip view to the top-start, top-end, bottom-start and
        // bottom-end corners of the content image.
        when (unitSetting.closeButtonPos) {
            1 -> {
                layoutParams.topToTop = bodyContainerIid
                layoutParams.startToStart = bodyContainerIid
            }

            2 -> {
                layoutParams.topToTop = bodyContainerIid
                layoutParams.endToEnd = bodyContainerIid
            }

            3 -> {
                layoutParams.bottomToBottom = bodyContainerIid
                layoutParams.startToStart = bodyContainerIid
            }

            4 -> {
                layoutParams.bottomToBottom = bodyContainerIid
                layoutParams.endToEnd = bodyContainerIid
            }

            else -> {
                this.visibility = GONE
            }
        }
        // canSkip is always true, so any tap cancels the timer and dismisses the view as a click.
        mSkipView.setOnClickListener {
            if (canSkip || isFinishCountDown) {
                mCountDownTimer?.cancel()
                notifyDismiss(true)
            }
        }
        // Clicks anywhere on the view that are not consumed by a child are reported as ad clicks.
        setOnClickListener { notifyClick() }
        RXLogUtil.d("splash view ${unitSetting.shackEnable} ${unitSetting.shackHint}")
        // The shake hint, a circular backdrop with the hand drawable, and the text from shackHint
        // are shown only when the shake setting equals 1, matching initSensor.
        if (unitSetting.shackEnable == 1) {
            // native 摇一摇样式
            adLayout.findViewById<View>(R.id.roulax_splash_shack_lay).visibility = View.VISIBLE
            val handImg = adLayout.findViewById<ImageView>(R.id.roulax_splash_shack_hand)
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.OVAL
            gd.setColor(Color.parseColor("#4D000000"))
            handImg.background = gd
            Glide.with(handImg.context).e()
                .a(R.drawable.roulax_splash_shack).a(handImg)

            val hintTxt = adLayout.findViewById<TextView>(R.id.roulax_splash_shack_content)
            hintTxt.text = unitSetting.shackHint
        }

    }

    /**
     * Should be set before the view becomes visible, or the first show report is lost.
     */
    fun setEventListener(eventListener: SplashEventTracker) {
        this.mEventListener = eventListener
    }
}
