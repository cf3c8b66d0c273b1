/*
 * Provides ctx and act shorthands: on framework fragments they return the host activity, and on an
 * Activity or Context they return the receiver itself.
 */
package com.ixrazo.baselibrary.utils.anko

import android.app.Activity
import android.app.Fragment
import android.content.Context

import kotlin.ReplaceWith

@Deprecated(
    message = "Use support library fragments instead. Framework fragments were deprecated in API 28."
)
val Fragment.ctx: Context get() {
    // If the fragment has no activity, the non-null return type makes this throw instead of
    // returning null.
    return this.activity
}

@Deprecated(
    message = "Use support library fragments instead. Framework fragments were deprecated in API 28."
)
val Fragment.act: Activity get() {
    return this.activity
}


@Deprecated(
    "Inline",
    replaceWith = ReplaceWith("this")
)
public val Activity.act: Activity inline get() = this

@Deprecated(
    "Inline",
    replaceWith = ReplaceWith("this")
)
public val Context.ctx: Context inline get() = this
