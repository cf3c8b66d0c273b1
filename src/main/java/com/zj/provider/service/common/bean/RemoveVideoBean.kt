package com.zj.provider.service.common.bean

/**
 * The body of a request that removes one of the user's videos.
 */
class RemoveVideoBean {
    var id: String? = null
}
