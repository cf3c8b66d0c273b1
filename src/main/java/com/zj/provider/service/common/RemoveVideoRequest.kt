/*
 * Wraps one RemoveVideoBean so that, applied to a CommonService, it calls videoRemove with that
 * bean and returns the resulting Observable.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseUgcResp
import com.zj.provider.service.common.bean.RemoveVideoBean

import io.reactivex.Observable

class RemoveVideoRequest(private val delItem: RemoveVideoBean) :
    (CommonService) -> Observable<BaseUgcResp<String>> {
    override fun invoke(service: CommonService) = service.videoRemove(delItem)
}
