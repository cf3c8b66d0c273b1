/*
 * Pages through one component's content list. Between calls it carries a page index and the id of
 * the last item received. A refresh restarts from page 0 and id -1.
 */
package com.zj.rebuild.partition.factory

import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ComponentContentInfo
import retrofit2.HttpException

class ChannelRankVideoDelegate : CommonVideoListDelegate() {

    var componentId: Int = 0

    private var page: Int = 0
    private var lastId = -1

    override fun request(
        refresh: Boolean,
        response: (isSuccess: Boolean, data: List<ComponentContentInfo>) -> Unit
    ) {

        val currentPage = if (refresh) 0 else page
        val currentLastId = if (refresh) -1 else lastId

        PartitionApi.getComponentListContentInfo(
            componentId,
            currentLastId,
            0,
            currentPage,
            10
        ) { success: Boolean, data: List<ComponentContentInfo?>?, _: HttpException? ->
            if (success && data != null) {
                // State advances only on success with non-null data, and an empty page resets
                // lastId to -1.
                this.lastId = data.lastOrNull()?.id ?: -1
                page = currentPage + 1
            }

            // Null data becomes an empty list, and null items are removed before the caller sees
            // them.
            response.invoke(success, data.orEmpty().filterNotNull())
        }

    }

}
