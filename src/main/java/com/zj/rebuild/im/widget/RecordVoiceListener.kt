/*
 * Declares callbacks for status changes, uploading a finished recording with its duration, and
 * closing the recording view.
 */
package com.zj.rebuild.im.widget

import java.io.File

interface RecordVoiceListener {
    /**
     * 改变 状态
     */
    fun statusChanged(status: RecordStatus)

    /**
     * 完成录制语音文件 进行上传
     */
    fun upload(file: File, duration: Long)

    /**
     * 关闭语音对话框
     */
    fun closeRecordView()
}
