package com.zj.browse.bean

/**
 * MWebView游戏信息
 */
data class CCGameInfo(
    var url: String,
    var apiHost: String,
    var group: String? = "",
    var id: Int = 0,
    var name: String,
    var propsPrice: Int = 0,
    var rankDueTime: Long = 0,
    var key: String,
    var type: String?, // 0域名 1钥匙
    var isSmallGame: Boolean = false
)
