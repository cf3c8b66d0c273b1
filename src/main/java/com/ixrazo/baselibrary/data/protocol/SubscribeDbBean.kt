package com.ixrazo.baselibrary.data.protocol

/** A subscribed column in the subscriptions list; 1 in [subscribe_status] is subscribed. */
data class SubscribeDbBean(
    val id: Int,
    val title: String,
    val logo: String,
    var subscribers_num: Int,
    var subscribe_status: Int
)
