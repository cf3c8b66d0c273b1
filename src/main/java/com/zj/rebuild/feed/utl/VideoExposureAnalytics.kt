package com.zj.rebuild.feed.utl

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Schedules a message on the main looper 3 seconds after a video is added, keyed by the hash of
 * its id. A caller can cancel it before it is delivered.
 */
object VideoExposureAnalytics {
    private val handler = Handler(Looper.getMainLooper()) {
        false
    }

    /**
     * 添加新的视频到延时任务队列里,消息标识为id的＜hashCode＞
     * @param id 视频id
     * @param bean 视频信息
     */
    fun addNewVideo(id: String,bean:VideoExposureInfo){
        val msg = Message.obtain()
        msg.what = id.hashCode()
        msg.obj = bean
        handler.sendMessageDelayed(msg, 3000L)
    }

    /**
     * 取消该视频的延时任务
     * @param id 视频id
     */
    fun cancelExposure(id:String){
        // Removes every pending message with this hash. Repeated adds of one id, or different ids
        // with equal hashes, are all cancelled together.
        handler.removeMessages(id.hashCode())
    }

    data class VideoExposureInfo(
        val pageTitle: String?,
        val channel: String?,
        val duration: String?,
        val videoContentId: String?,
        val videoUserId: String?,
        val videoType: String?,
        val videoId: String?,
        val category: String? = "",
    )
}
