/*
 * Declares subscribe and unsubscribe calls for columns, which report a Boolean, and a
 * subscribed-columns query that delivers a String.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface MySubscriptionsService {
    fun columnSubscribe(userid: Int, token:String, column_id:Int): Observable<Boolean>
    fun columnUnSubscribe(userid: Int, token:String, column_id:Int): Observable<Boolean>
    /**
     * Paged by pagenum and pagesize, and keyed by target_userid as well as the caller's own
     * userid.
     */
    fun columnSubscribed(userid: Int, token:String, target_userid: Int, pagenum:Int, pagesize:Int): Observable<String>
}
