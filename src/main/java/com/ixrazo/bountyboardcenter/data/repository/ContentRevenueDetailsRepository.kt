/*
 * Reads content revenue records and a revenue summary from a second backend. It reaches that
 * backend through RetrofitCcCpvFactory, not the factory the sibling repositories use. Both methods
 * create the API with createCpvDownApi and finish with convertUgcDownApi, and neither takes a user
 * id or token.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.bountyboardcenter.data.api.ContentRevenueDetailsApi
import javax.inject.Inject
import rx.Observable

class ContentRevenueDetailsRepository @Inject constructor() {
  
    
    fun valueIncomeRecords(): Observable<String> {

        return RetrofitCcCpvFactory
                .instance
                .createCpvDownApi(ContentRevenueDetailsApi::class.java)
                .valueIncomeRecords()
                .convertUgcDownApi()
    }

    
    fun valueIncomeSummary(): Observable<String> {

        return RetrofitCcCpvFactory
                .instance
                .createCpvDownApi(ContentRevenueDetailsApi::class.java)
                .valueIncomeSummary()
                .convertUgcDownApi()
    }
  
    
    }
