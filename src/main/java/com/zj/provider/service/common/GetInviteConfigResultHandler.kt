/*
 * Adapts an invite-config response for the caller's callback by unwrapping its payload and passing
 * the success flag and HTTP error through unchanged.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.service.common.bean.InviteFriendInfo
import retrofit2.HttpException

internal class GetInviteConfigResultHandler(
    private val onResult: (
        success: Boolean,
        bean: InviteFriendInfo?,
        error: HttpException?,
    ) -> Unit,
) {

    operator fun invoke(
        success: Boolean,
        resp: BaseCCResp<InviteFriendInfo>?,
        error: HttpException?,
    ) {
        // A null response yields a null bean.
        onResult(success, resp?.data, error)
    }
}
