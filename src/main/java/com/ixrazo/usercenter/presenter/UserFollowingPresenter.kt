/*
 * Loads pages of the users a target user follows and toggles follow state, sending the logged-in
 * id and token from LoginUtils on every call. List results and failures flow to the bound view
 * with the caller's isRefresh flag echoed back. The page requested is set by pagenum together with
 * the fixed USER_FOCUS_SYSTEM_SIZE.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.UserFollowBean
import com.ixrazo.usercenter.presenter.view.UserFollowingView
import com.ixrazo.usercenter.service.UserFollowingService
import javax.inject.Inject

class UserFollowingPresenter @Inject constructor() : BasePresenter<UserFollowingView>() {

    @Inject
    lateinit var mService: UserFollowingService

    fun getUserFollowList(target_userid: Int, pagenum: Int, isRefresh: Boolean) {
        if (!checkNetWork(true)) {
            getMView().onUserFollowListErrorResult(true)
            return
        }
        execute(mService.getUserFollowList(LoginUtils.userId, LoginUtils.token, target_userid, pagenum, UserCenterConstant.USER_FOCUS_SYSTEM_SIZE), object : BaseSubscriber<String?>(getMView()) {

            override fun onError(e: Throwable?) {
                super.onError(e)
                getMView().onUserFollowListErrorResult(getErrorSocketTimeoutType(e))
            }

            override fun onNext(t: String?) {
                this.let {
                    t?.let {
                        // Gson needs the TypeToken to keep the List<UserFollowBean> element type
                        // at runtime; if the reply is null, the elvis branch sends an empty
                        // ArrayList so the view still gets a result.
                        val data: List<UserFollowBean> = Gson().fromJson(t, object : TypeToken<List<UserFollowBean>>() {}.type)
                        getMView().onUserFollowListResult(data, isRefresh)
                    }
                        ?: getMView().onUserFollowListResult(ArrayList(), isRefresh)
                }
            }

        }, lifecycleProvider)
    }

    fun setUserRelationshipFollow(target_userid: Int, followType: Int, position: Int) {
        // Unlike the list call, being offline here ends the call silently, and showLoading is
        // never reached.
        if (!checkNetWork(true))
            return
        getMView().showLoading()
        execute(mService.setUserRelationshipFollow(LoginUtils.userId, LoginUtils.token, target_userid, followType), object : BaseSubscriber<Boolean?>(getMView()) {

            override fun onNext(t: Boolean?) {
                t?.let {
                    // Only a true reply notifies the view; false returns early and null skips the
                    // block, so the position names a row to update only after the change
                    // succeeded.
                    if (@Suppress("UNNECESSARY_SAFE_CALL")
                            it.not()) {
                        return
                    }
                    this.let { getMView().onUserRelationshipFollowResult(followType, position) }
                }
            }
        }, lifecycleProvider)
    }
}
