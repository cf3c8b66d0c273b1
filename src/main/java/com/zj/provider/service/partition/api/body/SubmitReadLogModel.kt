/*
 * Request body for submitting a short or TV series read log.
 */
package com.zj.provider.service.partition.api.body

class SubmitReadLogModel {
    var sourceId: String? = null
    var episode: Int? = null
    var seriesId: Int? = null
    var viewDuration: Long? = null

}
