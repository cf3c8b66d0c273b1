/*
 * Groups the lucky-time screen's lookup, configuration, listing, login and wheel-status calls.
 * Every method calls createGame for LuckTimeApi on each invocation and wraps the result in
 * convertGameNew, returning an Observable of String.
 */
package com.ixrazo.challengecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.challengecenter.data.api.LuckTimeApi
import javax.inject.Inject
import rx.Observable

class LuckTimeRepository @Inject constructor(){

    //游戏id查询
    fun gameByKey(key:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(LuckTimeApi::class.java).gameByKey(key))

    //游戏全部配置
    fun configurationAll():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(LuckTimeApi::class.java).configurationAll())

    //游戏列表
    fun gameList():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(LuckTimeApi::class.java).gameList())

    //游戏动态
    fun gameMoments():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(LuckTimeApi::class.java).gameMoments())

    //登陆游戏
    fun gameUserLogin(ccUserId:String, ccToken:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(LuckTimeApi::class.java).gameUserLogin(ccUserId, ccToken))

    //获取用户的转盘状态
    fun getLuckywhellStatus():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(LuckTimeApi::class.java).getLuckywhellStatus())

}
