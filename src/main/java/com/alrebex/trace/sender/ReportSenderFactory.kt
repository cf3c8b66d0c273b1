package com.alrebex.trace.sender

import android.content.Context
import com.alrebex.trace.config.CoreConfiguration

/** Makes a ReportSender for a configuration; RXTrace creates it by its no-argument constructor. */
interface ReportSenderFactory {
    fun create(context: Context, config: CoreConfiguration): ReportSender

    fun enabled(configuration: CoreConfiguration): Boolean = configuration.enabled
}
