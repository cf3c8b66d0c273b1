/*
 * Callback contract for a screen that receives a game lookup result by key.
 */
package com.ixrazo.challengecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.presenter.view.BaseView

interface AquariumView : BaseView {

    fun onGameByKeyResult(bean: GameByKeyBean)
}
