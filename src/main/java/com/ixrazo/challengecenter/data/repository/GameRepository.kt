/*
 * Groups the main game screen's calls into one class that returns an Observable of String from
 * each method. Most methods call createGame for GameApi on each invocation and wrap the result in
 * convertGameNew. getUserSelfInfo instead goes through create and convert.
 */
package com.ixrazo.challengecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.challengecenter.data.api.GameApi
import javax.inject.Inject
import rx.Observable

class GameRepository @Inject constructor() {
    /**
     * This is the one call here built with create and convert rather than createGame and
     * convertGameNew. It also takes userid and token as explicit arguments.
     */
    fun getUserSelfInfo(userid: Int, token: String): Observable<String> = convert(RetrofitFactory.getInstance().create(GameApi::class.java).getUserSelfInfo(userid, token))
    //游戏资产查询
    fun gameAssets():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameApi::class.java).gameAssets())
    //游戏id查询
    fun gameByKey(key:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameApi::class.java).gameByKey(key))
    //更新游戏用户信息
    fun gameUserInfoUpdate(nickname:String, avatar:String, location:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameApi::class.java).gameUserInfoUpdate(nickname, avatar, location))
    //登陆游戏
    fun gameUserLogin(ccUserId:String, ccToken:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameApi::class.java).gameUserLogin(ccUserId, ccToken))
    //游戏进入
    fun trackGameEnterGame(token:String, game:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameApi::class.java).trackGameEnterGame(token,game))
    //游戏离开
    fun trackGameLeaveGame(token:String,trackId:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameApi::class.java).trackGameLeaveGame(token,trackId))
    //用户新手期检查
    fun userNoviceCheck():Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(GameApi::class.java).userNoviceCheck())
}
