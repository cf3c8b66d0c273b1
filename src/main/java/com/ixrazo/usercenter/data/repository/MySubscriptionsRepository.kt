/*
 * Column subscription calls on MySubscriptionsApi: subscribe and unsubscribe go through
 * convertBoolean, and the paged subscribed-list query goes through convert. Nothing is cached, so
 * each call rebuilds the service.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.MySubscriptionsApi

import javax.inject.Inject

class MySubscriptionsRepository @Inject constructor() {

    fun columnSubscribe(userid: Int, token: String, column_id: Int) =
        RetrofitFactory.instance.create(MySubscriptionsApi::class.java)
            .columnSubscribe(userid, token, column_id)
            .convertBoolean()

    /**
     * target_userid names whose subscriptions are listed, separate from the caller's userid and
     * token; pagenum and pagesize pass through unchanged.
     */
    fun columnSubscribed(
        userid: Int,
        token: String,
        target_userid: Int,
        pagenum: Int,
        pagesize: Int
    ) =
        RetrofitFactory.instance.create(MySubscriptionsApi::class.java)
            .columnSubscribed(userid, token, target_userid, pagenum, pagesize)
            .convert()

    /**
     * Mirrors columnSubscribe and takes the same arguments.
     */
    fun columnUnSubscribe(userid: Int, token: String, column_id: Int) =
        RetrofitFactory.instance.create(MySubscriptionsApi::class.java)
            .columnUnSubscribe(userid, token, column_id)
            .convertBoolean()
}
