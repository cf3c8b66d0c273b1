/*
 * Forwards the web-game screen's calls to GameWebApi and returns each converted result, holding no
 * state of its own. Only gameAssets uses the game-server factory and convertGameNew. The remaining
 * methods go through RetrofitCcApiFactory, and each endpoint has its own converter.
 */
package com.ixrazo.challengecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcGameFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.challengecenter.data.api.GameWebApi
import javax.inject.Inject

class GameWebRepository @Inject constructor(){

    fun gameAssets() = RetrofitCcGameFactory.getInstance().createGame(GameWebApi::class.java).gameAssets().convertGameNew()

    fun getUserSelfInfo(userid: Int, token: String) = RetrofitCcApiFactory.getInstance().create(GameWebApi::class.java).getUserSelfInfo(userid, token).convert()

    /**
     * Unlike the other methods, the friend request is finished with convertString. userid_target
     * and bytype are passed through unchanged, alongside the caller's own userid and token.
     */
    fun requestAddFrinend(userid: Int, token: String, userid_target: Int, bytype: Int) = RetrofitCcApiFactory.getInstance().create(GameWebApi::class.java).requestAddFrinend(userid, token, userid_target, bytype).convertString()

    fun setUserInfo(userid: Int, token: String, utype: Int, update_content:String, areacode:String) =  RetrofitCcApiFactory.getInstance().create(GameWebApi::class.java).setUserInfo(userid, token, utype,update_content,areacode).convert()

    fun userGameShare(userid: Int, token: String, scene: String, platform: String, gameId: Int) =  RetrofitCcApiFactory.getInstance().create(GameWebApi::class.java).userGameShare(userid, token, scene, platform, gameId).convert()

    fun userGameShareCallback(shareId: Int, success: Boolean) = RetrofitCcApiFactory.getInstance().create(GameWebApi::class.java).userGameShareCallback(shareId, success).convert()

    /**
     * The withdrawal request uses convertBoolean. cents is forwarded as given, so callers must
     * supply the amount already expressed in cents.
     */
    fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int) = RetrofitCcApiFactory.getInstance().create(GameWebApi::class.java).userWithdrawByBalance(userid,token, type,cents).convertBoolean()
}
