package com.zj.provider.service.partition.beans

/**
 * A block of a channel or partition page; [componentType] tells how it is shown.
 */
class ComponentInfo {
    var componentId: Int = 0
    var componentType: Int? = null
    var componentName: String? = null
}
