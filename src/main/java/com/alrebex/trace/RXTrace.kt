package com.alrebex.trace

import android.app.Application
import android.os.Build
import android.util.Log
import com.alrebex.trace.ReportField.*
import com.alrebex.trace.config.CoreConfiguration
import com.alrebex.trace.data.CrashReportData
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

/**
 * The SDK's crash reporter: once enabled, an uncaught exception becomes a report that each enabled
 * sender of the configuration gets, before the handler that was there before runs.
 */
object RXTrace {
    private val customData = JSONObject()

    @JvmStatic
    fun init(app: Application, config: CoreConfiguration) {
        if (!config.enabled) return
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            val report = buildReport(app, error)
            config.reportSenderFactoryClasses.map { it.getDeclaredConstructor().newInstance() }
                .filter { it.enabled(config) }
                .forEach { factory ->
                    try {
                        factory.create(app, config).send(app, report)
                    } catch (e: Exception) {
                        Log.e("RXTrace", "report not sent", e)
                    }
                }
            previous?.uncaughtException(thread, error)
        }
    }

    @JvmStatic
    fun setCustomData(key: String, value: String) {
        customData.put(key, value)
    }

    private fun buildReport(app: Application, error: Throwable) = CrashReportData().apply {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        val metrics = app.resources.displayMetrics
        put(STACK_TRACE, Log.getStackTraceString(error))
        put(CUSTOM_DATA, customData.toString())
        put(APP_NAME, app.applicationInfo.loadLabel(app.packageManager).toString())
        put(APP_VERSION_NAME, info.versionName)
        put(APP_VERSION_CODE, info.versionCode)
        put(DIRECTION, app.resources.configuration.orientation)
        put(BRAND, Build.BRAND)
        put(PHONE_MODEL, Build.MODEL)
        put(LANGUAGE, Locale.getDefault().language)
        put(TIMEZONE, TimeZone.getDefault().id)
        put(DISPLAY, "${metrics.widthPixels}x${metrics.heightPixels}")
    }
}
