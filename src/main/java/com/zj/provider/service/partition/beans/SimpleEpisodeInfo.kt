/*
 * Episode summary whose nullable fields start at zero or empty string rather than null; its
 * sourceId is what SeriesDetailModel.Episode exposes.
 */
package com.zj.provider.service.partition.beans

class SimpleEpisodeInfo {

    var id: Int? = 0

    /**
     * 	"seriesId":8848,
    "id":9002,
    "sourceId":"DBN-129-1",
    "episode":1,
    "seriesName":"我的互联网校花"
     */
    var seriesId: Int? = 0
    var seriesName: String? = ""
    var sourceId: String? = ""
    var episode: Int? = 0
}
