/*
 * Callbacks that LuckTimePresenter invokes, one per request method. Each receives the server's
 * JSON already parsed by Gson, and none fires when the response body is null.
 */
package com.ixrazo.challengecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.challengecenter.data.protocol.GameConfigurationAllBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeGameMomentsBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeLuckyWhellBean

interface LuckTimeView : BaseView {
    fun onGameConfigurationAllResult(bean: GameConfigurationAllBean)

    fun onGameByKeyResult(bean: GameByKeyBean)

    /**
     * The list is built from a JSON array through a TypeToken, so its elements are
     * LuckTimeListBean instances.
     */
    fun onGameListResult(list: List<LuckTimeListBean>)

    fun onGameListMoments(list: List<LuckTimeGameMomentsBean>)

    fun onGameUserLoginResult(bean: GameUserLoginBean)

    fun onGetLuckywhellStatus(bean: LuckTimeLuckyWhellBean)
}
