/*
 * Passes the success flag, the BaseCCResp, which may be null, and the HTTP error straight through
 * to the caller's lambda.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp
import retrofit2.HttpException

internal class RewardTreasureChestOpenResultHandler(val result: (Boolean, BaseCCResp<String>?, HttpException?) -> Unit) :
    Function3<Boolean, BaseCCResp<String>?, HttpException?, Unit> {
    override fun invoke(success: Boolean, resp: BaseCCResp<String>?, error: HttpException?) {
        result(success, resp, error)
    }
}
