/*
 * Sends the two clap-team requests declared by UserLevelClapTeamServices to the core URL. Each
 * method reads the core URL and base header once and passes the same pair to both the proxy and
 * getOk, so the client and the proxy agree. It then builds a FastJson-backed service and forwards
 * the proxy's (success, body, HttpException) triple unchanged to the caller's callback. No state
 * is kept between calls, and every call builds a new proxy.
 */
package com.zj.provider.service.user_level.api

import com.zj.api.base.BaseApiProxy
import com.zj.api.base.BaseRetrofit
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getCoreUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import com.zj.provider.service.user_level.beans.clap_team.ClapTeamMedalInfo
import com.zj.provider.service.user_level.beans.clap_team.UpgradeClapTeamLevelResult
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException

object ClapTeamApi {
	
	fun getClapTeamMedalInfo(result: (Boolean, ClapTeamMedalInfo?, HttpException?) -> Unit) {
		val coreUrl = getCoreUrl()
		val baseHeader = getBaseHeader()
		BaseApiProxy(UserLevelClapTeamServices::class.java, NewApiErrorHandler).baseUrl(coreUrl).header(baseHeader).timeOut(5000L)
			.build(object : ApiFactory<UserLevelClapTeamServices>() {
				override val debugAble: Boolean = true
				override val getJsonConverter: Converter.Factory?
					get() = FastJsonConverterFactory.create()
				override val getOkHttpClient: OkHttpClient?
					get() = getOk(coreUrl, baseHeader)
			})
			.request({ it.getClapTeamMedalInfo() }, { b, r, e ->
				result.invoke(b, r, e)
			})
	}
	
	/**
	 * Unlike getClapTeamMedalInfo, this goes through call rather than request and hands its
	 * RequestCompo? result back to the caller.
	 */
	fun upgradeClapTeamLevel(result: (Boolean, UpgradeClapTeamLevelResult?, HttpException?) -> Unit): BaseRetrofit.RequestCompo? {
		val coreUrl = getCoreUrl()
		val baseHeader = getBaseHeader()
		return BaseApiProxy(UserLevelClapTeamServices::class.java, NewApiErrorHandler).baseUrl(coreUrl).header(baseHeader).timeOut(5000L)
			.build(object : ApiFactory<UserLevelClapTeamServices>() {
				override val debugAble: Boolean = true
				override val getJsonConverter: Converter.Factory?
					get() = FastJsonConverterFactory.create()
				override val getOkHttpClient: OkHttpClient?
					get() = getOk(coreUrl, baseHeader)
			})
			.call({ it.upgradeClapTeamLevel() }, { b, u, e ->
				result.invoke(b, u, e)
			})
	}
	
}
