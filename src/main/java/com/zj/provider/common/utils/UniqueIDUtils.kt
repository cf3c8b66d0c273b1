package com.zj.provider.common.utils

import android.content.Context
import java.util.UUID

/**
 * The id of this install: made once and kept in the app's preferences.
 */
object UniqueIDUtils {

    private const val SP_NAME = "unique_id"
    private const val KEY = "uuid"

    fun getUniqueID(context: Context): String {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sp.getString(KEY, null) ?: UUID.randomUUID().toString().also { sp.edit().putString(KEY, it).apply() }
    }
}
