/*
 * Holds a single call that fetches valueIncomeOffline through a MyUpLoadApi proxy from the Cpv
 * factory and converts it with convertUgcDownApi into an Observable of String.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.MyUpLoadApi

import javax.inject.Inject

import rx.Observable

class MyUpLoadRepository@Inject constructor(){
    fun valueIncomeOffline(): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(MyUpLoadApi::class.java).valueIncomeOffline().convertUgcDownApi()
    }
}
