/*
 * Implements RedeemHistoryService by passing userid and token to an injected
 * RedeemHistoryRepository and returning its Observable unchanged.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.RedeemHistoryRepository
import com.ixrazo.welfarecenter.service.RedeemHistoryService

import javax.inject.Inject

class RedeemHistoryServiceImpl @Inject constructor() : RedeemHistoryService {
    /**
     * This is field-injected after construction, so giftExchangeList throws
     * UninitializedPropertyAccessException if called earlier.
     */
    @Inject
    lateinit var repository: RedeemHistoryRepository

    override fun giftExchangeList(userid: Int, token: String) =
        repository.giftExchangeList(userid, token)
}
