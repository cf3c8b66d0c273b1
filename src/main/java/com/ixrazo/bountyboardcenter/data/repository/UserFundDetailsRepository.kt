/*
 * Places a fund purchase for a user through UserFundDetailsApi. All arguments, including rate,
 * period, unit price and unit count, are forwarded unchanged, and the reply passes through
 * convert.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.bountyboardcenter.data.api.UserFundDetailsApi
import javax.inject.Inject
import rx.Observable

class UserFundDetailsRepository @Inject constructor(){
    fun fundPurchase(userid: Int, token: String, fundId:Int,profitRate:Int,closedPeriod:Int,unitPrice:Int,units:Int):Observable<String>{
        return RetrofitCcApiFactory.instance.create(UserFundDetailsApi::class.java)
                .fundPurchase(userid, token,fundId,profitRate,closedPeriod,unitPrice,units)
                .convert()
    }
}
