/*
 * Logs out by flagging the SDK for re-initialisation before the token-expiry logout routine.
 */
package com.zj.provider.base

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ResultCode

object AppConstantsManager {

    fun loginOut() {
        BaseApplication.needToReInitSdk = true
        ResultCode.tokenExpireLoginOut()
    }
}
