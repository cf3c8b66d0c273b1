/*
 * Drives the game exchange screen by sending asset, income, cash-exchange, goods-purchase and
 * goods-list requests through GameExchangeService and reporting each result to GameExchangeView.
 * Every method first checks checkNetWork and returns silently when it fails. Each then subscribes
 * through execute with lifecycleProvider, and calls the view only for a non-null response body.
 * Bodies are parsed with a fresh Gson per response, except for the two purchase-style calls, which
 * ignore the body and echo their own arguments back.
 */
package com.ixrazo.challengecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.data.protocol.GameExchangeListBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeUserIncomeBean
import com.ixrazo.challengecenter.presenter.view.GameExchangeView
import com.ixrazo.challengecenter.service.GameExchangeService
import javax.inject.Inject

class GameExchangePresenter @Inject constructor() : BasePresenter<GameExchangeView>(){

    @Inject
    lateinit var mService: GameExchangeService

    fun gameAssets() {
        if(!checkNetWork()){
            return
        }
        mService.gameAssets()
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onGameAssetsResult(Gson().fromJson(this, GameAssetsBean::class.java))
                    }
                }
            },lifecycleProvider)
    }

    /**
     * fromTimeStamp is forwarded unchanged to the service. The body is parsed as
     * LuckTimeUserIncomeBean, the same type the luck-time screens use.
     */
    fun getUserIncome(fromTimeStamp:Long) {
        if(!checkNetWork()){
            return
        }
        mService.getUserIncome(fromTimeStamp)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onGetUserIncome(Gson().fromJson(this, LuckTimeUserIncomeBean::class.java))
                    }
                }
            },lifecycleProvider)
    }

    /**
     * Only cash reaches the service. position and cash are handed back to the view so it can
     * update the matching row, for example position 2 with cash 1.5 yields
     * onShopExchangeCashResult(2, 1.5).
     */
    fun shopExchangeCash(position: Int, cash: Float) {
        if(!checkNetWork()){
            return
        }
        mService.shopExchangeCash(cash)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onShopExchangeCashResult(position, cash)
                    }
                }
            },lifecycleProvider)
    }

    /**
     * Only id is sent. position, cash and num are never part of the request and are echoed back to
     * onShopGoodsBuyResult once a non-null body arrives.
     */
    fun shopGoodsBuy(position: Int, cash: Float, num: Int, id: Int) {
        if(!checkNetWork()){
            return
        }
        mService.shopGoodsBuy(id)
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        mView.onShopGoodsBuyResult(position, cash, num)
                    }
                }
            },lifecycleProvider)
    }

    fun shopGoodsList() {
        if(!checkNetWork()){
            return
        }
        mService.shopGoodsList()
            .execute(object : BaseSubscriber<String?>(mView) {
                override fun onNext(response: String?) {
                    response?.run {
                        // A TypeToken is needed because a plain class literal cannot carry the
                        // List element type. Without it, Gson could not produce
                        // GameExchangeListBean items.
                        mView.onShopGoodsListResult(
                            Gson().fromJson(
                                this,
                                object : TypeToken<List<GameExchangeListBean>>() {}.type
                            )
                        )
                    }
                }
            },lifecycleProvider)
    }
}
