/*
 * Clap-team notification requests for paging, batch reward claims and single reward claims, each
 * returning the raw reply string as an Observable.
 */
package com.ixrazo.messagecenter.service

import rx.Observable

interface CCOfficialNewNotificationService {

    fun notificationClapteamPage(userid:Int,token:String,page:Int,size:Int):Observable<String>

    fun notificationClapteamBatchClaimReward(userid:Int,token:String):Observable<String>

    fun notificationClaimReward(userid:Int,token:String,messageId:Int):Observable<String>

}
