/*
 * Looks up a game by key as an Observable of String: each call gets an AquariumApi through
 * createGame and hands the result to convertGameNew.
 */
package com.ixrazo.challengecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convertGameNew
import com.ixrazo.challengecenter.data.api.AquariumApi
import javax.inject.Inject
import rx.Observable

class AquariumRepository @Inject constructor(){

    //游戏id查询
    fun gameByKey(key:String):Observable<String> = convertGameNew(RetrofitFactory.getInstance().createGame(AquariumApi::class.java).gameByKey(key))
}
