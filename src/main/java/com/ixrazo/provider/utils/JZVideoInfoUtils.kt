/*
 * Builds the PlayerInfoBean the video player carries, either from a DailyClipsBeanEntity or, for
 * content that is not a video, with blank fields and a false final flag.
 */
package com.ixrazo.provider.utils

import cn.jzvd.Jzvd

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.PlayerInfoBean

object JZVideoInfoUtils {
        /**
     * 上传影片信息
     */
    fun getUpLoadVideoInfo(item: DailyClipsBeanEntity,from:String): PlayerInfoBean {
        // Duration takes video_time when it is non-zero and duration otherwise, so video_time 0
        // and duration 95 give "95"; a userid of 0 falls back to userOpenId.
        return PlayerInfoBean(0,if (item.id.isNullOrEmpty()) "" else item.id,if (item.push_type == null) "" else item.push_type,
            Jzvd.STATUS_ON,from, item.listIndex,
            (if (item.video_time!=0L) "${item.video_time}" else "${item.duration}") ,
            if (item.subject.isNullOrEmpty()) item.videoTitle else item.subject,
            if (item.userid !=0) "${item.userid}" else item.userOpenId,0,
            true)
    }
    /**
     *视频信息
     */
    fun getVideoInfo(item: DailyClipsBeanEntity, from:String): PlayerInfoBean {
        // pid is passed only when sourceId is null or empty, and the final flag is true exactly
        // when sourceId is present.
        return PlayerInfoBean(if (item.sourceId.isNullOrEmpty()) item.pid else 0,
            if (item.sourceId.isNullOrEmpty()) "" else item.sourceId,
            if (item.push_type == null) "" else item.push_type,
            Jzvd.STATUS_ON,from, item.listIndex,
            (if (item.video_time!=0L) "${item.video_time}" else "${item.duration}"),
            if (item.subject.isNullOrEmpty()) item.videoTitle else item.subject,
            if (item.userid !=0) "${item.userid}" else item.userOpenId,0,
            !item.sourceId.isNullOrEmpty())
    }
    /**
     *不是视频
     */
    fun getVideoInfo(from:String):PlayerInfoBean{
        return PlayerInfoBean(0,"","",Jzvd.STATUS_ON,from,0,"","","",0,false)
    }
}
