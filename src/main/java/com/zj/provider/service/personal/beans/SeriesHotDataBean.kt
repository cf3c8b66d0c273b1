/*
 * Holds per-series engagement counts. Each is nullable and null until set, unlike the zero
 * defaults in VideoPartitionHotDataInfo.
 */
package com.zj.provider.service.personal.beans

class SeriesHotDataBean {
    var seriesId: Int? = null
    var exposureNum: Int? = null
    var viewNum: Int? = null
    var clapNum: Int? = null
    var barrageNum: Int? = null
    var favoriteNum: Int? = null
    var shareNum: Int? = null
}
