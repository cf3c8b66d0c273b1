package com.ixrazo.usercenter.service

import rx.Observable

/**
 * pagenum and pagesize decide which slice is fetched. The follow call emits a Boolean outcome.
 */
interface UserCenterFollowingService {
    /**
     * 我的关注列表获取
     * 参数 userid	用户id
     * 参数 token	用户token
     * 参数 pagenum	当前页码
     * 参数 pagesize	每页条数
     */
    fun getFollowing(
        userid: Int,
        token: String,
        pagenum: Int,
        pagesize: Int,
    ): Observable<String>

    /**
     * 用户关系关注
     */
    fun setUserRelationshipFollow(
        userid: Int,
        token: String,
        target_userid: Int,
        status: Int
    ): Observable<Boolean>
}
