/*
 * Requests a user's own info for the dollar mall by creating DollarMallApi from the shared factory
 * on each call and passing the reply through convert.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.bountyboardcenter.data.api.DollarMallApi
import javax.inject.Inject
import rx.Observable

class DollarMallRepository @Inject constructor(){
    fun userSelfInfo(userid: Int, token: String):Observable<String>{
        return RetrofitCcApiFactory.instance.create(DollarMallApi::class.java)
                .userSelfInfo(userid, token)
                .convert()
    }
}
