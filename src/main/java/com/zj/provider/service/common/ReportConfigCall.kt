/*
 * Fetches report configuration for one type, sending no user id or token and expecting the bean
 * directly rather than wrapped in BaseCCResp.
 */
package com.zj.provider.service.common

import com.zj.provider.service.common.bean.ReportConfigBean
import io.reactivex.Observable

internal class ReportConfigCall(
    private val type: String
) {
    operator fun invoke(service: CommonService): Observable<ReportConfigBean> {
        return service.getReportConfig(type)
    }
}
