package com.zj.provider.service.partition.api

import io.reactivex.Observable

/**
 * Loads the content of a single component; the response maps component ids to JSON.
 */
internal class ComponentContentDataRequest(
    private val componentId: Int
) :
    ((PartitionService) -> Observable<Map<String, String>>) {

    override fun invoke(service: PartitionService): Observable<Map<String, String>> {
        // The service takes an array of ids; only this one component is requested.
        return service.getComponentsContent(intArrayOf(componentId))
    }
}
