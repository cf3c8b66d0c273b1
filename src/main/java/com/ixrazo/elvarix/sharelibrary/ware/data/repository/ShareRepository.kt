/*
 * Wraps ShareApi network calls as Rx Observables of String. The two behavior-event methods build
 * the service through RetrofitCcCpvFactory and pass the result through convertUgcDownApi. The
 * share lookups and the share report instead use RetrofitCcApiFactory's create, followed by
 * convert or convertString. Every method asks the factory for a fresh service, so the class keeps
 * no state of its own.
 */
package com.ixrazo.elvarix.sharelibrary.ware.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.elvarix.sharelibrary.ware.data.api.ShareApi
import javax.inject.Inject
import rx.Observable

class ShareRepository @Inject constructor() {

    /**
     * The behavior methods use a different factory and converter than the share methods, so moving
     * one into the other group changes how it is called and how its response is turned into a
     * String.
     */
    fun behaviorEvent(eventType: String, sourceId: String, pid: String):
            Observable<String> {
        return RetrofitCcCpvFactory.getInstance()
                .createCpvDownApi(ShareApi::class.java)
                .behaviorEvent(eventType, sourceId, pid)
                .convertUgcDownApi()
    }

    /**
     * Works like behaviorEvent, but the third argument carries feedName instead of pid.
     */
    fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String):
            Observable<String> {
        return RetrofitCcCpvFactory.getInstance()
                .createCpvDownApi(ShareApi::class.java)
                .behaviorFeedNameEvent(eventType, sourceId, feedName)
                .convertUgcDownApi()
    }

    /**
     * This overloads the String-id getShare below, and Kotlin picks this one when the second
     * argument is an Int.
     */
    fun getShare(userid:Int, pid: Int, scene: Int,  platform: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(ShareApi::class.java)
                .getShare( userid,pid,scene,platform)
                .convert()
    }

    /**
     * Unlike both getShare overloads, the response goes through convertString rather than convert.
     */
    fun reportShare(userid: Int, token:String, shareid: Int, status: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(ShareApi::class.java)
                .reportShare(userid,token,shareid,status)
                .convertString()
    }
    fun getShare(userid:Int, id: String, scene: Int,  platform: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance().create(ShareApi::class.java)
                .getShare( userid,id,scene,platform)
                .convert()
    }

}
