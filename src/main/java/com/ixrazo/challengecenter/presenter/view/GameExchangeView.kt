/*
 * Callbacks that deliver exchange shop results to a screen. They cover cash exchange, goods
 * purchase, the goods list, game assets and user income.
 */
package com.ixrazo.challengecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.data.protocol.GameExchangeListBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeUserIncomeBean

interface GameExchangeView : BaseView {

    /**
     * Receives plain numbers rather than a bean.
     */
    fun onShopExchangeCashResult(activeChip: Int, cash: Float)

    fun onShopGoodsBuyResult(quantity: Int, price: Float, type: Int)

    fun onShopGoodsListResult(list: List<GameExchangeListBean>)

    fun onGameAssetsResult(bean: GameAssetsBean)

    fun onGetUserIncome(bean: LuckTimeUserIncomeBean)
}
