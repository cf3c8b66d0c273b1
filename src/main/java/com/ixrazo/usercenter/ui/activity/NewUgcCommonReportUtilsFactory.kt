/*
 * Supplies a newly constructed NewUgcCommonReportUtils each time it is invoked, so no instance is
 * reused.
 */
package com.ixrazo.usercenter.ui.activity

import com.ixrazo.provider.utils.NewUgcCommonReportUtils

internal object NewUgcCommonReportUtilsFactory : () -> NewUgcCommonReportUtils {
    override fun invoke(): NewUgcCommonReportUtils {
        return NewUgcCommonReportUtils()
    }
}
