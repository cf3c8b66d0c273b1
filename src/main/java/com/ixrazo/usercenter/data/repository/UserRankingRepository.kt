/*
 * Stateless leaderboard fetch: each call builds UserRankingApi through RetrofitFactory and returns
 * getLeaderBoard passed through convert.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.usercenter.data.api.UserRankingApi

import javax.inject.Inject

class UserRankingRepository @Inject constructor() {

    /**
     * Takes uid where the other repositories use userid.
     */
    fun getLeaderBoard(uid: Int, token: String) =
        RetrofitFactory.instance.create(UserRankingApi::class.java)
            .getLeaderBoard(uid, token)
            .convert()

}
