/*
 * A single call that logs out the game account and emits a String.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserSettingService {

  /**
   * 游戏账号登出
   */
  fun gameLogout(): Observable<String>

}
