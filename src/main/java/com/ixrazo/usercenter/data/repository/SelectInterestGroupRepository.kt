/*
 * Fetches the video read group list from the UGC service. On each call it gets a
 * SelectInterestGroupApi proxy from RetrofitCcUgcFactory through createUgcDownApi, then passes the
 * response through convertUgcDownApi into an Observable of String.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.usercenter.data.api.SelectInterestGroupApi
import javax.inject.Inject
import rx.Observable

class SelectInterestGroupRepository @Inject constructor() {

    fun videoReadGroup(): Observable<String> =
        RetrofitCcUgcFactory.getInstance()
            .createUgcDownApi(
                SelectInterestGroupApi::class.java
            )
            .videoReadGroup()
            .convertUgcDownApi()
}
