/*
 * Captures a live id and a last id, passed positionally to getGiftRecordList in that order when
 * invoked with a LiveService.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveGiftRecordInfo

import io.reactivex.Observable

private class LiveApiGetGiftRecordListRequest(private val liveId:Int,private val lastId:Int) : (LiveService) -> Observable<ArrayList<LiveGiftRecordInfo>> {
    override fun invoke(service: LiveService): Observable<ArrayList<LiveGiftRecordInfo>> {
        return service.getGiftRecordList(liveId,lastId)
    }
}
