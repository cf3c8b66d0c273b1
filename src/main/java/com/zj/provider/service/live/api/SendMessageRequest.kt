/*
 * Holds one LiveMessageRequest and, given a LiveService, returns sendMessage's observable of
 * LiveMessageRet built from that message.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveMessageRequest
import com.zj.provider.service.live.beans.LiveMessageRet
import io.reactivex.Observable

private class SendMessageRequest(private val message: LiveMessageRequest) : (LiveService) -> Observable<LiveMessageRet> {
    override fun invoke(service: LiveService): Observable<LiveMessageRet> {
        return service.sendMessage(message)
    }
}
