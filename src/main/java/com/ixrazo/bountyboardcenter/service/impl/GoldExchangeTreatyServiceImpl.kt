/*
 * Implements the service by passing every call with its arguments to an injected repository,
 * adding no caching, threading or error handling of its own.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.GoldExchangeTreatyRepository
import com.ixrazo.bountyboardcenter.service.GoldExchangeTreatyService
import javax.inject.Inject
import rx.Observable

class GoldExchangeTreatyServiceImpl @Inject constructor() : GoldExchangeTreatyService {
    /**
     * Field-injected after construction, so it stays unset until the injector runs; calling any
     * method before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: GoldExchangeTreatyRepository
    override fun userSelfInfo(userid: Int, token: String): Observable<String> {
        return repository.userSelfInfo(userid, token);
    }

    override fun wallet(userid: Int, token: String, countryCode2: String): Observable<String> {
        return repository.wallet(userid, token, countryCode2)
    }

    override fun storePayout(
        userid: Int, token: String, itemType: String,
        itemQuantity: Int, itemId: Int, costType: String, costQuantity: Int, productId: Int
    ): Observable<String> {
        return repository.storePayout(
            userid, token, itemType, itemQuantity, itemId, costType, costQuantity, productId
        );
    }

    /**
     * Overload without itemId. Kotlin picks it by argument count (seven versus eight), and it goes
     * to the repository's matching seven-argument storePayout.
     */
    override fun storePayout(
        userid: Int, token: String, itemType: String,
        itemQuantity: Int, costType: String, costQuantity: Int, productId: Int
    ): Observable<String> {
        return repository.storePayout(
            userid, token, itemType, itemQuantity, costType, costQuantity, productId
        )
    }
}
