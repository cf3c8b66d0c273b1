/*
 * A stateless singleton that, given a CommonService, returns the Observable from its video upload
 * check.
 */
package com.zj.provider.service.common

import io.reactivex.Observable

object CheckUploadCall : Function1<CommonService, Observable<Boolean>> {
    override fun invoke(commonService: CommonService): Observable<Boolean> {
        return commonService.videoCheckUpLoad()
    }
}
