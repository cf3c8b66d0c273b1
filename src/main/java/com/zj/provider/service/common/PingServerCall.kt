/*
 * Wraps the service's ping request, whose reply is a plain string.
 */
package com.zj.provider.service.common

import io.reactivex.Observable

internal object PingServerCall {
    operator fun invoke(service: CommonService): Observable<String> {
        return service.pingServer()
    }
}
