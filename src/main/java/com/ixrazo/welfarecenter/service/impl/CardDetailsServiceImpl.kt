/*
 * Implements CardDetailsService by passing each argument unchanged to an injected
 * CardDetailsRepository and returning its Observable with no threading, mapping or error handling
 * added.
 */
package com.ixrazo.welfarecenter.service.impl

import com.ixrazo.welfarecenter.data.repository.CardDetailsRepository
import com.ixrazo.welfarecenter.service.CardDetailsService

import javax.inject.Inject

class CardDetailsServiceImpl @Inject constructor() : CardDetailsService {
    /**
     * Field injection fills this after construction, so calling submissionCard before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: CardDetailsRepository

    /**
     * The return type is inferred from the repository call, so that call must keep returning an
     * Observable<Boolean> or a subtype, or this override stops compiling.
     */
    override fun submissionCard(
        uid: Int,
        token: String,
        uscid: Int
    ) = repository.submissionCard(uid, token, uscid)
}
