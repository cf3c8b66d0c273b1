/*
 * Handles the result of a help request for RewardFragment. It always hides the loading indicator
 * first. It then passes the fragment a JSON string of a DeWuInfo, which carries the parsed help
 * info on success or the error body on failure.
 */
package com.zj.rebuild.reward.fragment

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.service.home.treasure.bean.DeWuHelpInfo
import com.zj.provider.service.home.treasure.bean.DeWuInfo
import retrofit2.HttpException

class LuckyManHelpCallback(val fragment : RewardFragment): ((Boolean, String?, HttpException?, NewApiErrorHandler.HttpErrorBody?) -> Unit) {
    override fun invoke(
        isSuccess: Boolean,
        jsonData: String?,
        exceptionData: HttpException?,
        errorBodyData: NewApiErrorHandler.HttpErrorBody?
    ) {
        ViewLoading.dismiss(fragment.context)
        if (isSuccess) {
            // A successful call with a null or empty body does nothing more than close the loading
            // indicator.
            if (jsonData != null && jsonData.length > 0) {
                // 正常请求到数据
                val info = JSON.parseObject(jsonData, DeWuHelpInfo::class.java)
                val result = DeWuInfo(200, info)
                val resultJson = JSON.toJSONString(result)
                fragment.goLuckyMan(resultJson)
            }
        } else {
            // With no error body, an empty string is wrapped, so goLuckyMan still gets JSON.
            val v = if(null == errorBodyData) "" else errorBodyData
            val info = DeWuInfo(555, v)
            val errorJson = JSON.toJSONString(info)
            fragment.goLuckyMan(errorJson)
        }
    }

}
