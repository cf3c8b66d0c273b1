/*
 * Groups the exchange calls for assets, income, cash-out, item purchase and the goods list. Every
 * method calls createGame for GameExchangeApi on each invocation and wraps the result in
 * convertGameNew, so callers always get an Observable of String.
 */
package com.ixrazo.challengecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.challengecenter.data.api.GameExchangeApi
import javax.inject.Inject
import rx.Observable

class GameExchangeRepository @Inject constructor(){

    //游戏资产查询
    fun gameAssets():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameExchangeApi::class.java).gameAssets())

    //用户资产
    fun getUserIncome(fromTimeStamp:Long):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameExchangeApi::class.java).getUserIncome(fromTimeStamp))

    //资产兑现
    fun shopExchangeCash(cash:Float):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameExchangeApi::class.java).shopExchangeCash(cash))

    //道具兑现
    fun shopGoodsBuy(id:Int):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameExchangeApi::class.java).shopGoodsBuy(id))

    //商品列表
    fun shopGoodsList():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameExchangeApi::class.java).shopGoodsList())
}
