/*
 * Uses the same call shape as UserCashService: a user id and token go in, and a String comes out.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserClapCoinService {

  /**
   * Clap币累计消耗: (用户id、用户token)
   */
  fun getUserCoinLogs(uid: Int, token: String): Observable<String>

}
