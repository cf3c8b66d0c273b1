/*
 * Implements RaffleDetailsService by passing userid, token, raffleid and, for purchases, the
 * ticket count straight to an injected RaffleDetailsRepository.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.RaffleDetailsRepository
import com.ixrazo.welfarecenter.service.RaffleDetailsService

import javax.inject.Inject

class RaffleDetailsServiceImpl @Inject constructor() : RaffleDetailsService {
    /**
     * This is field-injected, and a call made before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: RaffleDetailsRepository

    override fun getFreeTickets(
        userid: Int,
        token: String,
        raffleid: Int
    ) = repository.getFreeTickets(userid, token, raffleid)

    /**
     * The tickets value is passed on unchecked, so a zero or negative count reaches the repository
     * as given.
     */
    override fun getTicketsPurchase(
        userid: Int,
        token: String,
        raffleid: Int,
        tickets: Int
    ) = repository.getTicketsPurchase(userid, token, raffleid, tickets)
}
