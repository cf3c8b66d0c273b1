/*
 * Notification requests that return raw string replies as Observables, for paging and for single
 * or batch reward claims.
 */
package com.ixrazo.messagecenter.service

import rx.Observable

interface CCNewNotificationService {

    fun notificationPage(userid:Int,token:String,page:Int,size:Int):Observable<String>

    fun notificationClaimReward(userid:Int,token:String,messageId:Int):Observable<String>

    fun notificationBatchClaimReward(userid:Int,token:String):Observable<String>

}
