/*
 * Declares the game-list operations, each returning an rx Observable of String, so callers get raw
 * response text to parse themselves. Leaving a game is tracked by a trackId, while entering is
 * tracked by game.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

interface GameListService {
    /**
     * 获取游戏记录
     */
    fun gameIndex(): Observable<String>

    /**
     * 通过key获取彩票序列
     */
    fun gameByKey(key: String): Observable<String>

    /**
     * 获取用户资料
     */
    fun getUserSelfInfo(userid: Int, token: String): Observable<String>

    /**
     * 游戏登陆
     */
    fun gameUserLogin(ccUserId: String, ccToken: String): Observable<String>

    /**
     * 上报用户进入游戏
     */
    fun trackGameEnterGame(token: String, game: String): Observable<String>

    /**
     * 上传用户离开游戏trackid
     */
    fun trackGameLeaveGame(token: String, trackId: String): Observable<String>
}
