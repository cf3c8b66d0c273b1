package com.alrebex.trace

/** The fields of a crash report (CrashReportData); those the device does not give stay empty. */
enum class ReportField {
    STACK_TRACE, CUSTOM_DATA, APP_NAME, APP_VERSION_NAME, APP_VERSION_CODE, DIRECTION, BRAND, PHONE_MODEL,
    USER_ID, NETWORK, LANGUAGE, TIMEZONE, USER_AGENT, DISPLAY
}
