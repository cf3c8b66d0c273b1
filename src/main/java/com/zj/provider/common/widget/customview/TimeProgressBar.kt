/*
 * Draws a horizontal task progress bar whose fill color, effects and fill width follow a
 * ProgressController. attachController subscribes to the controller's state and progress through
 * the view's LifecycleOwner context and feeds setState and setProgress, which store the values and
 * invalidate. onDraw paints, in order: the background track, the fill, a white sweep while the
 * wipes loop is active, and the step lines. The fill also carries the gradient mask and snow
 * bitmap once a stop transition is past halfway. The effects come from a bitmask read from the XML
 * features attribute, and the wipes loop, a main-thread Handler plus one reused ValueAnimator,
 * repeats only while the state is Running.
 */
package com.zj.provider.common.widget.customview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.CycleInterpolator
import androidx.annotation.IntDef
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.LifecycleOwner
import com.zj.provider.R
import com.zj.provider.common.utils.VideoPlayTimeRecorder
import com.zj.provider.privilege.ProgressController
import com.zj.provider.privilege.VoteTimeController
import com.zj.views.ut.DPUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmOverloads

/**
 * 任务进度条
 */
class TimeProgressBar<CONFIG, T : ProgressController<CONFIG>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {
        private const val TAG = "TimeProgressBar"

        /**
         * Each flag is a distinct bit (1, 2, 4, 8, 16), so they combine with "or" in features; for
         * example SNOW or STEP gives 20.
         */
        private const val FEATURE_PRE_STOP = 1 shl 0
        private const val FEATURE_GRADIENT_MASK = 1 shl 1
        private const val FEATURE_SNOW = 1 shl 2
        private const val FEATURE_WIPES = 1 shl 3
        private const val FEATURE_STEP = 1 shl 4

        /**
         * Width of the white sweep rectangle, in pixels.
         */
        private var WIPES_WIDTH_DEF = DPUtils.dp2px(30f).toFloat()

        /**
         * One sweep lasts this many milliseconds; the same value is the polling delay while the
         * state is not Running.
         */
        private var WIPES_WIDTH_DURATION = 1500L

        /**
         * Pause after a finished sweep before the next one starts, so a full cycle while Running
         * is about 1.5 s of sweep plus 3 s of rest.
         */
        private var WIPES_INTERVAL = 3000L
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(FEATURE_PRE_STOP, FEATURE_GRADIENT_MASK, FEATURE_SNOW, FEATURE_WIPES, FEATURE_STEP)
    annotation class Feature

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val scalePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val progressPaint =
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val progressRectF = RectF()

    /**
     * Corner radius of the fill, mask and sweep; the fill also starts this far left of zero so its
     * left corners fall outside the view.
     */
    private val progressRadius = DPUtils.dp2px(5f).toFloat()

    /**
     * Seven segments give six divider lines, since drawScale draws i = 1 until 7.
     */
    private val stepNum = 7
    private val stepScaleLineWidth = DPUtils.dp2px(1.5f).toFloat()
    private val stepScaleLinePaddingVertical = DPUtils.dp2px(1f).toFloat()
    private val stepScaleLineRadius = DPUtils.dp2px(1f).toFloat()
    /**
     * Recomputed on every drawScale call, so it follows size and padding changes.
     */
    private var widthPerStep = 0f

    private val bgRectF = RectF()

    private var progressController: T? = null

    /**
     * Fraction of measuredWidth covered by the fill; it is not clamped, so values above 1 draw
     * past the right edge.
     */
    private var curProgress = 0f

    private val timer = Handler(Looper.getMainLooper())

    /**
     * Starts as Stop, so progress updates are ignored until a Running or PreStop state arrives.
     */
    private var curState: ProgressController.State = ProgressController.State.Stop

    private var curArgbAnim: ValueAnimator? = null

    private var progressGradientMask: Bitmap? = null
    private var gradientMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Turned on in the second half of a transition to the Stop color and off again on Running or
     * Completed.
     */
    private var drawMaskAndCar = false
    private var progressCar: Bitmap? = null

    private var progressMaskDrawable: RoundedBitmapDrawable? = null

    /**
     * True between the sweep animator's start and its end or cancel; onDraw draws the sweep only
     * then.
     */
    private var drawWipes = false
    /**
     * Height stays zero until drawRunningWipes copies the fill's top and bottom.
     */
    private val wipesRect = RectF(0f, 0f, WIPES_WIDTH_DEF, 0f)
    private val wipeWidthAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val wipeBlurMaskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
    private val wipePorterDuffMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    @Feature
    var features: Int = 0

    /**
     * initAttrs must run before checkFeatures because the bitmaps and layer type depend on the
     * features it reads; flags set in code later get no bitmaps, so snow and mask then draw
     * nothing.
     */
    init {
        initAttrs(attrs)
        checkFeatures()
        setUpPaint()
        if (background == null) {
            setBackgroundColor(Color.parseColor("#80464646"))
        }
    }

    private var hadPostVideoTime = false

    /**
     * Animates the fill color from its current value to the target state's color. For a Stop
     * target, from fraction 0.5 the mask and snow fade in: CycleInterpolator(0.5) gives sin(pi *
     * x), so fraction 0.75 gives alpha sin(pi/4) * 255 = 180 and fraction 1 gives 255.
     */
    private fun animateTo(state: ProgressController.State, duration: Long) {
        // Only one color animation runs at a time; a new target replaces the old one from the
        // current color.
        curArgbAnim?.cancel()
        curArgbAnim =
            ValueAnimator.ofArgb(progressPaint.color, Color.parseColor(state.getColor()))
        curArgbAnim?.duration = duration
        val cycleInterpolation = CycleInterpolator(0.5f)
        curArgbAnim?.addUpdateListener {
            progressPaint.color = it.animatedValue as Int
            if (it.animatedFraction >= 0.5f && state == ProgressController.State.Stop) {
                drawMaskAndCar = true
                val alpha =
                    (cycleInterpolation.getInterpolation(it.animatedFraction - 0.5f) * 255).toInt()
                gradientMaskPaint.alpha = alpha
                progressMaskDrawable?.alpha = alpha
            }
        }
        curArgbAnim?.start()
    }

    private fun checkFeatures() {
        // BlurMaskFilter is not supported under hardware acceleration, so the sweep needs a
        // software layer.
        if (hasFeature(FEATURE_WIPES)) {
            setLayerType(LAYER_TYPE_SOFTWARE, progressPaint)
        }

        if (hasFeature(FEATURE_SNOW)) {
            progressCar = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_progress_running_to_paused_progress_snow
            )
        }

        if (hasFeature(FEATURE_GRADIENT_MASK)) {
            progressGradientMask = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_progress_running_to_paused_bg,
                BitmapFactory.Options().apply {
                    // RGB_565 drops alpha, halving memory for this opaque backdrop bitmap.
                    inPreferredConfig = Bitmap.Config.RGB_565
                })
            progressMaskDrawable =
                RoundedBitmapDrawableFactory.create(context.resources, progressGradientMask)
            progressMaskDrawable?.cornerRadius = progressRadius
        }
    }

    /**
     * Order matters: the sweep uses SRC_IN against what the fill already drew, and the step lines
     * stay on top.
     */
    override fun onDraw(canvas: Canvas?) {
        drawBackground(canvas)
        drawProgress(canvas)
        if (drawWipes) {
            drawRunningWipes(canvas)
        }
        drawScale(canvas)
    }

    /**
     * Left edge is 0 and right edge subtracts paddingEnd, so only vertical padding and end padding
     * shrink the track.
     */
    private fun drawBackground(canvas: Canvas?) {
        bgRectF.set(
            0f,
            paddingTop.toFloat(),
            (measuredWidth - paddingEnd).toFloat(),
            (measuredHeight - paddingBottom).toFloat()
        )
        canvas?.drawRect(bgRectF, bgPaint)
    }

    private fun drawGradientMask(canvas: Canvas) {
        if (!hasFeature(FEATURE_GRADIENT_MASK)) return
        // The rounded mask is stretched to exactly the current fill bounds each frame.
        progressMaskDrawable?.bounds = Rect(
            progressRectF.left.toInt(),
            progressRectF.top.toInt(),
            progressRectF.right.toInt(),
            progressRectF.bottom.toInt()
        )
        progressMaskDrawable?.draw(canvas)
    }

    private fun drawProgress(canvas: Canvas?) {
        // Example: progress 0.5 on a 400 px view puts the fill's right edge at 200 px.
        val curProgressRight = curProgress * measuredWidth
        progressRectF.set(
            -progressRadius,
            paddingTop.toFloat(),
            curProgressRight,
            (measuredHeight - paddingBottom).toFloat()
        )
        canvas?.drawRoundRect(progressRectF, progressRadius, progressRadius, progressPaint)

        if (canvas != null && drawMaskAndCar) {
            drawGradientMask(canvas)
            drawSnow(canvas, curProgressRight)
        }
    }

    private fun drawRunningWipes(canvas: Canvas?) {
        if (!hasFeature(FEATURE_WIPES)) return
        // Once the sweep has moved fully past the fill's right edge its height is set to zero, so
        // nothing shows.
        if (wipesRect.left >= progressRectF.right) {
            wipesRect.top = 0f
            wipesRect.bottom = 0f
        } else {
            wipesRect.top = progressRectF.top
            wipesRect.bottom = progressRectF.bottom
        }
        // progressPaint is shared with the bar. Color, mask filter and xfermode are set only for
        // this draw and restored right after, with the color set back to its previous value.
        val barColor = progressPaint.color
        // With SRC_IN the white keeps only the pixels already drawn beneath it, and the blur
        // softens its edges.
        progressPaint.color = Color.parseColor("#ffffff")
        progressPaint.maskFilter = wipeBlurMaskFilter
        progressPaint.xfermode = wipePorterDuffMode
        canvas?.drawRoundRect(wipesRect, progressRadius, progressRadius, progressPaint)
        progressPaint.color = barColor
        progressPaint.maskFilter = null
        progressPaint.xfermode = null
    }

    private fun drawScale(canvas: Canvas?) {
        if (!hasFeature(FEATURE_STEP)) return
        // Example: a 700 px wide view without horizontal padding gives 100 px steps and 1.5 dp
        // lines starting at x = 100, 200 ... 600.
        for (i in 1 until stepNum) {
            widthPerStep =
                (measuredWidth - paddingEnd - paddingStart) * 1.0f / stepNum
            canvas?.drawRoundRect(
                widthPerStep * i,
                paddingTop.toFloat() + stepScaleLinePaddingVertical,
                widthPerStep * i + stepScaleLineWidth,
                measuredHeight - paddingBottom.toFloat() - stepScaleLinePaddingVertical,
                stepScaleLineRadius, stepScaleLineRadius,
                scalePaint
            )
        }
    }

    /**
     * Places the bitmap so its right side sits one corner radius left of the fill end, raised by
     * 40 % of its height; gradientMaskPaint makes it fade with the mask.
     */
    private fun drawSnow(canvas: Canvas?, progressRight: Float) {
        if (!hasFeature(FEATURE_SNOW)) return
        val bitmap = progressCar ?: return
        canvas?.save()
        canvas?.translate(0f, -bitmap.height * 0.4f)
        canvas?.drawBitmap(
            bitmap,
            progressRight - bitmap.width - progressRadius,
            paddingTop.toFloat(),
            gradientMaskPaint
        )
        canvas?.restore()
    }

    /**
     * True only when every bit of feature is set in features.
     */
    private fun hasFeature(@Feature feature: Int) = (features and feature) == feature

    private fun initAttrs(attrs: AttributeSet?) {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.TimeProgressBar)
        features = typeArray.getInt(R.styleable.TimeProgressBar_features, 0)
        typeArray.recycle()
    }

    private fun setUpPaint() {
        bgPaint.color = Color.parseColor("#4dFFFFFF")
        scalePaint.color = Color.parseColor("#66FFFFFF")
        scalePaint.style = Paint.Style.FILL
        progressPaint.color =
            Color.parseColor(ProgressController.State.Running.getColor())
        progressPaint.style = Paint.Style.FILL
    }

    private fun startDrawWipes() {
        // Stopping a sweep in progress lets the new run start again from fraction 0.
        wipeWidthAnimator.cancel()
        // the animator is reused, so drop the listeners of the previous run
        wipeWidthAnimator.removeAllUpdateListeners()
        wipeWidthAnimator.removeAllListeners()
        wipeWidthAnimator.duration = WIPES_WIDTH_DURATION
        wipeWidthAnimator.interpolator = AccelerateInterpolator()
        wipeWidthAnimator.addUpdateListener {
            // Moves the sweep from just left of the fill (left = -radius - width at fraction 0)
            // across the whole view width, accelerating, and clips its right side at the fill's
            // end.
            wipesRect.left =
                progressRectF.left - WIPES_WIDTH_DEF + it.animatedFraction * measuredWidth
            wipesRect.right = wipesRect.left + WIPES_WIDTH_DEF
            if (wipesRect.right > progressRectF.right) {
                wipesRect.right = progressRectF.right
            }
            invalidate()
        }
        wipeWidthAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // The next sweep is scheduled only if the state is still Running; otherwise the loop
            // stops here.
            override fun onAnimationEnd(animation: Animator) {
                drawWipes = false
                timer.removeCallbacks(drawWipesRunnable)
                if (curState == ProgressController.State.Running) {
                    timer.postDelayed(drawWipesRunnable, WIPES_INTERVAL)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                timer.removeCallbacks(drawWipesRunnable)
                drawWipes = false
            }

            override fun onAnimationStart(animation: Animator) {
                drawWipes = true
            }
        })
        wipeWidthAnimator.start()
    }

    /**
     * While the state is not Running it re-checks every WIPES_WIDTH_DURATION instead of starting a
     * sweep.
     */
    private val drawWipesRunnable: Runnable = object : Runnable { override fun run() {
        if (curState != ProgressController.State.Running) {
            timer.postDelayed(this, WIPES_WIDTH_DURATION)
            return
        }
        startDrawWipes()
    } }

    /**
     * The view's context must be a LifecycleOwner or the cast throws; observers then live as long
     * as that owner.
     */
    fun attachController(controller: T) {
        progressController = controller
        controller?.addStateObserver(context as LifecycleOwner) {
            // Repeated notifications of the same state are dropped, so animations are not
            // restarted.
            if (curState != it)
                setState(it)
        }
        progressController?.addProgressObserver(context as LifecycleOwner) {
            // Progress is read back from the controller, not from the observed value, and only
            // applied while Running or PreStop.
            if (curState == ProgressController.State.Running || curState == ProgressController.State.PreStop) {
                setProgress(progressController?.getProgress() ?: 0f)
            }
        }
    }

    /**
     * Stops all animation and pending sweeps so no callbacks touch the view after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (curArgbAnim?.isRunning == true) {
            curArgbAnim?.cancel()
        }
        wipeWidthAnimator.cancel()
        timer.removeCallbacks(drawWipesRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single pending sweep runnable when the view is reattached.
        if (curState == ProgressController.State.Running) {
            timer.removeCallbacks(drawWipesRunnable)
            timer.post(drawWipesRunnable)
        }
    }

    /**
     * Clears progress and the record flag and stops any color animation, but leaves the current
     * state and color as they are.
     */
    fun reset() {
        setProgress(0f)
        hadPostVideoTime = false
        if (curArgbAnim?.isRunning == true) {
            curArgbAnim?.cancel()
        }
    }

    fun setProgress(progress: Float) {
        curProgress = progress
        // Every call at or above half under a VoteTimeController records the current play time
        // again.
        if (curProgress >= 0.5f && progressController is VoteTimeController) {
            hadPostVideoTime = true
            VideoPlayTimeRecorder.recordCurrent()
        }
        invalidate()
    }

    fun setState(state: ProgressController.State) {
        curState = state
        when (state) {
            ProgressController.State.Running -> {
                // Zero duration sets the Running color at once; the sweep loop starts and the
                // stop-time overlays are hidden.
                animateTo(ProgressController.State.Running, 0)
                timer.post(drawWipesRunnable)
                drawMaskAndCar = false
            }

            ProgressController.State.Stop -> {
                progressPaint.color =
                    Color.parseColor(ProgressController.State.Stop.getColor())
            }

            ProgressController.State.PreStop -> {
                // Sweeps stop and the color fades to the Stop color over the controller's
                // timePerStep, or at once with no controller.
                timer.removeCallbacks(drawWipesRunnable)
                animateTo(
                    ProgressController.State.Stop,
                    progressController?.timePerStep ?: 0
                )
            }

            ProgressController.State.Completed -> {
                // Completion forces a full bar and cancels any color fade so the Completed color
                // is not overwritten.
                setProgress(1f)
                curArgbAnim?.cancel()
                progressPaint.color =
                    Color.parseColor(ProgressController.State.Completed.getColor())
                drawMaskAndCar = false
            }
        }
        invalidate()
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
