/*
 * Callbacks a host gives a web view: its activity and loading state.
 */
package com.zj.browse.proctol

import androidx.core.app.ComponentActivity

interface MultiWebIn {
    fun getActivity(): ComponentActivity?
    fun onLoading()
    fun onLoaded()
}
