/*
 * Stops the chain when PermissionModel.hasPermission is false and invokes the handler if one is
 * set; a null handler leaves the chain stopped. With the permission granted, it calls
 * chain.proceed.
 */
package com.alrebex.ow.mvp.presenter.impl.interceptor

import android.content.Context
import com.alrebex.ow.mvp.model.PermissionModel
import com.alrebex.ow.rest.AbstractInterceptor
import com.alrebex.ow.rest.InterceptorChain

class ModelCheckInterceptor(private val context: Context, private val model: PermissionModel) :
    AbstractInterceptor() {

    override fun intercept(chain: InterceptorChain) {
        if (this.isEnabled()) {
            this.handler?.invoke()
        } else {
            chain.proceed()
        }
    }

    override fun isEnabled() = !model.hasPermission(context)
}
