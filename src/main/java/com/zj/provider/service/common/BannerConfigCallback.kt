/*
 * Matches the three-argument callback shape and hands the success flag, the banner list and any
 * HttpException to onResult unchanged.
 */
package com.zj.provider.service.common

import com.zj.provider.service.common.bean.BannerConfigBean
import retrofit2.HttpException

class BannerConfigCallback(
    private val onResult: (success: Boolean, data: MutableList<BannerConfigBean>?, e: HttpException?) -> Unit
) : Function3<Boolean, MutableList<BannerConfigBean>?, HttpException?, Unit> {
    override fun invoke(success: Boolean, data: MutableList<BannerConfigBean>?, e: HttpException?) {
        onResult(success, data, e)
    }
}
