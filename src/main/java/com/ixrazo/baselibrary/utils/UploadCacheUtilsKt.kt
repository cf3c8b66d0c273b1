/*
 * Picks the first non-empty string, else the second, else the default.
 */
@file:JvmName("UploadCacheUtilsKt")

package com.ixrazo.baselibrary.utils

fun String.or(s: String, default: String = "") = selectString(this, s, default)

fun selectString(s1: String?, s2: String?, default: String = ""): String {
    return (if (s1.isNullOrEmpty()) s2 else s1) ?: default
}
