/*
 * Declares the Retrofit HTTP endpoints for activity tasks and the 走格子 game. These cover task
 * lists, reward claims, task progress reports, game category lists, login, user info, and game
 * enter and leave tracking. Each method only describes a request, and Retrofit builds the
 * implementation. Every call returns an RxJava Observable, so the request goes out only when
 * something subscribes. Results come back wrapped in BaseGameResp, most with a raw String payload
 * that callers must parse themselves; task status arrives as a fastjson JSONArray.
 */
package com.zj.provider.service.home.game

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zj.provider.api.base.BaseGameResp
import com.zj.provider.service.home.game.bean.GameTaskBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GameListService {
    /**
     * 获取未参与和进行中的任务列表
     */
    @GET("/activityApp/activityInfo")
    @JvmSuppressWildcards
    fun getTaskList(): Observable<BaseGameResp<GameTaskBean>>

    /**
     * 奖励领取
     * @param activityId 活动ID
     * @param activityGroupId 任务组ID
     */
    @GET("/activityApp/receiveReward")
    @JvmSuppressWildcards
    fun rewardTask(
            @Query("activityId") activityId: Int,
            @Query("activityGroupId") activityGroupId: Int
    ): Observable<BaseGameResp<String>>

    /**
     * 获取用户任务状态信息
     * 任务已完成状态查询
     */
    @GET("/activityApp//getUserTaskInfo")
    @JvmSuppressWildcards
    fun getTaskStatusInfo(): Observable<BaseGameResp<JSONArray>>


    /**
     * 上报任务状态
     * @param gameId 游戏ID
     * @param taskType 任务ID
     * @param taskNum 改变量
     */
    @FormUrlEncoded
    @POST("/activityApp/taskComplete")
    @JvmSuppressWildcards
    fun uploadTaskStatus(
            @Field("gameKey") gameId: String,
            @Field("taskType") taskType: Int,
            @Field("taskNum") taskNum: Int
    ): Observable<BaseGameResp<String>>


    /*获取游戏列表*/

    /**
     * 获取游戏分类列表
     */
    @GET("/activityApp/classifyList")
    @JvmSuppressWildcards
    fun getGameList(): Observable<BaseGameResp<String>>

    /**
     * 通过分类ID获取游戏列表
     * @param activityId 分类ID
     */
    @GET("/activityApp/getResourceGameInfo")
    @JvmSuppressWildcards
    fun getGameCategoryList(@Query("resourceId") activityId: Int): Observable<BaseGameResp<String>>

    /**
     * 入口
     */
    @POST("game/index")
    @JvmSuppressWildcards
    fun gameIndex(): Observable<BaseGameResp<String>>


    /**
     * 走格子跳转游戏
     */
    @FormUrlEncoded
    @POST("/game/by/key")
    @JvmSuppressWildcards
    fun gameByKey(@Field("key") key: String): Observable<BaseGameResp<String>>


    /**
     * 走格子 用户登录
     */
    @FormUrlEncoded
    @POST("/user/login")
    @JvmSuppressWildcards
    fun gameUserLogin(@Field("ccUserId") ccUserId: String, @Field("ccToken") ccToken: String):
            Observable<BaseGameResp<String>>

    /**
     * 走格子 获取用户信息
     */
    @FormUrlEncoded
    @POST("/user/self/info")
    @JvmSuppressWildcards
    fun getUserSelfInfo(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseGameResp<String>>

    /**
     * 走格子 游戏进入埋点
     */
    @FormUrlEncoded
    @POST("/track/game/enterGame")
    @JvmSuppressWildcards
    fun trackGameEnterGame(@Field("token") token: String, @Field("game") game: String): Observable<BaseGameResp<JSONObject>>

    /**
     * 走格子 游戏离开埋点
     */
    @FormUrlEncoded
    @POST("/track/game/leaveGame")
    @JvmSuppressWildcards
    fun trackGameLeaveGame(@Field("token") token: String, @Field("trackId") trackId: String): Observable<BaseGameResp<String>>
}
