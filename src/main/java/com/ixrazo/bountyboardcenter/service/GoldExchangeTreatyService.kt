/*
 * Declares the requests behind the gold exchange screens; each returns an Observable of a raw
 * String response, leaving parsing to callers. The two storePayout overloads differ only in
 * whether an itemId is sent.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface GoldExchangeTreatyService {

    fun userSelfInfo(userid: Int, token: String): Observable<String>


    fun wallet(userid: Int, token: String,countryCode2:String): Observable<String>


    fun storePayout(userid: Int, token: String,
                    itemType: String, itemQuantity: Int, itemId: Int,
                    costType: String, costQuantity: Int, productId: Int): Observable<String>


    fun storePayout(
        userid: Int, token: String, itemType: String,
        itemQuantity: Int, costType: String, costQuantity: Int, productId: Int
    ): Observable<String>}
