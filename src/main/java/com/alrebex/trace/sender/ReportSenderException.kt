package com.alrebex.trace.sender

class ReportSenderException(message: String) : Exception(message)
