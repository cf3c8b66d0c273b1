/*
 * Builds the add-friend call against CommonService, taking the target id and type at construction
 * but the user id and token from LoginUtils.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp

import io.reactivex.Observable

internal class RequestAddFriendRequest(
    private val targetUId: Int,
    private val byType: Int
) : (CommonService) -> Observable<BaseCCResp<String>> {
    override fun invoke(service: CommonService): Observable<BaseCCResp<String>> {
        // User id and token are read when invoked, not when constructed.
        return service.requestAddFrinend(LoginUtils.getUserId(), LoginUtils.getToken(), targetUId, byType)
    }
}
