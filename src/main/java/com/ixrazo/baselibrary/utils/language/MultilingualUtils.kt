package com.ixrazo.baselibrary.utils.language

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.utils.LoginUtils
import java.util.Locale

/**
 * The app's own language. LoginUtils.localeLanguage keeps the chosen language type;
 * [def_local_type] means "follow the device", which falls back to English ([def_type]) when the
 * device's language is not one that the app has.
 */
object MultilingualUtils {

    const val def_local_type = 0
    const val def_type = 1
    const val zh_type = 2
    const val th_type = 3
    const val vi_type = 4
    const val id_type = 5
    const val es_type = 6
    const val pt_type = 7
    const val ru_type = 8
    const val tl_type = 9

    const val en = "en"
    const val zh = "zh"
    const val th = "th"
    const val vi = "vi"
    const val id = "id"
    const val es = "es"
    const val pt = "pt"
    const val ru = "ru"
    const val tl = "tl"

    /** Type, language code and the language's own name. */
    private val languages = listOf(
        Triple(def_type, en, "English"),
        Triple(zh_type, zh, "中文"),
        Triple(th_type, th, "ไทย"),
        Triple(vi_type, vi, "Tiếng Việt"),
        Triple(id_type, id, "Bahasa Indonesia"),
        Triple(es_type, es, "Español"),
        Triple(pt_type, pt, "Português"),
        Triple(ru_type, ru, "Русский"),
        Triple(tl_type, tl, "Filipino")
    )

    /** The device's language code; Android names Indonesian "in" and Filipino "fil". */
    private fun deviceCode(): String = when (val code = Locale.getDefault().language) {
        "in" -> id
        "fil" -> tl
        else -> code
    }

    fun isSupported(context: Context): Boolean = languages.any { it.second == deviceCode() }

    /** The type of the device's language, or English's when the app lacks it. */
    val localDefType: Int
        @JvmName("localDefTypeOf") get() = languages.firstOrNull { it.second == deviceCode() }?.first ?: def_type

    fun getLocalDefType(): Int = localDefType

    private fun currentType(): Int =
        LoginUtils.localeLanguage.let { if (it == def_local_type) localDefType else it }

    private fun current() = languages.firstOrNull { it.first == currentType() } ?: languages[0]

    /** The code of the language that the app shows. */
    fun getAppLocalLanguageBySp(context: Context): String = current().second

    /** The name of the language that the app shows, in that language. */
    fun getAppLocalLanguageContentByType(context: Context): String = current().third

    fun putLanguageType(type: Int) {
        LoginUtils.localeLanguage = type
    }

    /** Keeps [type] and restarts the app in it; [confirm] stays disabled meanwhile. */
    fun toSetLanguage(activity: Activity, type: Int, confirm: View) {
        confirm.isEnabled = false
        putLanguageType(type)
        AppManager.getInstance().restartApp()
    }

    private fun locale(): Locale = Locale(current().second)

    /** [context] in the app's language, for an activity's attachBaseContext. */
    fun attachBaseContext(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale())
        return context.createConfigurationContext(config)
    }

    /** The configuration in the app's language, after the device's configuration changed. */
    fun onConfigurationChanged(context: Context): Configuration? {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale())
        return config
    }
}
