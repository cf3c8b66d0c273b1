package com.ixrazo.logincenter.utils

import android.content.Context

/**
 * Reads a JSON file from the app's assets as one string.
 */
class GetJsonDataUtil {
    fun getJson(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
