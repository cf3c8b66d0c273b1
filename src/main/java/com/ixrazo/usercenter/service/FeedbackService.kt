/*
 * Declares a single parameterless call that delivers feedback data as one String through an
 * Observable.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface FeedbackService {
    fun getFeedbackInfo():Observable<String>
}
