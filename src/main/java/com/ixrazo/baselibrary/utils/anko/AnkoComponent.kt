/*
 * Declares a builder whose createView returns the root View for an AnkoContext of T.
 */
package com.ixrazo.baselibrary.utils.anko

import android.view.View

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}
