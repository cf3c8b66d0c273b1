/*
 * Packages the partition-list request as a function from PartitionService to its Observable.
 */
package com.zj.provider.service.partition.api

import com.zj.provider.service.partition.beans.VideoPartitionBean
import io.reactivex.Observable

internal class PartitionListCall(
    private val isUpload: Boolean
) : Function1<PartitionService, Observable<List<VideoPartitionBean>>> {

    override fun invoke(service: PartitionService): Observable<List<VideoPartitionBean>> {
        // isUpload true passes 2, false passes 1.
        return service.getPartitions(if (isUpload) 2 else 1)
    }

}
