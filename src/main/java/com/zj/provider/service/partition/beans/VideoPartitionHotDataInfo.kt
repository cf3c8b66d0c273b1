package com.zj.provider.service.partition.beans

/**
 * All counters default to 0, so a missing count reads as zero, not null.
 */
class VideoPartitionHotDataInfo {
    // 曝光数
    var exposureNum = 0

    // 作品id
    var seriesId = 0

    // 点赞数
    var clapNum = 0

    // 播放数
    var viewNum = 0

    // 弹幕数
    var barrageNum = 0

    // 收藏数
    var favoriteNum = 0

    // 分享数
    var shareNum = 0
}
