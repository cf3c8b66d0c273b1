/*
 * Shows a bottom-anchored popup for recording a voice clip and hands the finished file to the
 * upload callback. show binds the layout's views into the lateinit fields. It also routes the
 * record button's status changes into status, whose setter redraws those views. Because of this,
 * status must not be set to a different value before show has run. Only the close button dismisses
 * the popup, and it releases the recorder first.
 */
package com.zj.rebuild.im.widget

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop
import java.io.File

class RecordVoicePop {

    private lateinit var deleteButton: View
    private lateinit var uploadButton: View
    private lateinit var seconds: TextView
    private lateinit var statusText: TextView
    private lateinit var record: RecordVoiceButton

    /**
     * Gets the finished recording with its duration when the upload button is tapped.
     */
    var upload: ((file: File, duration: Long) -> Unit)? = null

    /**
     * A value equal to the current one is ignored. Recording shows whole seconds, so 2500 ms
     * becomes 2s. Complete reveals the delete and upload buttons but keeps the last seconds and
     * status text.
     */
    var status: RecordStatus = RecordStatus.Normal
        set(value) {
            if (value == field) return
            field = value
            if (value == RecordStatus.Normal) {
                deleteButton.visibility = View.GONE
                uploadButton.visibility = View.GONE
                seconds.text = "0s"
                statusText.text = "Tap to record"
            } else if (value is RecordStatus.Recording) {
                deleteButton.visibility = View.GONE
                uploadButton.visibility = View.GONE
                seconds.text = "${value.milliseconds / 1000}s"
                statusText.text = "Recording"
            } else if (value == RecordStatus.Complete) {
                deleteButton.visibility = View.VISIBLE
                uploadButton.visibility = View.VISIBLE
            } else if (value is RecordStatus.Playing) {
                // playback leaves the views unchanged
            }
        }

    fun show(v: View?) {
        val activity = v?.context
        // Nothing is shown unless the view's context is an Activity that is not finishing.
        if (activity == null || activity !is Activity || activity.isFinishing) return

        val cusPop = CusPop.create(v)
            .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
            .contentId(R.layout.im_pop_record_voice)
            .overrideContentGravity(Gravity.BOTTOM)
            .focusAble(true)
            .outsideTouchDismiss(false)
            .dimColor("#00000000")
            .instance()
        cusPop.show { root, pop ->
            deleteButton = root.findViewById(R.id.im_record_voice_delete)
            uploadButton = root.findViewById(R.id.im_record_voice_upload)
            seconds = root.findViewById(R.id.im_record_voice_seconds)
            statusText = root.findViewById(R.id.im_record_voice_status)
            record = root.findViewById(R.id.im_record_voice_record)
            record.statusChanged = {
                status = it
            }
            // The recorder is released before the popup closes. Touching outside the popup cannot
            // dismiss it, so this is the only exit.
            root.findViewById<View>(R.id.im_record_voice_close).setOnClickListener {
                record.release()
                pop.dismiss()
            }

            deleteButton.setOnClickListener {
                record.reRecord()
            }
            uploadButton.setOnClickListener {
                // When no file is returned, upload is not called. The popup stays open after an
                // upload.
                record.getVoiceFile()?.also {
                    upload?.invoke(it, record.voiceDuration)
                }
            }
        }
    }
}
