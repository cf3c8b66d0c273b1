/*
 * Queries the UGC service for upload checks and group data, and keeps no state between calls. Each
 * method gets an UpLoadVideoInfoApi proxy from RetrofitCcUgcFactory through createUgcDownApi,
 * calls one endpoint, and maps the result with convertUgcDownApi to an Observable of String.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.usercenter.data.api.UpLoadVideoInfoApi
import javax.inject.Inject
import rx.Observable

class UpLoadVideoInfoRepository @Inject constructor() {

    fun videoCheckUpLoad(): Observable<String> =
        RetrofitCcUgcFactory.getInstance()
            .createUgcDownApi(UpLoadVideoInfoApi::class.java)
            .videoCheckUpLoad()
            .convertUgcDownApi()

    fun videoQueryFunnyGroup(): Observable<String> =
        RetrofitCcUgcFactory.getInstance()
            .createUgcDownApi(UpLoadVideoInfoApi::class.java)
            .videoQueryFunnyGroup()
            .convertUgcDownApi()

    /**
     * The id string is passed on unchanged, with no check for blank or badly formed values at this
     * layer.
     */
    fun videoReadGroupQueryById(id: String): Observable<String> =
        RetrofitCcUgcFactory.getInstance()
            .createUgcDownApi(UpLoadVideoInfoApi::class.java)
            .videoReadGroupQueryById(id)
            .convertUgcDownApi()
}
