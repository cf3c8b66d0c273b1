package com.ixrazo.baselibrary.ext.router

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds and starts intents for a class with its extras given as key-value pairs.
 */
object StartActivityUtils {

    fun createIntent(ctx: Context, clazz: Class<out Any>, vararg pairArray: Pair<String, Any?>): Intent =
        Intent(ctx, clazz).putExtras(pairArray)

    inline fun <reified T : Any> createIntent(ctx: Context, vararg pairArray: Pair<String, Any?>): Intent =
        createIntent(ctx, T::class.java, *pairArray)

    @JvmName("createIntentWithArray")
    fun createIntent(ctx: Context, clazz: Class<out Any>, params: Array<out Pair<String, Any?>>): Intent =
        createIntent(ctx, clazz, *params)

    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, vararg pairArray: Pair<String, Any?>) {
        ctx.startActivity(createIntent(ctx, activity, *pairArray).addTaskFlagFor(ctx))
    }

    @JvmName("internalStartActivityWithArray")
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        internalStartActivity(ctx, activity, *params)
    }

    fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int,
                                       vararg pairArray: Pair<String, Any?>) {
        act.startActivityForResult(createIntent(act, activity, *pairArray), requestCode)
    }

    @JvmName("internalStartActivityForResultWithArray")
    fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int,
                                       params: Array<out Pair<String, Any?>>) {
        internalStartActivityForResult(act, activity, requestCode, *params)
    }

    fun internalStartService(ctx: Context, service: Class<out Service>, params: Array<out Pair<String, Any?>>) =
        ctx.startService(createIntent(ctx, service, *params))

    fun internalStopService(ctx: Context, service: Class<out Service>, params: Array<out Pair<String, Any?>>) =
        ctx.stopService(createIntent(ctx, service, *params))

    /**
     * Starts [T] with [data] as the extras "data0", "data1"... in order, which parseIntent,
     * parseIntent2 and parseIntent3 read back.
     */
    inline fun <reified T : Activity> start(context: Context, vararg data: Any?) {
        internalStartActivity(context, T::class.java, *indexedExtras(data))
    }

    inline fun <reified T : Activity> startActivity(context: Context, vararg data: Any?) {
        start<T>(context, *data)
    }

    fun indexedExtras(data: Array<out Any?>): Array<Pair<String, Any?>> =
        data.mapIndexed { index, value -> "data$index" to value }.toTypedArray()
}

/** A context outside an activity starts activities in a new task. */
internal fun Intent.addTaskFlagFor(context: Context): Intent {
    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return this
}

/**
 * Puts each pair into the extras by the type of its value; a null value puts a null String.
 */
fun Intent.putExtras(params: Array<out Pair<String, Any?>>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> putExtra(key, null as String?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> putExtra(key, value)
                value.isArrayOf<Parcelable>() -> putExtra(key, value)
                else -> putExtra(key, value as Serializable)
            }
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    return this
}
