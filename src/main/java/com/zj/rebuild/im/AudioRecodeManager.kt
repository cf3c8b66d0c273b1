/*
 * Records microphone audio to a file under folderPath through one shared MediaRecorder, and
 * reports to one optional listener. startRecord sets up and starts the recorder, then begins a
 * loop that reports a level and the elapsed time every SPACE ms. The loop ends on its own once the
 * recorder field is null. stopRecord and cancelRecord tear the recorder down: the first reports
 * the file and its duration, and the second deletes the file.
 */
package com.zj.rebuild.im

import android.media.MediaRecorder
import android.os.Handler
import java.io.File

/**
 * 录音功能
 */
class AudioRecodeManager private constructor(private val folderPath: String) {

    private var filePath: String? = null
    private var mMediaRecorder: MediaRecorder? = null
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var onAudioStatusUpdateListener: OnAudioStatusUpdateListener? = null

    /**
     * 录制语音最大时长
     */
    private val MAX_LENGTH = 1000 * 180
    private val BASE = 1
    private val SPACE = 100L

    /**
     * Handler() with no argument binds to the looper of the thread that first calls getInstance,
     * so that thread needs a looper, and the level loop runs on it.
     */
    private val mHandler = Handler()
    private val mUpdateMicStatusTimer = Runnable { updateMicStatus() }

    /**
     * 生成录音文件名
     */
    private fun generalFileName(): String {
        return String.format("%d.amr", System.currentTimeMillis())
    }

    private fun updateMicStatus() {
        if (mMediaRecorder != null) {
            try {
                // maxAmplitude runs from 0 to 32767, so integer division maps it to 1..8; for
                // example, 16384 gives 1 + 131072/32768 = 5.
                val db = BASE + 8 * (mMediaRecorder!!.maxAmplitude) / 32768
                if (onAudioStatusUpdateListener != null) {
                    onAudioStatusUpdateListener!!.onUpdate(
                        db,
                        System.currentTimeMillis() - startTime
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reschedules itself while a recorder exists; once stop, release or cancel sets the
            // field to null, the next tick posts nothing more.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE)
        }
    }

    /**
     * Returns null once recording has started, or the thrown exception after the recorder has been
     * released and onException has been called.
     */
    fun startRecord(): Exception? {
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        try {
            // 设置音频源
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            // 设置输出格式和编码格式
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC)
            val dir = File(folderPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The file is named after the current millisecond time, so each start writes a new
            // file.
            filePath = File(dir, generalFileName()).absolutePath
            mMediaRecorder?.setOutputFile(filePath)
            mMediaRecorder?.setMaxDuration(MAX_LENGTH)
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
            // startTime is set only after start succeeds, and both onUpdate and stopRecord measure
            // from it.
            startTime = System.currentTimeMillis()
            updateMicStatus()
            return null
        } catch (e: Exception) {
            mMediaRecorder?.release()
            mMediaRecorder = null
            if (onAudioStatusUpdateListener != null) {
                onAudioStatusUpdateListener!!.onException(e)
            }
            return e
        }
    }

    /**
     * Returns the length in ms, or 0 without touching state when nothing is recording; onStop
     * receives the path before filePath is cleared.
     */
    fun stopRecord(): Long {
        if (mMediaRecorder == null) {
            return 0L
        }
        endTime = System.currentTimeMillis()
        try {
            mMediaRecorder?.stop()
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
            if (onAudioStatusUpdateListener != null) {
                onAudioStatusUpdateListener?.onStop(this.filePath, endTime - startTime)
            }
            filePath = ""
        } catch (e: Exception) {
            // If stop threw, the recorder is still set, so it is reset and released and its
            // partial file is deleted.
            if (mMediaRecorder != null) {
                mMediaRecorder?.reset()
                mMediaRecorder?.release()
                mMediaRecorder = null

                val error = filePath?.let { File(it) }
                if (error!!.exists()) {
                    error.delete()
                }
            }
            filePath = ""
        }
        return endTime - startTime
    }

    fun release() {
        if (mMediaRecorder != null) {
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
        }
    }

    /**
     * Unlike stopRecord, this deletes the output file and notifies no listener.
     */
    fun cancelRecord() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder?.stop()
                mMediaRecorder?.reset()
                mMediaRecorder?.release()
                mMediaRecorder = null
            }
            val file = File(filePath!!)
            if (file.exists()) file.delete()
            filePath = ""
        } catch (e: Exception) {
            if (mMediaRecorder != null) {
                mMediaRecorder?.reset()
                mMediaRecorder?.release()
                mMediaRecorder = null
            }
        }
    }

    /**
     * Stops any recording, then removes a pending level tick so that none runs later.
     */
    fun destroy() {
        stopRecord()
        mHandler.removeCallbacks(mUpdateMicStatusTimer)
    }

    interface OnAudioStatusUpdateListener {
        fun onUpdate(db: Int, time: Long)
        fun onStop(filePath: String?, time: Long)
        fun onException(e: Exception?)
    }

    fun setOnAudioStatusUpdateListener(onAudioStatusUpdateListener: OnAudioStatusUpdateListener) {
        this.onAudioStatusUpdateListener = onAudioStatusUpdateListener
    }

    companion object {
        @Volatile
        private var instance: AudioRecodeManager? = null

        /**
         * Only the first call's folderPath takes effect, and later calls return the same instance
         * whatever the argument; double-checked locking on the volatile field stops concurrent
         * first calls from creating two.
         */
        fun getInstance(folderPath: String): AudioRecodeManager {
            var manager = instance
            if (manager == null) {
                synchronized(this) {
                    manager = instance
                    if (manager == null) {
                        manager = AudioRecodeManager(folderPath)
                        instance = manager
                    }
                }
            }
            return manager!!
        }
    }
}
