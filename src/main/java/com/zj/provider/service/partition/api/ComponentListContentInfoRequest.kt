/*
 * Captures the paging arguments of a component content query and, when invoked, forwards them to
 * PartitionService in the order componentId, lastId, sort, page, size.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ComponentContentInfo
import io.reactivex.Observable

/**
 * Loads one page of the content list of the given component.
 */
internal class ComponentListContentInfoRequest(
    private val componentId: Int,
    private val lastId: Int,
    private val sort: Int,
    private val page: Int,
    private val size: Int
) :
    ((PartitionService) -> Observable<List<ComponentContentInfo>>) {

    override fun invoke(service: PartitionService): Observable<List<ComponentContentInfo>> {
        // All five values pass through unchecked; there is no range check on page or size here.
        return service.getComponentContent(componentId, lastId, sort, page, size)
    }
}
