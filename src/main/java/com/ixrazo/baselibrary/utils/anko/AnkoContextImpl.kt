package com.ixrazo.baselibrary.utils.anko

import android.content.Context

/**
 * What an AnkoComponent builds its view in: the context, and the owner that the view is for.
 */
interface AnkoContext<out T> {
    val ctx: Context
    val owner: T
}

/**
 * [setContentView]: whether the built view becomes the owner activity's content.
 */
open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    val setContentView: Boolean
) : AnkoContext<T>
