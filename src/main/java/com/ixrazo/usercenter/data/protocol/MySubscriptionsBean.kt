package com.ixrazo.usercenter.data.protocol

import com.ixrazo.baselibrary.data.protocol.SubscribeDbBean

/**
 * @描述 我的订阅bean
 */
data class MySubscriptionsBean(
    val list: List<SubscribeDbBean>
)
