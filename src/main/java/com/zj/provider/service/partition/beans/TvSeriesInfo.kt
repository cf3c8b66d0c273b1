package com.zj.provider.service.partition.beans

/**
 * 剧集 元数据
 */
class TvSeriesInfo : BaseSeriesInfo() {
}
