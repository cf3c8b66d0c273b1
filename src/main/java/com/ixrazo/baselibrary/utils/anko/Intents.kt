package com.ixrazo.baselibrary.utils.anko

import android.app.Activity
import android.content.Context

/** Starts activity [T] from any context, with the given extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>): Unit =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
