/*
 * Requests the user's own info with the id and token given by the caller rather than read from
 * LoginUtils; the payload arrives as a string.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp
import io.reactivex.Observable

internal class UserInfoCall(
    private val userId: Int,
    private val token: String,
) {
    operator fun invoke(service: CommonService): Observable<BaseCCResp<String>> {
        return service.getUserSelfInfo(userId, token)
    }
}
