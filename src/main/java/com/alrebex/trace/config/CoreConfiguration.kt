package com.alrebex.trace.config

import com.alrebex.trace.sender.ReportSenderFactory

/** What RXTrace.init is given: whether reports are made, and the factories of their senders. */
class CoreConfiguration(val enabled: Boolean, val reportSenderFactoryClasses: List<Class<out ReportSenderFactory>>)
