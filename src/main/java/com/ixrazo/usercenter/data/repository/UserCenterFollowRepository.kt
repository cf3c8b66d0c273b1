/*
 * Follower and following queries over UserFansApi. The list calls take pagenum and pagesize and go
 * through convert, while the follow toggle goes through convertBoolean.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.UserFansApi

import javax.inject.Inject

class UserCenterFollowRepository @Inject constructor() {
    /**
     * Paged by pagenum and pagesize, which are passed through as given.
     */
    fun getFollower(userid:Int,token:String,pagenum:Int,pagesize:Int) =
        RetrofitFactory.instance.create(UserFansApi::class.java)
            .getFollower(userid, token,pagenum, pagesize)
            .convert()
    fun getFollowing(userid:Int,token:String,pagenum:Int,pagesize:Int) =
        RetrofitFactory.instance.create(UserFansApi::class.java)
            .getFollowing(userid, token,pagenum, pagesize)
            .convert()
    /**
     * Lists the fans of target_userid rather than of the caller; the method name spells Fansw
     * while the API method is getUserFansList.
     */
    fun getUserFanswList(userid:Int,token:String,target_userid:Int,pagenum:Int,pagesize:Int) =
        RetrofitFactory.instance.create(UserFansApi::class.java)
            .getUserFansList(userid, token,target_userid, pagenum, pagesize)
            .convert()
    /**
     * status is forwarded unchanged as an Int for target_userid, and the result goes through
     * convertBoolean.
     */
    fun setUserRelationshipFollow(userid:Int,token:String,target_userid:Int,status:Int) =
        RetrofitFactory.instance.create(UserFansApi::class.java)
            .setUserRelationshipFollow(userid, token,target_userid, status)
            .convertBoolean()
}
