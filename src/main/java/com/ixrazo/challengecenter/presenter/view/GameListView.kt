/*
 * Callbacks the game list presenter reports to. The BaseView methods get empty defaults, so
 * implementers only handle the game index, user login and error results.
 */
package com.ixrazo.challengecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.challengecenter.data.protocol.GameIndexBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean

interface GameListView : BaseView {
    fun onGameIndexResult(bean: GameIndexBean?)

    /**
     * isNetWorkErr is true when the presenter found no connection before making the call.
     */
    fun onGameListErrorResult(isNetWorkErr: Boolean)

    fun onGameUserLoginResult(bean: GameUserLoginBean?)

    fun onGameIndexErrResult()

    override fun onError(text: String, code: Int) = Unit

    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    override fun onGameError(text: String, code: String) = Unit

    override fun onUgcDownUrlErr(text: String, code: Int) = Unit
}
