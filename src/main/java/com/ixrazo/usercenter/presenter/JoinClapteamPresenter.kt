/*
 * Drives the join-team screen through two JoinClapteamService calls, teamJoinPre and teamJoin.
 * Each is skipped when checkNetWork() is false, and each shows the view's loading state before the
 * request starts. The user id and token come in as arguments rather than from LoginUtils.
 */
package com.ixrazo.usercenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.presenter.view.JoinClapteamView
import com.ixrazo.usercenter.service.JoinClapteamService
import javax.inject.Inject

/**
 * @ClassName:      JoinClapteamPresenter
 * @Package:        com.ixrazo.usercenter.presenter
 * @Description:     加入团队
 */
class JoinClapteamPresenter @Inject constructor() : BasePresenter<JoinClapteamView>(){

    @Inject
    lateinit var mService: JoinClapteamService

    fun teamJoin(userid: Int, token: String, code: String){
        if (!checkNetWork()) {
            return
        }
        getMView().showLoading()
        mService.teamJoin(userid, token, code).execute(object : BaseSubscriber<Boolean>(getMView()) {
            override fun onNext(t: Boolean?) {
                // Any non-null Boolean counts, so a false reply still reaches onTeamJoinResult;
                // only null is ignored.
                t?.run {
                    getMView().onTeamJoinResult()
                }
            }
        }, getLifecycleProvider())
    }

    fun teamJoinPre(userid: Int, token: String){
        if (!checkNetWork()) {
            return
        }
        getMView().showLoading()
        mService.teamJoinPre(userid, token).execute(object : BaseSubscriber<String>(getMView()) {
            override fun onNext(t: String?) {
                t?.run {
                    // The raw reply string goes to the view unparsed.
                    getMView().onTeamJoinPreResult(t)
                }
            }
        }, getLifecycleProvider())
    }
}
