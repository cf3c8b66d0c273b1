/*
 * A stateless singleton: the discover request needs no arguments, so one object serves every call.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.ComponentInfo
import io.reactivex.Observable

/**
 * Loads the components shown on the discover page.
 */
internal object DiscoverComponentInfoRequest : (PartitionService) -> Observable<List<ComponentInfo>> {
    /**
     * Returns the service's Observable directly without mapping it.
     */
    override fun invoke(service: PartitionService): Observable<List<ComponentInfo>> {
        return service.getDiscoverComponentInfo()
    }
}
