package com.zj.provider.service.partition.beans

import com.zj.provider.service.im.IMRecommendMoreVInfo

/**
 * A block of a channel or partition page; [componentType] tells how it is shown. The lists that
 * a block loads are kept on it, so that a rebind shows them again without a request.
 */
class ComponentInfo {
    var id: Int = 0
    var componentType: Int? = null
    var componentName: String? = null
    var subscriptionItems: List<ChannelInfo?>? = null
    var clapHouseItems: List<IMRecommendMoreVInfo?>? = null
}
