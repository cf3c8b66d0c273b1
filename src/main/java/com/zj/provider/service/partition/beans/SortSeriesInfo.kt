package com.zj.provider.service.partition.beans

/**
 * 榜单详情 元数据
 */
class SortSeriesInfo : BaseSeriesInfo() {
}
