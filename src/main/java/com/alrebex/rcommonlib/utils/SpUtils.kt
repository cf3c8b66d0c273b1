package com.alrebex.rcommonlib.utils

import android.content.Context

/**
 * Reads and writes single values in a named SharedPreferences file; get/put pick the type from the
 * default or the value (String, Int, Long, Boolean, Float).
 */
object SpUtils {

    private fun prefs(context: Context, spName: String) =
        context.getSharedPreferences(spName, Context.MODE_PRIVATE)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(context: Context, spName: String, key: String, default: T): T {
        val sp = prefs(context, spName)
        return when (default) {
            is String -> sp.getString(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    @JvmStatic
    fun put(context: Context, spName: String, key: String, value: Any) {
        val editor = prefs(context, spName).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        editor.apply()
    }

    @JvmStatic
    fun getString(context: Context, spName: String, key: String, default: String): String =
        get(context, spName, key, default)

    @JvmStatic
    fun putString(context: Context, spName: String, key: String, value: String) = put(context, spName, key, value)

    @JvmStatic
    fun getInt(context: Context, spName: String, key: String, default: Int): Int = get(context, spName, key, default)

    @JvmStatic
    fun putInt(context: Context, spName: String, key: String, value: Int) = put(context, spName, key, value)
}
