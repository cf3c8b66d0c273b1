package com.ixrazo.baselibrary.ext.router

import android.app.Activity
import android.content.Intent

/*
 * The extras "data0", "data1"... that StartActivityUtils.start and finishWithResult put, read back
 * in order; a missing extra is null.
 */

@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T> Intent.data(index: Int): T? = extras?.get("data$index") as T?

fun <T> Intent.parseIntent(): T? = data(0)

@JvmName("parseIntentOf")
fun <T> parseIntent(intent: Intent): T? = intent.parseIntent()

fun <A, B> Intent.parseIntent2(): TwoModel<A?, B?> = TwoModel(data(0), data(1))

fun <A, B, C> Intent.parseIntent3(): ThreeModel<A?, B?, C?> = ThreeModel(data(0), data(1), data(2))

fun Intent.parseIntent4(): FourModel<Any?, Any?, Any?, Any?> = FourModel(data(0), data(1), data(2), data(3))

/** Finishes with RESULT_OK and [data] as the result's extras "data0", "data1"... */
fun Activity.finishWithResult(vararg data: Any?) {
    setResult(Activity.RESULT_OK, Intent().putExtras(StartActivityUtils.indexedExtras(data)))
    finish()
}
