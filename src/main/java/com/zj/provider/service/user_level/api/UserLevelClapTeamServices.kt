/*
 * Retrofit interface with two clap-team endpoints that take no parameters, a GET for medal info
 * and a POST for upgrade, each returning an RxJava Observable of a typed bean.
 */
package com.zj.provider.service.user_level.api

import com.zj.provider.service.user_level.beans.clap_team.ClapTeamMedalInfo
import com.zj.provider.service.user_level.beans.clap_team.UpgradeClapTeamLevelResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST

interface UserLevelClapTeamServices {
	@GET("/achievement/clapteam/medal/info")
	fun getClapTeamMedalInfo(): Observable<ClapTeamMedalInfo>
	
	@POST("/achievement/clapteam/medal/upgrade")
	fun upgradeClapTeamLevel(): Observable<UpgradeClapTeamLevelResult>
	
}
