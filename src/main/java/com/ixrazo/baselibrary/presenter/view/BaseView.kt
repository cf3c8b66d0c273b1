/*
 * View callbacks for loading state and errors; onGameError takes its code as a String, not an Int.
 */
package com.ixrazo.baselibrary.presenter.view

interface BaseView {


    fun showLoading()

    fun hideLoading()

    fun onError(text: String ,code: Int)

    fun onUgcDownUrlErr(text: String ,code: Int)

    fun onGameError(text: String,code: String)

}
