/*
 * Registers the app for XG push using the application context and LoginUtils.code.
 */
package com.ixrazo.baselibrary.utils

import com.ixrazo.baselibrary.common.BaseApplication
import com.tencent.android.tpush.XGPushManager

object XGUserManger {
    /**
     * 注册信鸽推送
     */
    fun registerAndsetTag() {
        XGPushManager.registerPush(BaseApplication.context, LoginUtils.code)
    }
}
