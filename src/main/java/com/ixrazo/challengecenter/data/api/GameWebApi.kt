/*
 * Retrofit interface for the game web layer: share start and its result callback, game assets,
 * user info refresh and update, friend requests and cash withdrawal. Most calls carry userid and
 * token as form fields, and each returns an Rx Observable whose request goes out only when
 * subscribed.
 */
package com.ixrazo.challengecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseGameResp
import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface GameWebApi {
    /**
     * 游戏分享调用
     */
    @FormUrlEncoded
    @POST("/user/game/share")
    fun userGameShare(@Field("userid") userid: Int
                      , @Field("token") token: String
                      , @Field("scene") scene: String
                      , @Field("platform") platform: String
                      , @Field("gameId") gameId: Int): Observable<BaseResp<String>>;
    /**
     * 游戏分享回调
     */
    @FormUrlEncoded
    @POST("/user/game/share/callback")
    fun userGameShareCallback(@Field("shareId") shareId: Int
                      , @Field("success") success: Boolean): Observable<BaseResp<String>>;


    /**
     * 获取游戏资产
     */
    @POST("/game/assets")
    fun gameAssets(): Observable<BaseGameResp<String>>;
    /**
     * 刷新用户个人数据
     */
    @FormUrlEncoded
    @POST("/user/self/info")
    fun getUserSelfInfo(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>;
    /**
     * 请求添加好友
     */
    @FormUrlEncoded
    @POST("/user/friend/request")
    fun requestAddFrinend(@Field("userid") userid: Int, @Field("token") token: String,
                          @Field("userid_target") userid_target: Int, @Field("bytype") bytype: Int): Observable<BaseResp<String>>;

    /**
     * 修改用户信息
     *  @param  utype:// 修改类型：1昵称、2头像、3密码、4性别、5个人说明、6国家地区、7语言、8生日
     *  @param  update_content:// 修改内容：utype=1、5时文本字符串，2头像id，4性别男=1女=2
     *  @param  areacode:// 国家区号86香港852台湾886，当utype=6时才需要传，其余情况不需要传
     */
    @FormUrlEncoded
    @POST("/user/info/update")
    fun setUserInfo(@Field("userid") userid: Int, @Field("token") token: String,
                    @Field("utype") utype: Int, @Field("update_content") update_content: String,
                    @Field("areacode") areacode: String): Observable<BaseResp<String>>;


    /**
     * 提现现金
     * type:// 提现渠道：money/wechat/bank/alipay/game
     * cents:// 提现的金额数
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    fun userWithdrawByBalance(@Field("userid") userid: Int, @Field("token") token: String,
                    @Field("type") type: String, @Field("cents") cents: Int): Observable<BaseResp<Boolean>>;

}
