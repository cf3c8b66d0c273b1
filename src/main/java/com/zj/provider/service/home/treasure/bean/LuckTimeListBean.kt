package com.zj.provider.service.home.treasure.bean

import java.io.Serializable

/**
 * 首页助手列表
 */
data class LuckTimeListBean(
        var apiHost: String,
        var cover: String,
        var group: String?,
        var type: String?,
        var id: Int,
        var key: String,
        var logo: String?,
        var name: String,
        var playerCount: Int,
        var propsCount: Int,
        var propsPrice: Int,
        var rankCycleDays: Int,
        var rankDueTime: Long,
        var specific: Boolean,
        var status: String?,
        var tag: String?,
        var describe: String?,
        var url: String,
        var version: String,
        var requiredWebViewVersion: Int?,//jsVersion
        var groomIndex: Int,            //是否被选中
) : Serializable
