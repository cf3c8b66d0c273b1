package com.zj.provider.service.partition.beans

import com.zj.provider.service.home.feed.beans.VideoSource

/**
 * 单集详情
 */
class EpisodesInfo : VideoSource() {
}
