/*
 * Stops the chain and runs the handler when risk control is on and RiskControlHelper.isRisky is
 * true; otherwise it proceeds.
 */
package com.alrebex.ow.mvp.presenter.impl.interceptor

import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.rest.AbstractInterceptor
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.utils.RiskControlHelper

class RiskControlInterceptor(
    private val config: OWConfig?
): AbstractInterceptor() {

    override fun intercept(chain: InterceptorChain) {
        if (this.isEnabled()) {
            this.handler?.invoke()
        } else {
            chain.proceed()
        }
    }

    override fun isEnabled(): Boolean {
        // Risk control applies unless the setting explicitly turns it off
        val setting = config?.settingValue
        // A null config or settingValue counts as on, like riskControl 1; any other value skips
        // isRisky entirely.
        return (setting == null || setting.riskControl == 1) && RiskControlHelper.isRisky()
    }
}
