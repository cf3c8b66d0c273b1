/*
 * Parcelable holder for one ranking board's fields; every property is nullable and defaults to
 * null, so a no-argument construction works.
 */
package com.zj.provider.service.partition.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ChannelRankInfo(
    var dataType: Int? = null,
    var id: Int? = null,
    var channelId: Int? = null,
    var leaderboardName: String? = null,
    var des: String? = null,
    var leaderboardType: Int? = null,
    var partitionId: Int? = null
) : Parcelable
