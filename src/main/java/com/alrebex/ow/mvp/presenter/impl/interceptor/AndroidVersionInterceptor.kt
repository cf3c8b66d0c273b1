/*
 * Stops the interceptor chain and runs the handler, if one is set, on API 21 or newer when
 * DeviceCheckHelper.check is false; otherwise it proceeds.
 */
package com.alrebex.ow.mvp.presenter.impl.interceptor

import android.content.Context
import android.os.Build
import com.alrebex.ow.rest.AbstractInterceptor
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.utils.DeviceCheckHelper

class AndroidVersionInterceptor(private val context: Context): AbstractInterceptor() {
    override fun intercept(chain: InterceptorChain) {
        if (this.isEnabled()) {
            this.handler?.invoke()
        } else {
            chain.proceed()
        }
    }

    override fun isEnabled(): Boolean {
        // Below API 21 the && short-circuits, so DeviceCheckHelper is never called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !DeviceCheckHelper.check(
            context
        )
    }
}
