/*
 * Drives press-and-hold voice recording from a button's touch events. A press starts recording and
 * shows a popup. A move above the button's top edge switches to a cancel state. A release or
 * cancel then either stops the recording so it is sent, or discards it. Progress comes back
 * through a listener that is registered on the manager at construction: it updates the popup's
 * elapsed time, stops recording once more than 59 whole seconds have passed, and on stop reports
 * the duration and file path to onVoiceStatus. The flags isRecording, isTimeOut and isErr are
 * shared between the touch path and these callbacks, and each gesture ends by clearing them.
 */
package com.zj.rebuild.im.fragment

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.zj.rebuild.R
import com.zj.rebuild.im.AudioRecodeManager
import com.zj.rebuild.im.widget.AudioInputPopWindow

class AudioRecordeHelper(val mView: View) {
    interface OnVoiceStatus {
        //on 录音时间过程
        fun onVoiceStatus(time: Long, filePath: String?, status: Int)

        //on 录音失败
        fun onVoiceException()
    }

    /**
     * Created on first use, which is the init block's listener registration, with the app cache
     * directory path.
     */
    private val mAudioRecordeManager by lazy {
        AudioRecodeManager.getInstance(mView.context.cacheDir.absolutePath)
    }
    private var mCurrentState = STATE_NORMAL
    private var isRecording = false
    private var isTimeOut = false
    private var isErr = false
    private var audioInputPopWindow: AudioInputPopWindow? = null
    /**
     * Whole seconds, truncated from the manager's milliseconds.
     */
    private var mTime: Long = 0 //s
    private var eventY = 0
    var onVoiceStatus: OnVoiceStatus? = null

    companion object {
        private const val MSG_VOICE_END = 5
        private const val MSG_MXA_TIME = 59L
        const val MSG_VOICE_STOP = 4

        //初始状态
        const val STATE_NORMAL = 1

        //录音状态
        const val STATE_RECORDING = 2

        //取消录音状态
        const val STATE_WANT_TO_CANCEL = 3
    }

    init {
        audioStatusUpdateListener()
    }

    private fun audioStatusUpdateListener() {
        mAudioRecordeManager.setOnAudioStatusUpdateListener(object :
            AudioRecodeManager.OnAudioStatusUpdateListener {
            override fun onException(e: Exception?) {
                // isErr stays set until the next up or cancel event, so those handlers skip their
                // cancel and reset and only clear the flag.
                isErr = true
                mAudioRecordeManager.cancelRecord()
                reset()
                onVoiceStatus?.onVoiceException()
            }

            override fun onUpdate(db: Int, time: Long) {
                // Integer division truncates, e.g. 59,999 ms gives 59, which does not trigger the
                // stop, while 60,000 ms gives 60, which does.
                mTime = time / 1000
                showRemainedTime()
                if (mTime > 59) {
                    // Marks the stop as time-driven, so a later cancel event does not cancel the
                    // recording that was already stopped.
                    isTimeOut = true
                    mAudioRecordeManager.stopRecord()
                }
            }

            override fun onStop(filePath: String?, time: Long) {
                // The status is chosen from mTime, not the time argument: above 59 seconds it is
                // MSG_VOICE_STOP, otherwise MSG_VOICE_END.
                if (mTime > 59) {
                    onVoiceStatus?.onVoiceStatus(mTime, filePath, MSG_VOICE_STOP)
                } else {
                    onVoiceStatus?.onVoiceStatus(mTime, filePath, MSG_VOICE_END)
                }
            }
        })

    }

    /**
     * Clears per-recording state and the popup view, but leaves isErr and mCurrentState untouched.
     */
    private fun reset() {
        mTime = 0
        isRecording = false
        isTimeOut = false
        audioInputPopWindow?.resetView()

    }

    private fun showRemainedTime() {
        // Converts seconds back to milliseconds for the formatter.
        audioInputPopWindow?.updateTimeText(TimeFormatUtils.getFormatMSTime(mTime * 1000))
    }


    /**
     * Only a Button's label changes; any other view, or null, is left as is.
     */
    private fun showText(v: View?, @StringRes text: Int) {
        if (v is Button) {
            v.text = v.context.getString(text)
        }
    }

    fun destroy() {
        mAudioRecordeManager.destroy()
    }

    fun onVoiceEvent(view: View?, event: MotionEvent?) {
        event ?: return
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                eventY = event.x.toInt()
                // The popup is built once, on the first press, and reused for later gestures.
                audioInputPopWindow.let {
                    if (it == null) {
                        audioInputPopWindow = AudioInputPopWindow(mView)
                    }
                }

                audioInputPopWindow?.show()
                showText(view, R.string.ui_input_tap_to_speaking)
                // Recording counts as started only when no error was reported and startRecord
                // returned null; otherwise isRecording stays false, moves are ignored, and a
                // release takes the cancel path.
                val e = mAudioRecordeManager.startRecord()
                if (!isErr && e == null) {
                    isRecording = true
                    mCurrentState = STATE_RECORDING
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isRecording) return
                // 根据x.y的坐标，判断是否想要取消
                if (event.y < 0) {
                    audioInputPopWindow?.showCancel()
                    mCurrentState = STATE_WANT_TO_CANCEL
                    showText(view, R.string.im_audio_input_cancel_text)
                } else {
                    audioInputPopWindow?.showInputContent()
                    mCurrentState = STATE_RECORDING
                    showText(view, R.string.ui_input_release_to_send)
                }
            }

            MotionEvent.ACTION_UP -> {
                audioInputPopWindow?.onDismiss()
                showText(view, R.string.ui_input_tap_to_speaking)
                if (!isErr) {
                    // A release before one whole second has passed (e.g. at 800 ms, mTime is 0),
                    // or with no active recording, discards the audio; in this branch a set
                    // isTimeOut only resets.
                    if (!isRecording || mTime < 1) {
                        if (isTimeOut) {
                            reset()
                            return
                        }
                        mAudioRecordeManager.cancelRecord()

                    } else if (mCurrentState == STATE_RECORDING) {
                        mAudioRecordeManager.stopRecord()
                    } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                        mAudioRecordeManager.cancelRecord()
                    }
                    reset()
                }
                // Cleared at the end of every gesture, so an error only affects the gesture in
                // which it happened.
                isErr = false
            }

            MotionEvent.ACTION_CANCEL -> {
                audioInputPopWindow?.onDismiss()
                showText(view, R.string.ui_input_tap_to_speaking)
                if (!isErr) {
                    // After a timeout the stop already requested is kept rather than cancelled.
                    if (!isTimeOut) mAudioRecordeManager.cancelRecord()
                    reset()
                }
                isErr = false
            }
        }
    }

}
