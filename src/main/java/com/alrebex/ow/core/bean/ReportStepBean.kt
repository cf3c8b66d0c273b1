/*
 * Holds mutable per-offer progress values with defaults: step, status, reward, timestamps,
 * countdown and a task list kept as a string.
 */
package com.alrebex.ow.core.bean

data class ReportStepBean(
    var offerId: String = "",
    var finishStep: Int = 0,
    var startTime: Long = 0L,
    var offerStatus: Int = 1,
    var taskListString: String = "",
    var myReward: Int = 0,
    var taskAvailableTime: Long = 1L,
    var countdown: Long = 0L,
    var globalAvailableTime: Long = 1L
)
