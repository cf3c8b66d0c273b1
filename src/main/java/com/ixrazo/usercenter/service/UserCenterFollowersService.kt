package com.ixrazo.usercenter.service

import rx.Observable

/**
 * The list call returns a raw String, while the follow and audience calls return already typed
 * values.
 */
interface UserCenterFollowersService {
    /**
     * 粉丝列表获取
     * 参数 userid	用户id
     * 参数 token	用户token
     * 参数 pagenum	当前页码
     * 参数 pagesize	每页条数
     */
    fun getFollower(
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

    /**
     * 获取关注+粉丝总数
     */
    fun getAudience(
        userid: Int,
        token: String,
    ): Observable<Int>
}
