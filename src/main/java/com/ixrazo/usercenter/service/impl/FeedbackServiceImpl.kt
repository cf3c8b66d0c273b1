/*
 * Implements FeedbackService by returning the injected FeedbackRepository's Observable unchanged,
 * so the repository field must be injected before getFeedbackInfo is called.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.FeedbackRepository
import com.ixrazo.usercenter.service.FeedbackService

import javax.inject.Inject

import rx.Observable

class FeedbackServiceImpl @Inject constructor() : FeedbackService {

    @Inject
    lateinit var repository: FeedbackRepository

    override fun getFeedbackInfo() : Observable<String> {
        return repository.getFeedbackInfo()
    }

}
