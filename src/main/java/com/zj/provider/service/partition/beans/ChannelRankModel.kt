/*
 * Pairs a nullable numeric type with a nullable list of ChannelRankInfo entries.
 */
package com.zj.provider.service.partition.beans

class ChannelRankModel {
    var type: Int? = null
    var list: List<ChannelRankInfo>? = null
}
