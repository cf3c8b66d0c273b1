/*
 * Wraps an inflated voice-recording panel. The RecordVoiceButton reports its state through a
 * callback into status, and the status setter updates the delete and upload buttons, the seconds
 * label and the status text, then tells listener. Close stops recording and asks the listener to
 * close the panel. Delete asks the button to record again. Upload passes the recorded file and its
 * duration to the listener. isReply sets the button's maximum duration.
 */
package com.zj.rebuild.im.widget

import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.rebuild.im.imAvoidDoubleClick

class RecordVoiceView(view: View) {

    var status: RecordStatus = RecordStatus.Normal
        set(value) {
            // Setting an equal value does nothing, and listener is not notified.
            if (field != value) {
                field = value
                when (field) {
                    RecordStatus.Normal -> {
                        deleteButton.visibility = View.GONE
                        uploadButton.visibility = View.GONE
                        seconds.text = "0s"
                        statusText.text = close.context.getString(R.string.tap_to_record)
                    }
                    is RecordStatus.Recording -> {
                        deleteButton.visibility = View.GONE
                        uploadButton.visibility = View.GONE
                        // The value is cut to whole seconds, so 2500 ms shows as 2s.
                        seconds.text = "${(field as RecordStatus.Recording).milliseconds / 1000}s"
                        statusText.text = close.context.getString(R.string.im_recording)
                    }
                    // Complete keeps the seconds and status text that were last set.
                    RecordStatus.Complete -> {
                        deleteButton.visibility = View.VISIBLE
                        uploadButton.visibility = View.VISIBLE
                    }
                    is RecordStatus.Playing -> {

                    }
                }
                listener?.statusChanged(value)
            }
        }

    var isReply: Boolean = false
        set(value) {
            field = value
            // Reply recordings are capped at 60000 ms and other recordings at 180000 ms.
            record.maxDuration = (if (value) 1000 * 60 else 1000 * 60 * 3).toLong()
        }

    var listener: RecordVoiceListener? = null

    private val deleteButton: View = view.findViewById(R.id.im_record_voice_delete)
    private val uploadButton: View = view.findViewById(R.id.im_record_voice_upload)
    private val seconds: TextView = view.findViewById(R.id.im_record_voice_seconds)
    private val statusText: TextView = view.findViewById(R.id.im_record_voice_status)
    private val record: RecordVoiceButton = view.findViewById(R.id.im_record_voice_record)
    private val close: View = view.findViewById(R.id.im_record_voice_close)

    init {
        // Every view update and listener notification starts here, through the status setter.
        record.statusChanged = { status = it }

        deleteButton.setOnClickListener { record.reRecord() }
        close.setOnClickListener {
            stop()
            listener?.closeRecordView()
        }
        uploadButton.setOnClickListener {
            imAvoidDoubleClick {
                // If the button returns no file, nothing is uploaded.
                record.getVoiceFile()?.also {
                    listener?.upload(it, record.voiceDuration)
                }
            }
        }
    }

    fun release() {
        record.release()
    }

    fun stop() {
        record.stop()
    }
}
