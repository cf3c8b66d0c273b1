package com.zj.provider.api.base

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider

/**
 * The providers of BaseApiUtl.kt, under the names that the apis read them by.
 */
fun getBaseHeader(): HeaderProvider = baseHeader

fun getOldHeader(): HeaderProvider = oldHeader

fun getCdnFileHeader(): HeaderProvider = cdnFileHeader

fun getGameHeader(): HeaderProvider = gameHeader

fun getFeedHeader(): HeaderProvider = baseHeader

fun getUgcHeader(): HeaderProvider = baseHeader

fun getCpvUrl(): UrlProvider = cpvUrl

fun getUgcUrl(): UrlProvider = ugcUrl

fun getCoreUrl(): UrlProvider = coreUrl

fun getGameUrl(): UrlProvider = gameUrl

fun getCcUrl(): UrlProvider = ccUrl

fun getFeedUrl(): UrlProvider = feedUrl

fun getImUrl(): UrlProvider = imUrl

fun getLiveUrl(): UrlProvider = liveUrl
