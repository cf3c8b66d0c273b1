/*
 * A popup centred over the given view that shows voice-recording feedback. It has two states: a
 * recording state with an animation and elapsed time, and a cancel state. The content is inflated
 * in init, so the lateinit views are set before any public method can run. Callers switch between
 * showInputContent and showCancel while recording, and call onDismiss to return to the recording
 * state, stop the animation and reset the time before hiding.
 */
package com.zj.rebuild.im.widget

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.imUi.widget.VoicePlayView
import com.zj.rebuild.R

class AudioInputPopWindow(val view: View) : PopupWindow() {
    private lateinit var mLlRecording: LinearLayout
    private lateinit var mPlayView: VoicePlayView
    private lateinit var mTvMessage: TextView
    private lateinit var mTvTime: TextView
    private lateinit var mIvCancel: ImageView
    private lateinit var mRootLlView: LinearLayout

    init {
        setBackgroundDrawable(ColorDrawable())
        initView(view)
    }

    private fun initView(v: View) {
        if (isShowing) dismiss()
        contentView = LayoutInflater.from(v.context)
            .inflate(R.layout.im_pop_audio_input, null, false)
        mRootLlView = contentView.findViewById(R.id.et_audio_input_ll_root_view)
        mIvCancel = contentView.findViewById(R.id.et_audio_input_iv_image)
        mTvTime = contentView.findViewById(R.id.et_audio_input_tv_time)
        mTvMessage = contentView.findViewById(R.id.et_audio_input_tv_text)
        mLlRecording = contentView.findViewById(R.id.et_audio_input_ll_recording)
        mPlayView = contentView.findViewById(R.id.et_audio_input_iv_animation)
        // Fixed width of 150dp, and the height follows the content.
        width = SizeUtils.dp2px(v.context, 150f)
        height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Resets first, so the next show starts from the recording state with time 0:00.
     */
    fun onDismiss(){
        resetView()
        dismiss()
    }

    fun resetView(){
        showInputContent()
        mPlayView.stop()
        updateTimeText("0:00")
    }

    /**
     * 展示
     */
    fun show() {
        showAtLocation(view, Gravity.CENTER, 0, 0)
        // The check stops a second show call from restarting an animation that is already running.
        if (!mPlayView.isAnim) mPlayView.play()
    }

    /**
     * 展示取消样式
     */
    fun showCancel() {
        // Changes the background, swaps the recording area for the cancel icon, and replaces the
        // message. showInputContent undoes each of these changes.
        mRootLlView.background =
            contentView.context.getDrawable(R.drawable.ui_chat_bg_audio_input_cancel_pop)
        // INVISIBLE rather than GONE, so the layout keeps its size when the state changes.
        mLlRecording.visibility = View.INVISIBLE
        mIvCancel.visibility = View.VISIBLE
        mTvMessage.text = contentView.context.getString(R.string.im_audio_input_cancel_text)
    }

    /**
     * 展示录音文本信息样式
     */
    fun showInputContent() {
        mRootLlView.background =
            contentView.context.getDrawable(R.drawable.ui_chat_bg_audio_input_pop)
        mLlRecording.visibility = View.VISIBLE
        mIvCancel.visibility = View.INVISIBLE
        mTvMessage.text = contentView.context.getString(R.string.im_audio_input_message)
    }

    fun updateTimeText(string: String) {
        mTvTime.text = string
    }
}
