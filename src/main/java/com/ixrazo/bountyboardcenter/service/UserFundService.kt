/*
 * Fetches a user's funds and receives an order by id, each returning the raw response string.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface UserFundService {
    fun fund(userid: Int, token: String): Observable<String>
    fun fundReceive(userid: Int, token: String, orderId: Int): Observable<String>
}
