/*
 * Emits each guide response payload as a string that the presenter parses.
 */
package com.ixrazo.elvarix.service

import rx.Observable

interface GuideService {
    fun getUserSelfInfo(userid: Int, token: String): Observable<String>
    fun appUpDate(wifi: Boolean):Observable<String>
}
