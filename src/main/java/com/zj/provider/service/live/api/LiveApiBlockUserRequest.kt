/*
 * Wraps a BlockUserInfo so that, when invoked with an IMService, it returns that service's
 * blockUser Observable for the stored model without altering it.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.im.BlockUserInfo
import com.zj.provider.service.im.api.IMService
import com.zj.provider.service.partition.beans.SuccessModel

import io.reactivex.Observable

private class LiveApiBlockUserRequest(private val model: BlockUserInfo) : (IMService) -> Observable<SuccessModel> {
    override fun invoke(service: IMService): Observable<SuccessModel> {
        return service.blockUser(model)
    }
}
