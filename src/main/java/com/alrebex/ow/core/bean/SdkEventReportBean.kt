/*
 * Pairs an offer status with a task list kept as JSON array text.
 */
package com.alrebex.ow.core.bean

data class SdkEventReportBean(
    var offerStatus: Int = 1,
    var taskListJson: String = "[]"
)
