/*
 * Wraps message and friend endpoints as Observable<String> through convert(). The two-argument
 * getFriendsData and getMessageData call MessageApi. The ftype overload calls IMApi, in the same
 * way as its counterpart in IMRepository.
 */
package com.ixrazo.messagecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.messagecenter.data.api.IMApi
import com.ixrazo.messagecenter.data.api.MessageApi
import javax.inject.Inject
import rx.Observable

class MessageRepository @Inject constructor() {

    fun getFriendsData(uid : Int, token : String) : Observable<String> =
        RetrofitCcApiFactory.getInstance().create(MessageApi::class.java).getFrinendsData(uid, token).convert()
    /**
     * last_time is a String and is passed unchanged to getMessageData on MessageApi.
     */
    fun getMessageData(uid: Int ,token: String,last_time :String) : Observable<String> =
        RetrofitCcApiFactory.getInstance().create(MessageApi::class.java).getMessageData(uid, token, last_time).convert()


    fun getFriendsData(uid : Int ,token :String,ftype :Int) :Observable<String> =
        RetrofitCcApiFactory.getInstance()
            .create(IMApi::class.java).getFrinendsData(uid, token, ftype).convert()
}
