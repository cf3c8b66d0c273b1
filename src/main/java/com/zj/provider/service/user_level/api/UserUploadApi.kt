package com.zj.provider.service.user_level.api

import android.content.Context
import com.zj.api.BaseApi
import com.zj.api.base.BaseApiProxy
import com.zj.api.interfaces.ApiFactory
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getUgcUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.api.getOk
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Converter

object UserUploadApi {
	fun checkUploadVideo(context: Context, result: () -> Unit) {
		request(
			getService(), { videoCheckUpLoad() }, {
				loading(context)
					.errorAccountToast(context)
					.onErrorResumeNext(Observable.empty())
			},
			{ _, _, _ ->
				result()
			}
		)
	}
	
	/**
	 * Uses the UGC URL, not the core URL, for both the proxy and its client.
	 */
	fun getService(): BaseApi<UserUploadServices> {
		val ugcUrl = getUgcUrl()
		val baseHeader = getBaseHeader()
		return BaseApiProxy(UserUploadServices::class.java, NewApiErrorHandler).baseUrl(ugcUrl).header(baseHeader).timeOut(5000L)
			.build(object : ApiFactory<UserUploadServices>() {
				override val debugAble: Boolean = true
				override val getJsonConverter: Converter.Factory?
					get() = FastJsonConverterFactory.create()
				override val getOkHttpClient: OkHttpClient?
					get() = getOk(ugcUrl, baseHeader)
			})
	}
}
