/*
 * Declares the user-level achievement endpoints for Retrofit, each returning an RxJava Observable
 * of a typed bean, except one raw JSONObject. Methods marked FormUrlEncoded send their Field
 * arguments as a form body. upgradeMedalLevel is a POST with no parameters and so sends no fields.
 */
package com.zj.provider.service.user_level.api

import com.alibaba.fastjson.JSONObject
import com.zj.provider.service.user_level.beans.MoreRewardInfo
import com.zj.provider.service.user_level.beans.SilentRewardResult
import com.zj.provider.service.user_level.beans.TimeProgressConfig
import com.zj.provider.service.user_level.beans.UpgradeMedalLevelResult
import com.zj.provider.service.user_level.beans.UpgradeRewardLevelResult
import com.zj.provider.service.user_level.beans.UserMedalInfo
import com.zj.provider.service.user_level.beans.VoteRewardResult
import com.zj.provider.service.user_level.beans.config.GlobalPrivilegeConfig
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserLevelServices {
	
	/**
	 * Paths start with a slash, so Retrofit resolves them from the host root and drops any path
	 * segment in the base URL.
	 */
	@GET("/achievement/list")
	fun getMoreRewardInfo(): Observable<List<MoreRewardInfo>>
	
	/**
	 * Here type goes into the query string, while upgradeRewardLevel and getVoteReward send the
	 * same int as a form field.
	 */
	@GET("/achievement/get/user/privilege")
	fun getTimeProgressConfigInfo(@Query("type") type: Int): Observable<TimeProgressConfig>
	
	@GET("/achievement/video/medal/info")
	fun getVideoMedalInfo(): Observable<UserMedalInfo>
	
	@POST("/achievement/upgrade")
	@FormUrlEncoded
	fun upgradeRewardLevel(@Field("type") type: Int): Observable<UpgradeRewardLevelResult>
	
	@POST("/achievement/video/upgrade")
	fun upgradeMedalLevel(): Observable<UpgradeMedalLevelResult>
	
	@POST("/achievement/get/silent/reward")
	@FormUrlEncoded
	fun getSilentPrivilegeReward(@Field("sign") sign: String, @Field("rewardNum") rewardNum: Int): Observable<SilentRewardResult>
	
	
	@POST("/achievement/get/progress/reward")
	@FormUrlEncoded
	fun getVoteReward(@Field("type") type: Int): Observable<VoteRewardResult>
	
	@GET("/achievement/get/user/privilege/all")
	fun getGlobalPrivilegeConfig(): Observable<GlobalPrivilegeConfig>
	
	/**
	 * 查询用户能否升级
	 */
	@GET("/achievement/enable/upgrade")
	fun queryUserUpdateCurrent(): Observable<JSONObject>
	
}
