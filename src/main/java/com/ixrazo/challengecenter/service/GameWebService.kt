/*
 * Declares the game web operations: assets, profile, friend requests, profile updates, share
 * links, share callbacks and withdrawal. All but one return an Observable of raw String text for
 * the caller to parse.
 */
package com.ixrazo.challengecenter.service

import rx.Observable

/**
 * userWithdrawByBalance is the only method here returning an Observable of Boolean, so callers get
 * a flag rather than text.
 */
interface GameWebService {

    /**
     * 小程序预览图片
     */
    fun gameAssets(): Observable<String>

    /**
     * 获取个人信息
     */
    fun getUserSelfInfo(userid: Int, token: String):Observable<String>
    /**
     * 申请添加为好友
     */
    fun requestAddFrinend(uid:Int, token:String, userid_target:Int, bytype:Int):Observable<String>

    /**
     * 更新用户信息
     */
    fun setUserInfo(userid:Int, token:String, utype:Int, update_content:String, areacode:String):Observable<String>

    /**
     * 生成好友邀请链接
     */
    fun userGameShare(userid: Int, token:String, scene:String, platform:String, gameId:Int):Observable<String>
    /**
     * 备注：分享成功后，调用接口将分享ID和成功情况传过来，让后端进行数据对应
     */
    fun userGameShareCallback(shareId:Int, success:Boolean):Observable<String>

    /**
     * 提现接口
     */
    fun userWithdrawByBalance(userid:Int, token:String, type:String, cents:Int): Observable<Boolean>
}
