/*
 * Implements FeedbackHelpService by passing every call, with its arguments unchanged and in the
 * same order, to an injected FeedbackHelpRepository. It returns the repository's Observable as is,
 * adding no checks, caching or scheduling of its own.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.FeedbackHelpRepository
import com.ixrazo.usercenter.service.FeedbackHelpService

import javax.inject.Inject

import rx.Observable

class FeedbackHelpServiceImpl @Inject constructor() : FeedbackHelpService {

    /**
     * Field-injected after construction; because it is lateinit, calling any method before the
     * injector fills it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: FeedbackHelpRepository

    override fun getFeedbackHelpInfo() : Observable<String> {
        return repository.getFeedbackHelpInfo()
    }

    override fun takeFaqLog(userid:Int,token:String,questionId:String,action:Int) : Observable<Boolean>{
        return repository.takeFaqLog(userid,token,questionId,action)
    }

    override fun takeIncCounterSeeNoviceHelp(userid: Int, token: String): Observable<Boolean> {
        return repository.takeIncCounterSeeNoviceHelp(userid,token)
    }
}
