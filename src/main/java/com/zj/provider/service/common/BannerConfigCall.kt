/*
 * Holds a banner location and, when invoked on a CommonService, returns that service's banner
 * config list Observable for that location.
 */
package com.zj.provider.service.common

import com.zj.provider.service.common.bean.BannerConfigBean
import io.reactivex.Observable

class BannerConfigCall(private val bannerLocation: Int) :
    Function1<CommonService, Observable<MutableList<BannerConfigBean>>> {
    override fun invoke(commonService: CommonService): Observable<MutableList<BannerConfigBean>> =
        commonService.getBannerConfig(bannerLocation)
}
