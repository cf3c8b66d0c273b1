/*
 * Binds a source id so that invoking with a CommonService requests that source's watermark as an
 * Observable string.
 */
package com.zj.provider.service.common

import io.reactivex.Observable

class AppOssWatermarkCall(private val sourceId: String) : Function1<CommonService, Observable<String>> {
    override fun invoke(commonService: CommonService): Observable<String> = commonService.appOssWatermark(sourceId)
}
