package com.alrebex.trace.config

import com.alrebex.trace.sender.ReportSenderFactory

class CoreConfigurationBuilder {
    private var enabled = false
    private val senders = mutableListOf<Class<out ReportSenderFactory>>()

    fun enable(enabled: Boolean) = apply { this.enabled = enabled }

    fun addReportSender(factory: () -> Class<out ReportSenderFactory>) = apply { senders += factory() }

    fun build() = CoreConfiguration(enabled, senders)
}
