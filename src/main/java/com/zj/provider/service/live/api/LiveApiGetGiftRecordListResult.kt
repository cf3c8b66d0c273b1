/*
 * Relays the loading flag and the nullable list of LiveGiftRecordInfo to the caller's callback;
 * the HttpException is not passed on.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveGiftRecordInfo

import retrofit2.HttpException

private class LiveApiGetGiftRecordListResult(private val result:(Boolean,ArrayList<LiveGiftRecordInfo>?)->Unit) : (Boolean, ArrayList<LiveGiftRecordInfo>?, HttpException?)->Unit{
    override fun invoke(loading: Boolean, list: ArrayList<LiveGiftRecordInfo>?, throwable: HttpException?) {
        result(loading,list)
    }
}
