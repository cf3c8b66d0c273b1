package com.ixrazo.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * A property kept in the app's shared preferences under [name], read as [default] until it is
 * first set. [init] must run once (the application does it) before any such property is used.
 */
class Preference<T>(private val name: String, private val default: T) {

    companion object {
        lateinit var mPrefs: SharedPreferences

        fun init(context: Context) {
            mPrefs = context.applicationContext.getSharedPreferences("ElvaRix", Context.MODE_PRIVATE)
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = find(name, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun find(name: String, default: T): T = with(mPrefs) {
        val result: Any? = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("a preference cannot hold ${default}")
        }
        result as T
    }

    private fun put(name: String, value: T) = with(mPrefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("a preference cannot hold ${value}")
        }.apply()
    }
}
