package com.zj.provider.service.partition.beans.skeleton

import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.beans.BaseSeriesInfo

/**
 * 为骨架屏设置的视频排行榜Model对象
 */
class RankVideoModel {
    //数据类型
    var dataType = 0

    //作品相关或者关卡id
    var id: Int? = null

    //视频对象
    var videoInfo: VideoSource? = null

    //作品详情内容
    var seriesRespEn: BaseSeriesInfo? = null
}
