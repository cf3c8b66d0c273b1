/*
 * Retrofit service whose one GET request checks video upload, declared to emit a String through an
 * RxJava Observable.
 */
package com.zj.provider.service.user_level.api

import io.reactivex.Observable

import retrofit2.http.GET

@JvmSuppressWildcards
interface UserUploadServices {
    @GET("/video/check-upload")
    fun videoCheckUpLoad(): Observable<String>
}
