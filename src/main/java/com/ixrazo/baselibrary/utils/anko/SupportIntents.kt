/*
 * Provides reified Fragment helpers that pass the fragment's activity, the target class and the
 * key–value params to AnkoInternals to build intents and to start or stop activities and services.
 * Each helper calls requireActivity, so it throws when the fragment is not attached.
 */
package com.ixrazo.baselibrary.utils.anko

import android.app.Activity
import android.app.Service
import android.content.Intent

import androidx.fragment.app.Fragment

inline fun <reified T : Any> Fragment.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(requireActivity(), T::class.java, params)



inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>): Unit =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)




/**
 * Calls the fragment's own startActivityForResult, so the result comes back to this fragment's
 * onActivityResult with requestCode.
 */
inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>): Unit =
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)




inline fun <reified T : Service> Fragment.startService(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartService(requireActivity(), T::class.java, params)
}



inline fun <reified T : Service> Fragment.stopService(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStopService(requireActivity(), T::class.java, params)
}
