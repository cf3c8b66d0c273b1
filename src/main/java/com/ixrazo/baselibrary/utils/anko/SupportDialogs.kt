/*
 * Provides Fragment helpers that make a short or long toast from a string resource or text in the
 * fragment's activity, show it at once and return it. requireActivity throws when the fragment is
 * not attached.
 */
package com.ixrazo.baselibrary.utils.anko

import android.widget.Toast

import androidx.fragment.app.Fragment

fun Fragment.toast(textResource: Int): Toast = Toast.makeText(requireActivity(), textResource, Toast.LENGTH_SHORT).apply { show() }


fun Fragment.longToast(textResource: Int): Toast = Toast.makeText(requireActivity(), textResource, Toast.LENGTH_LONG).apply { show() }


fun Fragment.longToast(text: CharSequence): Toast = Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG).apply { show() }


fun Fragment.toast(text: CharSequence): Toast = Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).apply { show() }
