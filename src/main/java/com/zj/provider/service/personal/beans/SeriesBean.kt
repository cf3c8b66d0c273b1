package com.zj.provider.service.personal.beans

class SeriesBean {
    /**
     * seriesId : 0
     * userId : string
     * description : string
     * channelId : 0
     * channelName : string
     * partitionId : 0
     * partitionName : string
     * area : string
     * status : 0
     * finishStatus : 0
     * episodes : 0
     * thumbnail : string
     * seriesName : string
     */
    var seriesId: Int? = null
    /**
     * userId is a String here, unlike the Int userid used by the personal endpoints.
     */
    var userId: String? = null
    var description: String? = null
    var channelId: Int? = null
    var channelName: String? = null
    var partitionId: Int? = null
    var partitionName: String? = null
    var area: String? = null
    var status: Int? = null
    var finishStatus: Int? = null
    var episodes: Int? = null
    var thumbnail: String? = null
    var seriesName: String? = null

    /**
     * Per-series statistics; both the list and each of its entries may be null.
     */
    var hotData: List<SeriesHotDataBean?>? = null
}
