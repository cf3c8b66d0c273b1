/*
 * Extension functions that build an Android Toast from a string resource id or a CharSequence,
 * show it at once and return it so the caller can keep or cancel it. Each receiver supplies the
 * Context differently: an AnkoContext passes its ctx, a framework Fragment passes its host
 * activity, and a Context passes itself. The toast variants use LENGTH_SHORT and the longToast
 * variants LENGTH_LONG.
 */
package com.ixrazo.baselibrary.utils.anko

import android.app.Fragment
import android.content.Context
import android.widget.Toast

/**
 * Toasts
 */

fun AnkoContext<*>.longToast(message: Int): Toast {
    // The Int goes to makeText as a string resource id that the Context resolves to text, while
    // the CharSequence overloads further down show their text as given.
    val toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
}

fun AnkoContext<*>.toast(message: Int): Toast {
    val toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.longToast(message: Int): Toast {
    // The Context comes from the fragment's host activity rather than from the fragment itself.
    val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.toast(message: Int): Toast {
    val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
/**
 * Here the receiver itself is the Context handed to makeText.
 */
fun Context.longToast(message: Int): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
}fun Context.toast(message: Int): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}


fun AnkoContext<*>.longToast(message: CharSequence): Toast {
    val toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
}

fun AnkoContext<*>.toast(message: CharSequence): Toast {
    val toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.longToast(message: CharSequence): Toast {
    val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.toast(message: CharSequence): Toast {
    val toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
fun Context.longToast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
}fun Context.toast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
