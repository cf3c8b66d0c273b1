/*
 * Two Boolean calls: emailVerify for an address, and accountBindEmail, which takes that address
 * plus an Int verification code.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserVerifyEmailService {

  /**
   * 邮箱验证
   */
  fun emailVerify(
    userid: Int,
    token: String,
    email: String
  ): Observable<Boolean>

  /**
   * 帐号绑定邮箱
   */
  fun accountBindEmail(
    userid: Int,
    token: String,
    email: String,
    verifyCode: Int// 验证码
  ): Observable<Boolean>
}
