/*
 * Holds a dislike type and dataId, and invoking it with a CommonService calls videoDislikeSend.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseUgcResp

import io.reactivex.Observable

class VideoDislikeSendRequest(private val type: Int,
                              private val dataId: String
) : (CommonService) -> Observable<BaseUgcResp<String>> {
    override fun invoke(it: CommonService): Observable<BaseUgcResp<String>> {
        // Both values pass straight through as the type and dataId form fields.
        return it.videoDislikeSend(type, dataId)
    }

}
