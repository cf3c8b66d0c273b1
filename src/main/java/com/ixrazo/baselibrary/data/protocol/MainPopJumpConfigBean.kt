package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

/**
 * 描述　: 首页弹窗活动配置
 */
data class MainPopJumpConfigBean(
    var id: Int? = 0,
    var area: String? = "",
    var name: String? = "",
    var img: String? = "",
    var jumpUrl: String? = "",
    var jumpType: Int? = 0,
    var endTime: Long? = 0L,
    var beginTime: Long? = 0L,
    var status: Int? = 0,
    var onlyCreator: Int? = 0,
    var operatorName: String? = "",
    var operatorTime: Long? = 0L,
    var displayMode: Int = -1
): Serializable
