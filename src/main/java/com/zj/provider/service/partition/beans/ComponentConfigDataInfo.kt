/*
 * Carries one display flag, whether to show the channel name, which defaults to false.
 */
package com.zj.provider.service.partition.beans

class ComponentConfigDataInfo {
    var isShowChannelName: Boolean = false

    companion object {
        /**
         * Builds a new instance with the flag set in one call, since the class takes no
         * constructor parameters.
         */
        fun make(showChannelName: Boolean): ComponentConfigDataInfo {
            val result = ComponentConfigDataInfo()
            result.isShowChannelName = showChannelName
            return result
        }
    }
}
