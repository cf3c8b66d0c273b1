package com.ixrazo.baselibrary.ext.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/*
 * Starting screens by their class name (RouterPath), so that a module starts another's screens
 * without depending on its classes. Extras are given as key-value pairs.
 */

fun Context.intentFor(className: String, vararg params: Pair<String, Any?>): Intent =
    Intent().setClassName(this, className).putExtras(params)

@JvmName("intentForContext")
fun intentFor(context: Context, className: String, vararg params: Pair<String, Any?>): Intent =
    context.intentFor(className, *params)

fun Fragment.intentFor(className: String, vararg params: Pair<String, Any?>): Intent =
    requireContext().intentFor(className, *params)

@JvmName("intentForFragment")
fun intentFor(fragment: Fragment, className: String, vararg params: Pair<String, Any?>): Intent =
    fragment.intentFor(className, *params)

fun Context.startAct(className: String, vararg params: Pair<String, Any?>) {
    startActivity(intentFor(className, *params).addTaskFlagFor(this))
}

/** Does nothing without a context. */
@JvmName("startActFrom")
fun startAct(context: Context?, className: String, vararg params: Pair<String, Any?>) {
    context?.startAct(className, *params)
}

fun Fragment.startAct(className: String, vararg params: Pair<String, Any?>) {
    startActivity(intentFor(className, *params))
}

@JvmName("startActFromFragment")
fun startAct(fragment: Fragment, className: String, vararg params: Pair<String, Any?>) {
    fragment.startAct(className, *params)
}

fun Context.startActAddFlags(className: String, flags: Int, vararg params: Pair<String, Any?>) {
    startActivity(intentFor(className, *params).addFlags(flags).addTaskFlagFor(this))
}

@JvmName("startActAddFlagsFrom")
fun startActAddFlags(context: Context?, className: String, flags: Int, vararg params: Pair<String, Any?>) {
    context?.startActAddFlags(className, flags, *params)
}

fun Activity.startActForResult(className: String, requestCode: Int, vararg params: Pair<String, Any?>) {
    startActivityForResult(intentFor(className, *params), requestCode)
}

fun Fragment.startActForResult(className: String, requestCode: Int, vararg params: Pair<String, Any?>) {
    startActivityForResult(intentFor(className, *params), requestCode)
}

@JvmName("startActForResultFrom")
fun startActForResult(activity: Activity, className: String, requestCode: Int, vararg params: Pair<String, Any?>) {
    activity.startActForResult(className, requestCode, *params)
}

@JvmName("startActForResultFromFragment")
fun startActForResult(fragment: Fragment, className: String, requestCode: Int, vararg params: Pair<String, Any?>) {
    fragment.startActForResult(className, requestCode, *params)
}
