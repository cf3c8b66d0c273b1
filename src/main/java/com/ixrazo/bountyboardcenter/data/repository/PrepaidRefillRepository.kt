/*
 * Handles mobile prepaid refill. One call loads the user's refill info, one queries by phone
 * number and country, and one submits a withdrawal to a phone. All three create PrepaidRefillApi
 * from the shared factory on each call.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.bountyboardcenter.data.api.PrepaidRefillApi
import javax.inject.Inject
import rx.Observable

class PrepaidRefillRepository @Inject constructor(){
    fun userPrepaidRefillInfo(userid: Int, token: String):Observable<String>{
        return RetrofitCcApiFactory.instance.create(PrepaidRefillApi::class.java)
                .userPrepaidRefillInfo(userid, token)
                .convert()
    }
    /**
     * Unlike the other two calls, this one sends no user id or token.
     */
    fun prepaidRefillByPhone(phone:String, country:String):Observable<String>{
        return RetrofitCcApiFactory.instance.create(PrepaidRefillApi::class.java)
                .prepaidRefillByPhone(phone,country)
                .convert()
    }
    /**
     * The operator, calling code, number and country code are forwarded as given, and the reply is
     * reduced to a Boolean.
     */
    fun userWithdraw(userid:Int,token:String,type:String,cents:Int,operatorId:String,callingCode:String,mobileNumber:String,countryCode:String):Observable<Boolean>{
        return RetrofitCcApiFactory.instance.create(PrepaidRefillApi::class.java)
                .userWithdraw(userid, token,type,cents,operatorId,callingCode,mobileNumber,countryCode)
                .convertBoolean()
    }
}
