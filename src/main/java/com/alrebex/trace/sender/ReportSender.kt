package com.alrebex.trace.sender

import android.content.Context
import com.alrebex.trace.data.CrashReportData

/** Sends a crash report somewhere; a sender that can't throws ReportSenderException. */
interface ReportSender {
    @Throws(ReportSenderException::class)
    fun send(context: Context, errorContent: CrashReportData) {
    }
}
