/*
 * Loads one page of a target user's following list by pagenum and pagesize, and sets follow status
 * toward target_userid, which emits a Boolean rather than a String.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserFollowingService {

    /**
     * 关注列表
     */
    fun getUserFollowList(
        userid: Int,
        token: String,
        target_userid: Int,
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
