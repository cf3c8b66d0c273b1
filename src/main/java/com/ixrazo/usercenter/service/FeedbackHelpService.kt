/*
 * Declares the feedback-help calls; each returns an RxJava Observable that yields either a String
 * or a Boolean result.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface FeedbackHelpService {
    fun getFeedbackHelpInfo(): Observable<String>
    fun takeFaqLog(userid: Int,token : String,questionId : String,action : Int) : Observable<Boolean>
    fun takeIncCounterSeeNoviceHelp(userid: Int,token :String):Observable<Boolean>
}
