/*
 * Wraps UserFundApi. fund loads the user's fund data, and fundReceive sends an order id with its
 * request. Both build the API from the shared factory on each call and pass replies through
 * convert.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.bountyboardcenter.data.api.UserFundApi
import javax.inject.Inject
import rx.Observable

class UserFundRepository @Inject constructor(){
    fun fund(userid: Int, token: String):Observable<String>{
        return RetrofitCcApiFactory.instance.create(UserFundApi::class.java)
                .fund(userid, token)
                .convert()
    }
    fun fundReceive(userid: Int, token: String, orderId:Int):Observable<String>{
        return RetrofitCcApiFactory.instance.create(UserFundApi::class.java)
                .fundReceive(userid, token,orderId)
                .convert()
    }
}
