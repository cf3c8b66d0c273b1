/*
 * Fetches leaderboard data for UserRankingView. Once checkNetWork() passes, getLeaderBoard calls
 * UserRankingService with the given uid and token. A non-null reply is parsed from JSON with Gson
 * into UserRankingBean and handed to onLeaderBoardResult.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.data.protocol.UserRankingBean
import com.ixrazo.usercenter.presenter.view.UserRankingView
import com.ixrazo.usercenter.service.UserRankingService
import javax.inject.Inject

class UserRankingPresenter @Inject constructor() : BasePresenter<UserRankingView>() {

    @Inject
    lateinit var mService: UserRankingService

    fun getLeaderBoard(uid: Int, token: String){
        if (!checkNetWork()) {
            return
        }
        // No loading state is shown here, and a null reply produces no callback.
        mService.getLeaderBoard(uid, token).execute(object : BaseSubscriber<String>(getMView()){
            override fun onNext(t: String?) {
                t?.run {
                    getMView().onLeaderBoardResult(Gson().fromJson(t, UserRankingBean::class.java))
                }
            }
        }, getLifecycleProvider())
    }
}
