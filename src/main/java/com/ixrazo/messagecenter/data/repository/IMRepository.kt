/*
 * Wraps the IMApi friend and user-search endpoints as RxJava Observables. Every method gets the
 * factory instance, creates IMApi and calls one endpoint with the uid and token. The final
 * conversion decides the emitted type: convert() and convertString() yield String, and
 * convertBoolean() yields Boolean. The class is stateless, so its methods can be called in any
 * order.
 */
package com.ixrazo.messagecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.messagecenter.data.api.IMApi
import javax.inject.Inject
import rx.Observable

class IMRepository @Inject constructor() {

    fun getFriendsData(uid : Int, token : String) : Observable<String> = RetrofitCcApiFactory.getInstance()
        .create(IMApi::class.java).getFrinendsData(uid, token).convert()

    /**
     * Sends a friend request to userid_target, forwarding bytype as given; the reply goes through
     * convertString() instead of convert().
     */
    fun requestAddFrinend(uid : Int, token: String, userid_target: Int, bytype : Int)
            : Observable<String> = RetrofitCcApiFactory.getInstance()
        .create(IMApi::class.java).requestAddFrinend(uid, token, userid_target, bytype).convertString()

    /**
     * Agrees to the request tied to userid_target and emits the Boolean produced by
     * convertBoolean().
     */
    fun requestAgree(uid : Int , token: String , userid_target: Int)
            : Observable<Boolean> = RetrofitCcApiFactory.getInstance()
        .create(IMApi::class.java).requestAgree(uid, token, userid_target).convertBoolean()

    fun requestDelete(uid : Int ,token :String,userid_target: Int) : Observable<Boolean> =
        RetrofitCcApiFactory.getInstance()
            .create(IMApi::class.java).requestDelete(uid, token, userid_target).convertBoolean()

    fun searchUserData(uid : Int , token: String , keyword : String) : Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(IMApi::class.java).searchUserData(uid, token, keyword).convert()

    /**
     * This overload adds ftype. Both getFriendsData overloads call getFrinendsData on IMApi and
     * differ only in that argument.
     */
    fun getFriendsData(uid : Int ,token :String,ftype :Int) :Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(IMApi::class.java).getFrinendsData(uid, token, ftype).convert()

}
