package com.zj.provider.service.common.bean

/**
 * A banner: its picture, the link it opens and the api host a web page it opens talks to.
 */
class BannerConfigBean {
    var id: Int = 0
    var name: String? = null
    var url: String? = null
    var jumpUrl: String? = null
    var apiHost: String? = null
}
