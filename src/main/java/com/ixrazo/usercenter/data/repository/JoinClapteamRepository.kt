/*
 * Team-join calls over JoinClapteamApi; they hold no state and build the service on each call.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.JoinClapteamApi

import javax.inject.Inject

class JoinClapteamRepository @Inject constructor() {

    /**
     * Submits a join code along with the user's id and token; the reply goes through
     * convertBoolean, not convert.
     */
    fun teamJoin (
        userid: Int,
        token: String,
        code: String
    ) =
        RetrofitFactory.instance.create(JoinClapteamApi::class.java)
            .teamJoin(userid, token, code)
            .convertBoolean()

    /**
     * The pre-join query takes only the id and token, and its reply is passed through convert.
     */
    fun teamJoinPre (
        userid: Int,
        token: String
    ) =
        RetrofitFactory.instance.create(JoinClapteamApi::class.java)
            .teamJoinPre(userid, token)
            .convert()
}
