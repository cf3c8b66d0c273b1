/*
 * Holds a partition's name, id and channelNum. The name defaults to empty and the id to -1.
 */
package com.zj.provider.service.partition.beans

/**
 * 视频合集分区bean类
 */
class VideoPartitionBean {
    var partitionName = ""
    var partitionId: Int? = -1
    var channelNum: Int? = null
}
