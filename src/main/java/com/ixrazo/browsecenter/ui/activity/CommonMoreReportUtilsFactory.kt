/*
 * Function0 factory that builds a new NewUgcCommonReportUtils on each invoke, so it can be passed
 * as a supplier.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.provider.utils.NewUgcCommonReportUtils

import kotlin.jvm.functions.Function0

internal object CommonMoreReportUtilsFactory : Function0<NewUgcCommonReportUtils> {
    override fun invoke(): NewUgcCommonReportUtils {
        return NewUgcCommonReportUtils()
    }
}
