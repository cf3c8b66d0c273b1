/*
 * Declares the lifecycle, registration, tab and page selection, refresh and load callbacks a home
 * presenter must handle.
 */
package com.alrebex.ow.mvp.presenter

import android.content.Context

internal interface HomePresenter<VIEW> : BasePresenter2<VIEW> {

    fun onCreate(context: Context)
    fun onDestroy()
    fun onTabSelected(index: Int)
    fun onRegister(context: Context)
    fun onRefresh()
    fun onUnregister(context: Context)
    fun onAttach(context: Context)
    fun onLoad()
    fun onPageSelected()

}
