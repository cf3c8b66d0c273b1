/*
 * A single stateless call that builds FeedbackApi through RetrofitFactory.instance.create on each
 * request and returns getFeedbackInfo passed through convert.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.usercenter.data.api.FeedbackApi

import javax.inject.Inject

class FeedbackRepository @Inject constructor() {

    fun getFeedbackInfo() =
        RetrofitFactory.instance.create(FeedbackApi::class.java)
            .getFeedbackInfo()
            .convert()


}
