/*
 * Supplies a newly constructed CommonMoreUtils on every invocation.
 */
package com.ixrazo.usercenter.ui.activity

import com.ixrazo.provider.utils.CommonMoreUtils

internal object CommonMoreUtilsFactory : () -> CommonMoreUtils {
    override fun invoke(): CommonMoreUtils {
        return CommonMoreUtils()
    }
}
