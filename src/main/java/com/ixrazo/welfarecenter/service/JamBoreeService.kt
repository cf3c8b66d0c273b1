/*
 * Declares two calls: boxOpen emits a Boolean outcome, and userBoxList emits the box list as a raw
 * String.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface JamBoreeService {
    fun boxOpen(
        userid: Int,
        token: String,
        open_id: Int
    ): Observable<Boolean>

    fun userBoxList(
        uid: Int,
        token: String
    ): Observable<String>
}
