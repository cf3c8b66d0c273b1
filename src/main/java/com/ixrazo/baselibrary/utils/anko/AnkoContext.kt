/*
 * Lets an activity build its content view by calling createView with an AnkoContextImpl that wraps
 * it.
 */
package com.ixrazo.baselibrary.utils.anko

import android.app.Activity
import android.view.View

fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View = createView(AnkoContextImpl(activity, activity, true))
