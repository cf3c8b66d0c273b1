/*
 * Wraps the share and behavior-event calls of ShareApi as Observables of String for callers that
 * get the repository through Dagger injection. Each method gets a factory singleton, builds the
 * ShareApi proxy and converts the raw response with one of three converters. The repository
 * therefore holds no state of its own.
 */
package com.ixrazo.claptube.sharelibrary.ware.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.claptube.sharelibrary.ware.data.api.ShareApi
import javax.inject.Inject
import rx.Observable

class ShareRepository  @Inject constructor()   {


    /**
     * Event reports go through the CPV factory's down API and convertUgcDownApi, unlike the share
     * calls below.
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return RetrofitCcCpvFactory.getInstance()
            .createCpvDownApi(ShareApi::class.java)
            .behaviorEvent(eventType,sourceId,pid)
            .convertUgcDownApi()
    }

    fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String): Observable<String> {
        return RetrofitCcCpvFactory.getInstance()
            .createCpvDownApi(ShareApi::class.java)
            .behaviorFeedNameEvent(eventType,sourceId,feedName)
            .convertUgcDownApi()
    }



    fun getShare(userid: Int, pid: Int, scene: Int, platform: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
            .create(ShareApi::class.java)
            .getShare(userid,pid,scene,platform)
            .convert()
    }


    /**
     * This overload is chosen by a String id; an Int pid selects the one above, and both convert
     * with convert().
     */
    fun getShare(userid: Int, id: String, scene: Int, platform: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
            .create(ShareApi::class.java)
            .getShare(userid,id,scene,platform)
            .convert()
    }

    /**
     * Only this call converts with convertString rather than convert.
     */
    fun reportShare(userid: Int, token: String, shareid: Int, status: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
            .create(ShareApi::class.java)
            .reportShare(userid,token,shareid,status)
            .convertString()
    }


}
