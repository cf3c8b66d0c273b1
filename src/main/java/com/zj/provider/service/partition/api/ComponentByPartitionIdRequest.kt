/*
 * Holds a partition id and, when invoked with a PartitionService, returns the service's Observable
 * of components for that partition without transforming it.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ComponentInfo
import io.reactivex.Observable

/**
 * Loads the components of the given partition.
 */
internal class ComponentByPartitionIdRequest(private val partitionId: Int) :
    ((PartitionService) -> Observable<List<ComponentInfo>>) {

    override fun invoke(service: PartitionService): Observable<List<ComponentInfo>> {
        // The stored id goes to the service unchanged; no validation happens here.
        return service.getComponentByPartitionId(partitionId)
    }
}
