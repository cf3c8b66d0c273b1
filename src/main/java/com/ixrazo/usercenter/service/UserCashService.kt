/*
 * One call that fetches coin consumption totals for a user id and token.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserCashService {

  /**
   * 钱包累计消耗: (用户id、用户token)
   */
  fun getUserCoinLogs(uid: Int, token: String): Observable<String>

}
