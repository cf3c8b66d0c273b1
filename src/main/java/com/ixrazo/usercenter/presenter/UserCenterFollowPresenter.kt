/*
 * Loads follower, following and fan lists for UserCenterFollowView through
 * UserCenterFollowService, and changes follow state. Each method returns early when checkNetWork()
 * is false; otherwise it starts the call with a BaseSubscriber tied to the view and the lifecycle.
 * The three list methods parse the JSON reply with Gson and return isRefresh unchanged alongside
 * the result. setUserRelationshipFollow only signals that it has finished.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.usercenter.data.protocol.UserFansBean
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.data.protocol.UserFollowingBean
import com.ixrazo.usercenter.presenter.view.UserCenterFollowView
import com.ixrazo.usercenter.service.UserCenterFollowService
import javax.inject.Inject

/**
 * @ClassName:      UserCenterFollowPresenter
 * @Package:        com.ixrazo.usercenter.presenter
 * @Description:     用户中心关注列表
 */
class UserCenterFollowPresenter @Inject constructor() : BasePresenter<UserCenterFollowView>() {

    /**
     * Because this is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException, so injection must run before any method here is
     * called.
     */
    @Inject
    lateinit var mService: UserCenterFollowService

    fun getFollower(userid: Int, token: String, pageNum: Int, pageSize: Int, isRefresh: Boolean) {
        if (!checkNetWork()) {
            return
        }
        mService.getFollower(userid, token, pageNum, pageSize).execute(object : BaseSubscriber<String?>(getMView()) {
            override fun onNext(t: String?) {
                t?.run {
                    getMView().onFollower(Gson().fromJson(t, UserFollowerBean::class.java), isRefresh)
                }
            }
        }, getLifecycleProvider())
    }

    fun getFollowing(userid: Int, token: String, pageNum: Int, pageSize: Int, isRefresh: Boolean) {
        if (!checkNetWork()) {
            return
        }
        mService.getFollowing(userid, token, pageNum, pageSize).execute(object : BaseSubscriber<String?>(getMView()) {
            override fun onNext(t: String?) {
                t?.run {
                    getMView().onFollowing(Gson().fromJson(t, UserFollowingBean::class.java), isRefresh)
                }
            }
        }, getLifecycleProvider())
    }

    fun getUserFansList(userid: Int, token: String, target_userid: Int, pagenum: Int, pagesize: Int,isRefresh: Boolean){
        if (!checkNetWork()) {
            return
        }
        mService.getUserFansList(userid, token, target_userid, pagenum, pagesize).execute(object : BaseSubscriber<String?>(getMView()){
            override fun onNext(t: String?) {
                t?.run {
                    // A plain class literal cannot carry List<UserFansBean> because of type
                    // erasure, so a TypeToken supplies the full generic type to Gson.
                    getMView().onUserFansListResult(Gson().fromJson(t, object : TypeToken<List<UserFansBean>>() {}.type), isRefresh)
                }?:let {
                    getMView().onUserFansListResult(mutableListOf(), isRefresh)
                }
            }
        }, getLifecycleProvider())
    }

    fun setUserRelationshipFollow(userid: Int, token: String, target_userid: Int, status: Int){
        if (!checkNetWork()) {
            return
        }
        getMView().showLoading()
        mService.setUserRelationshipFollow(userid, token, target_userid, status).execute(object : BaseSubscriber<Boolean?>(getMView()){
            override fun onNext(t: Boolean?) {
                // Runs for any reply, null and false included; the status that was sent is not
                // passed back to the view.
                getMView().onUserRelationshipFollowResult()
            }
        }, getLifecycleProvider())
    }
}
