package com.zj.provider.common.utils.upload

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * The bar on top of the screen that follows a video upload: its cover, its title and the upload's
 * state (the percentage while it runs); it goes away a moment after the upload has ended.
 */
object UploadNotifyPop {

    enum class UploadingState(val text: String) {
        UP_LOADING("Uploading"), SUCCESS("Uploaded"), FAILED("Upload failed"), CANCELED("Upload canceled");

        var progress: Int = 0
            private set

        fun withProgress(percent: Int) = apply { progress = percent.coerceIn(0, 100) }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var bar: LinearLayout? = null
    private var stateView: TextView? = null
    var uploadId: String? = null
        private set

    var state: UploadingState = UploadingState.UP_LOADING
        set(value) {
            field = value
            handler.post { render() }
        }

    @JvmName("setStateOf")
    fun setState(state: UploadingState) {
        this.state = state
    }

    fun show(context: Context, uploadId: String, coverPath: String?, title: String?) {
        val activity = context as? Activity ?: return
        dismiss()
        this.uploadId = uploadId
        val density = activity.resources.displayMetrics.density
        val cover = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        Glide.with(activity).load(coverPath).into(cover)
        val titleView = TextView(activity).apply { text = title ?: ""; setTextColor(Color.WHITE); maxLines = 1 }
        val status = TextView(activity).apply { setTextColor(Color.parseColor("#FEA30F")) }
        val texts = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((8 * density).toInt(), 0, 0, 0)
            addView(titleView)
            addView(status)
        }
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.parseColor("#CC000000"))
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(cover, LinearLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt()))
            addView(texts)
        }
        (activity.window.decorView as? ViewGroup)?.addView(
            layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        bar = layout
        stateView = status
        state = UploadingState.UP_LOADING.withProgress(0)
    }

    private fun render() {
        val view = stateView ?: return
        val s = state
        view.text = if (s == UploadingState.UP_LOADING) "${s.text} ${s.progress}%" else s.text
        if (s != UploadingState.UP_LOADING) handler.postDelayed({ dismiss() }, 2000)
    }

    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        bar?.let { (it.parent as? ViewGroup)?.removeView(it) }
        bar = null
        stateView = null
    }
}
