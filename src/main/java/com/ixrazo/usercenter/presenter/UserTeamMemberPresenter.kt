/*
 * Drives the team-member screen. Each public method first checks the network and shows loading on
 * the view. It then calls the matching UserTeamMemberService request with the logged-in user's id
 * and token from LoginUtils, and passes the result to one UserTeamMemberView callback. Responses
 * arrive as JSON strings that Gson parses here, except for the two wakeup calls, whose payload is
 * ignored. Every subscription is tied to lifecycleProvider through execute, and mView and mService
 * must be set before any method runs.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.data.protocol.UserAllMemberBean
import com.ixrazo.usercenter.data.protocol.UserRewardBean
import com.ixrazo.usercenter.presenter.view.UserTeamMemberView
import com.ixrazo.usercenter.service.UserTeamMemberService
import javax.inject.Inject

class UserTeamMemberPresenter @Inject constructor() : BasePresenter<UserTeamMemberView>() {

    @Inject
    lateinit var mService: UserTeamMemberService

    fun allMember() {
        // With no network, no loading indicator is shown, no request is sent and the view gets no
        // callback.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.allMember(LoginUtils.userid, LoginUtils.token).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                // A null body is skipped silently.
                t?.let {
                    // The anonymous TypeToken keeps the List element type that erasure would drop,
                    // so Gson builds UserAllMemberBean items rather than generic maps.
                    mView.onAllMember(Gson().fromJson<List<UserAllMemberBean>>(it, object : TypeToken<List<UserAllMemberBean>>() {}.type))
                }
            }
        }, lifecycleProvider)
    }

    fun getAllReward() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.getAllReward(LoginUtils.userid, LoginUtils.token).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let {
                    mView.onGetAllReward(Gson().fromJson(it, UserRewardBean::class.java))
                }
            }
        }, lifecycleProvider)
    }

    fun getReward(targetUserid: Int, rewardId: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.getReward(LoginUtils.userid, LoginUtils.token, targetUserid, rewardId).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let {
                    mView.onGetReward(Gson().fromJson(it, UserRewardBean::class.java))
                }
            }
        }, lifecycleProvider)
    }

    fun wakeup(target_userid: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.wakeup(LoginUtils.userid, LoginUtils.token, target_userid).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                // The body is not read, and any emitted item counts as success.
                mView.onWakeup()
            }
        }, lifecycleProvider)
    }

    fun wakeupAll() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.wakeupAll(LoginUtils.userid, LoginUtils.token).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                mView.onWakeupAll()
            }
        }, lifecycleProvider)
    }
}
