/*
 * Holds the string labels used to tag where a video comes from.
 */
package com.zj.rebuild.partition.base

object Constance {
    /** 短剧视频来源 */
    const val VIDEO_FROM_SHORT_SERIES = "short_video_series"
    /**电视剧视频来源*/
    const val VIDEO_FROM_TV_SERIES = "tv_series"
    /** 普通视频来源 */
    const val VIDEO_FROM_VIDEO = "normal"
}
