package com.zj.provider.service.partition.beans

/**
 * 相关视频 要跳转到播放界面使用得数据
 */
class SeriesVideoInfo {
    /**
     * 当前分集
     */
    var episodeIndex: Int? = null

    /**
     * 剧集id
     */
    var seriesId: String? = null

    /**
     * 剧集名字
     */
    var seriesName: String? = null
}
