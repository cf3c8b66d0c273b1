/*
 * Loads one page of a target user's fans by pagenum and pagesize, and sets follow status, which
 * emits a Boolean.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserFansService {

  /**
   * 我的粉丝列表
   */
  fun getUserFansList(userid: Int, token: String,
    target_userid: Int, pagenum: Int, pagesize: Int,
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
