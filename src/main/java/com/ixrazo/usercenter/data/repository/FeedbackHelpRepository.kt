/*
 * Wraps the FeedbackHelpApi calls for help info and for the FAQ and novice-help counters. Each
 * method calls RetrofitFactory.instance.create anew and keeps no state, then maps the reply
 * through convert or convertBoolean.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.FeedbackHelpApi

import javax.inject.Inject

class FeedbackHelpRepository @Inject constructor() {

    fun getFeedbackHelpInfo()  =
        RetrofitFactory.instance.create(FeedbackHelpApi::class.java)
            .getFeedbackHelpInfo()
            .convert()

    /**
     * Records an action on one FAQ question; like the counter call below, its reply goes through
     * convertBoolean rather than convert.
     */
    fun takeFaqLog(
        userid: Int,
        token: String,
        questionId: String,
        action: Int
    )  =
        RetrofitFactory.instance.create(FeedbackHelpApi::class.java)
            .takeFaqLog(userid, token, questionId, action)
            .convertBoolean()

    fun takeIncCounterSeeNoviceHelp(
        userid: Int,
        token: String
    )  =
        RetrofitFactory.instance.create(FeedbackHelpApi::class.java)
            .takeIncCounterSeeNoviceHelp(userid, token)
            .convertBoolean()
}
