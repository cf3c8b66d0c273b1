/*
 * Wraps the Retrofit endpoints declared in GameListApi so callers get converted results without
 * touching the network factories. Game-server calls go through RetrofitCcGameFactory.createGame
 * and are finished with convertGameNew. getUserSelfInfo is different: it goes through
 * RetrofitCcApiFactory.create and convert. No state is kept between calls, and every method asks
 * its factory for the service again and passes its arguments straight through.
 */
package com.ixrazo.challengecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcGameFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.challengecenter.data.api.GameListApi
import javax.inject.Inject

class GameListRepository @Inject constructor(){

    fun gameByKey(key: String) = RetrofitCcGameFactory.getInstance().createGame(GameListApi::class.java).gameByKey(key).convertGameNew()

    fun gameIndex() = RetrofitCcGameFactory.getInstance().createGame(GameListApi::class.java).gameIndex().convertGameNew()

    fun gameUserLogin(ccUserId: String, ccToken: String) = RetrofitCcGameFactory.getInstance().createGame(GameListApi::class.java).gameUserLogin(ccUserId,ccToken).convertGameNew()

    fun getUserSelfInfo(userid: Int, token: String) = RetrofitCcApiFactory.getInstance().create(GameListApi::class.java).getUserSelfInfo(userid, token).convert()

    fun trackGameEnterGame(token: String, game: String) = RetrofitCcGameFactory.getInstance().createGame(GameListApi::class.java).trackGameEnterGame(token,game).convertGameNew()

    fun trackGameLeaveGame(token: String, trackId: String) = RetrofitCcGameFactory.getInstance().createGame(GameListApi::class.java).trackGameLeaveGame(token, trackId).convertGameNew()
}
