/*
 * Bundles source id, episode and view duration, all null by default; the companion field is one
 * instance shared across the whole process.
 */
package com.zj.provider.service.partition.beans

//  上报服务器断点信息
class SeriesLogResult {

    var sourceId: String? = null
    var episode: Int? = null
    var viewDuration: Int? = null

    companion object {
        /**
         * 记录开始播放的时候的信息
         */
        var lastPlayingRecordInfo: SeriesLogResult? = null
    }
}
