/*
 * Adapts the reward result to the caller's onResult, passing the success flag, the
 * ContentRewardBean and any HttpException unchanged.
 */
package com.zj.provider.service.common

import com.zj.provider.service.common.bean.ContentRewardBean
import retrofit2.HttpException

class ContentRewardCallback(
    private val onResult: (success: Boolean, ContentRewardBean?, e: HttpException?) -> Unit
) : Function3<Boolean, ContentRewardBean?, HttpException?, Unit> {
    override fun invoke(success: Boolean, data: ContentRewardBean?, e: HttpException?) {
        onResult(success, data, e)
    }
}
