/*
 * Asks for a withdrawal order, given by id, to be expedited, and returns the raw response.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface WithdrawalProgressService {
    fun userWithdrawExpedite(userid: Int, token: String, orderId: Int): Observable<String>
}
