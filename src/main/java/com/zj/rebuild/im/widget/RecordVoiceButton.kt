/*
 * A round widget that records microphone audio into a timestamped AAC file in the cache directory,
 * draws a progress ring while it records, and plays the result back through an embedded
 * VoicePlayView. Clicks move the status through its states: Normal starts recording, Recording
 * cancels the animator, and Complete plays the file and then returns to Complete. One
 * ValueAnimator sweeps 0 to 360 degrees over maxDuration. It both times the recording and feeds
 * the arc, and when it ends, whether it finishes or is cancelled, it calls stopRecord, which picks
 * Complete or Normal. Every status assignment updates playView visibility and notifies
 * statusChanged.
 */
package com.zj.rebuild.im.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.ixrazo.baselibrary.ext.px
import com.zj.rebuild.R
import com.zj.rebuild.im.VoicePlayer
import java.io.File
import kotlin.jvm.JvmOverloads
import kotlin.math.max

class RecordVoiceButton @JvmOverloads constructor(context: Context,
                                                  attributeSet: AttributeSet? = null,
                                                  defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {

    companion object {
        const val MaxDuration = 60000L
    }

    /**
     * Recording cap in milliseconds, used as the animator duration, so the ring completes its
     * sweep exactly when this time runs out; it must be set before recording starts.
     */
    var maxDuration = 60 * 1000L
    /**
     * Stroke width of both ring paints, also used to inset the progress rectangle so the stroke
     * stays inside the view.
     */
    private val outWidth = 8.px.toFloat()
    private val outPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#163EC093")
        strokeWidth = outWidth
        style = Paint.Style.STROKE
    }
    private val progressPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#3EC093")
        strokeWidth = outWidth
        style = Paint.Style.STROKE
    }
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#3EC093")
        style = Paint.Style.FILL
    }

    private val normalImage by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.im_record_voice_normal)
    }
    /**
     * Built on the first draw with a non-zero width and never rebuilt; its height is also taken
     * from width.
     */
    private var progressRect: RectF? = null
    /**
     * Arc sweep in degrees, from 0 to 360.
     */
    private var progress = 0f
    private var recordAnim: ValueAnimator? = null
    private var recorder: MediaRecorder? = null
    private var aacFile: File? = null
    private var startTime: Long = 0L
    private val outCircleRadius = (54.px / 2).toFloat()
    private val inCircleRadius = (24.px / 2).toFloat()
    private val imagePaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val playView: VoicePlayView

    /**
     * Whole seconds, truncated: a 1999 ms recording gives 1, and anything under a second is reset
     * to 0.
     */
    var voiceDuration = 0L
        private set

    var statusChanged: ((RecordStatus) -> Unit)? = null

    /**
     * Side effects run on every assignment, even when the value is the same, so listeners can
     * receive repeated states.
     */
    var status: RecordStatus = RecordStatus.Normal
        set(value) {
            field = value
            playView.visibility = if (value is RecordStatus.Playing || value == RecordStatus.Complete) {
                View.VISIBLE
            } else {
                View.GONE
            }
            statusChanged?.invoke(value)
        }

    private fun generateFile() = File(context.cacheDir, "${System.currentTimeMillis()}.aac")

    init {
        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
        playView = VoicePlayView(context)
        playView.visibility = View.GONE
        addView(playView, LayoutParams(24.px, 24.px))
        // Clears the ViewGroup default of skipping its own drawing, so the circles in dispatchDraw
        // appear.
        setWillNotDraw(false)
        setOnClickListener {
            when (status) {
                RecordStatus.Normal -> startRecord()
                is RecordStatus.Recording -> recordAnim?.cancel()
                RecordStatus.Complete -> {
                    // Status is set to Playing before playback starts so that playView becomes
                    // visible; the completion callback restores Complete.
                    status = RecordStatus.Playing(0)
                    aacFile?.let { file ->
                        playView.play(file) {
                            status = RecordStatus.Complete
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 开始录音
     */
    private fun startRecord() {
        VoicePlayer.stop()
        progress = 0f
        // The recorder is reused across takes, and reset returns it to its initial state so it can
        // be configured again.
        if (recorder == null) {
            recorder = MediaRecorder()
        }
        aacFile = generateFile()
        // MediaRecorder needs this order: source, then format, encoder, output file, prepare and
        // start.
        recorder?.reset()
        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        aacFile?.let { file ->
            recorder?.setOutputFile(file.absolutePath)
        }
        recorder?.prepare()
        recorder?.start()
        // The start time is taken after start(), so elapsed times leave out the prepare delay.
        startTime = System.currentTimeMillis()
        status = RecordStatus.Recording(0)
        recordAnim?.cancel()
        recordAnim = ValueAnimator.ofFloat(0f, 360f)
        recordAnim?.duration = maxDuration
        // A null interpolator makes progress linear in time: 30 s into a 60 s cap, progress is 180
        // degrees.
        recordAnim?.interpolator = null
        recordAnim?.start()
        recordAnim?.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
            // Reassigned on every frame, so statusChanged fires once per animation frame with the
            // current elapsed milliseconds.
            status = RecordStatus.Recording((System.currentTimeMillis() - startTime).toInt())
        }
        recordAnim?.addListener(object : Animator.AnimatorListener {
            // Runs both when maxDuration elapses and after cancel(), so every way of ending a
            // recording goes through stopRecord.
            override fun onAnimationEnd(animator: Animator) {
                stopRecord()
            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }
        })

    }

    /**
     * 停止录音
     */
    private fun stopRecord() {
        status = RecordStatus.Recording((System.currentTimeMillis() - startTime).toInt())
        voiceDuration = (System.currentTimeMillis() - startTime)/1000
        // stop() can throw; the recorder is then released and nulled, so the next startRecord
        // builds a new one.
        try {
            recorder?.stop()
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
        }
        // Takes under a second are discarded: 800 ms gives 0, so the status returns to Normal and
        // the file is deleted.
        if (voiceDuration < 1) {
            status = RecordStatus.Normal
            progress = 0f
            voiceDuration = 0L
            if (aacFile?.exists() == true) { //录制失败或时长不足 删除文件
                aacFile?.delete()
            }
            aacFile = null
        } else {
            status = RecordStatus.Complete
            // Progress never goes above 360, so this shows the ring full.
            progress = max(progress, 360f)
        }
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The radius leaves room for the stroke: with width 200 and outWidth 8 the radius is 96,
        // and the stroke spans 92 to 100 from the centre.
        canvas?.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), (width - outWidth) / 2, outPaint)
        if (progressRect == null && width > 0) {
            progressRect = RectF(outWidth / 2, outWidth / 2, width - outWidth / 2, width - outWidth / 2)
        }
        when (status) {
            RecordStatus.Normal -> {
                canvas?.drawBitmap(normalImage,
                        (width / 2 - normalImage.width / 2).toFloat()
                        , (height / 2 - normalImage.height / 2).toFloat()
                        , imagePaint)
            }
            is RecordStatus.Recording -> {
                //绘制录音中的内圈
                canvas?.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), inCircleRadius, circlePaint)
            }
            is RecordStatus.Complete -> {
                //绘制录音完成后的圈圈
                canvas?.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), outCircleRadius, circlePaint)
            }
            else -> {}
        }
        if (status is RecordStatus.Recording) {
            // The arc starts at 270 degrees, the top of the circle, and sweeps clockwise by
            // progress degrees.
            progressRect?.let { canvas?.drawArc(it, 270f, progress, false, progressPaint) }
        }
        // Children are drawn last, so playView appears on top of the circles.
        super.dispatchDraw(canvas)
    }

    fun getVoiceFile(): File? {
        // && binds tighter than ||, so the file is returned when it exists and status is Complete,
        // or whenever status is Playing.
        if (aacFile != null && status == RecordStatus.Complete || status is RecordStatus.Playing) {
            return aacFile
        } else {
            return null
        }
    }

    /**
     * Only the status is reset; the old aacFile is kept, but getVoiceFile returns null until a new
     * take completes.
     */
    fun reRecord() {
        status = RecordStatus.Normal
    }

    fun release() {
        recorder?.release()
        recorder = null
    }

    /**
     * During Recording the recorder is stopped first. The cancel below still calls stopRecord
     * through onAnimationEnd, which stops the recorder a second time, and the final assignment
     * then leaves the status Normal whatever stopRecord chose.
     */
    fun stop() {
        when (status) {
            is RecordStatus.Recording -> {
                try {
                    recorder?.stop()
                } catch (e: Exception) {
                    recorder?.release()
                    recorder = null
                }
            }
            is RecordStatus.Playing -> {
                playView.stop()
            }
            else -> {}
        }
        recordAnim?.cancel()
        recordAnim = null
        status = RecordStatus.Normal
        postInvalidate()
    }
}
