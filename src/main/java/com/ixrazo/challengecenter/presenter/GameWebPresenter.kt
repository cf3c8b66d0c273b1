/*
 * Turns GameWebService calls into GameWebView callbacks: a method usually checks connectivity
 * first, then passes the service observable and a BaseSubscriber to execute together with
 * lifecycleProvider, and handles the result in onNext, often by parsing the JSON string with Gson.
 * User id and token come either from LoginUtils or from the caller. Values such as cid and email
 * are never sent to the service; they are only echoed back to the view so the caller can tell
 * which request finished. mService is lateinit and must be injected before any method runs.
 */
package com.ixrazo.challengecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.presenter.view.GameWebView
import com.ixrazo.challengecenter.service.GameWebService

import javax.inject.Inject

class GameWebPresenter @Inject constructor() : BasePresenter<GameWebView>() {

    @Inject
    lateinit var mService: GameWebService

    fun gameAssets() {
        if (!checkNetWork()) {
            return
        }
        execute(mService.gameAssets(), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let { mView.onGameAssetsResult(Gson().fromJson(it, GameAssetsBean::class.java)) }
            }
        }, lifecycleProvider)
    }

    fun getUserSelfInfo(userid: Int, token: String,cid:String) {
        if (!checkNetWork()) {
            return
        }

        execute(mService.getUserSelfInfo(userid, token), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onUserSelfInfo(Gson().fromJson(t, Principal::class.java),cid)
                }
            }
        }, lifecycleProvider)
    }

    fun requestAddFriend(userid_target: Int,  bytype: Int,cid:String) {
        execute(mService.requestAddFrinend(LoginUtils.getUserid(), LoginUtils.getToken(), userid_target, bytype), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                // The response body is not parsed; any non-null value counts as success and only
                // cid is reported.
                if (null != t) {
                    mView.onRequestAddFriend(cid)
                }
            }

            // Overrides the base error handling without calling super; the view gets the exception
            // message, or an empty string when there is none, together with cid.
            override fun onError(e: Throwable?) {
                if (e?.message != null) {
                    mView.onRequestAddFriendError(e!!.message!!,cid)
                } else {
                    mView.onRequestAddFriendError("",cid)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 设置用户的信息
     */
    fun setUserInfo(userid: Int, token: String, utype: Int, update_content: String,areacode:String, email:String) {
        if (!checkNetWork())
            return
        mView.showLoading()
        // email is not part of the request; it only travels to onUserSettingResult once a non-null
        // response arrives.
        execute(mService.setUserInfo(userid, token, utype, update_content,areacode), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                t?.let {
                    mView.onUserSettingResult(email)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 提现请求
     */

    fun userWithdrawByBalance(type: String, c: Int,cid:String) {
        if (!checkNetWork()) {
            return
        }
        execute(mService.userWithdrawByBalance(LoginUtils.getUserid(), LoginUtils.getToken(), type,c), object : BaseSubscriber<Boolean>(mView) {
            // Only a true result reaches the view; false or null ends without any callback.
            override fun onNext(t: Boolean?) {
                t?.let {
                    if (it) {
                        mView.onCashWithdrawalResult(type,c,cid)
                    }
                }
            }
        }, lifecycleProvider)
    }
}
