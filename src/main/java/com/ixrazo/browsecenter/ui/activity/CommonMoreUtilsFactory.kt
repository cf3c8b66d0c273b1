/*
 * Function0 factory that builds a new CompatibleContentCommonMoreUtils on each invoke, so it can
 * be passed as a supplier.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.provider.utils.CompatibleContentCommonMoreUtils

import kotlin.jvm.functions.Function0

internal object CommonMoreUtilsFactory : Function0<CompatibleContentCommonMoreUtils> {
    override fun invoke(): CompatibleContentCommonMoreUtils {
        return CompatibleContentCommonMoreUtils()
    }
}
