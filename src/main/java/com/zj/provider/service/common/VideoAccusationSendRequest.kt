/*
 * Holds a report's sourceId, memo and description, and forwards them to videoAccusationSend when
 * invoked.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseUgcResp

import io.reactivex.Observable

class VideoAccusationSendRequest(private val sourceId: String,
                                 private val memo: String,
                                 private val desc: String
) : (CommonService) -> Observable<BaseUgcResp<String>> {
    override fun invoke(it: CommonService): Observable<BaseUgcResp<String>> {
        // desc is sent in the form field named comment, not one named desc.
        return it.videoAccusationSend(sourceId, memo, desc)
    }

}
