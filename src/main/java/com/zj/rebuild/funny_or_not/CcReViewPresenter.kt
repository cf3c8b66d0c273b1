/*
 * Loads the voting feed and sends votes and behavior events, checking the network first and
 * reporting results to CcReViewView. Only the feed request is kept, so a new feed load cancels one
 * still running.
 */
package com.zj.rebuild.funny_or_not

import android.content.Context
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.zj.api.base.BaseRetrofit
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.funny_or_not.api.FunnyOrNotApi
import com.zj.provider.service.funny_or_not.bean.FunnyOrNotVideoSource
import retrofit2.HttpException

class CcReViewPresenter(c: Context) : BasePresenter<CcReViewView>(){

    init {
        context = c
    }
    private var getFeedRequestCompo: BaseRetrofit.RequestCompo? = null
    fun behaviorEvent(eventType: String, sourceId: String, pullFrom: String) {
        // Behavior events are dropped silently when offline.
        if (!this.checkNetWork())return
        CommonApi.behaviorEvent(eventType, sourceId, pullFrom)
    }

    fun feedsHackVotingFeed(loadSize: Int) {
        if (!this.checkNetWork(true)){
            // Offline, the feed error callback gets true and no request is made.
            mView.onFeedsHackVotingFeedErrorResult(true)
            return
        }
        getFeedRequestCompo?.cancel()//取消上一个执行中的
        getFeedRequestCompo = FunnyOrNotApi.feedsHackVotingFeed(loadSize){ success: Boolean, list: List<FunnyOrNotVideoSource>?, error: HttpException? ->
            if (success && list != null) {
                mView.onFeedsHackVotingFeedResult(list)
            } else {
                // The flag is whatever getErrorSocketTimeoutType derives from the possibly null
                // HttpException.
                mView.onFeedsHackVotingFeedErrorResult(getErrorSocketTimeoutType(error))
            }
        }
    }

    fun userFunnyVoting(id: Int, funny: Boolean,isDouble: Boolean) {
        if (!this.checkNetWork()){
            // Offline votes are reported through the vote error callback, echoing isDouble.
            mView.onUserFunnyVotingErrResult(isDouble)
            return
        }
        FunnyOrNotApi.userFunnyVoting(id, funny) { success: Boolean, s: String?, error: HttpException? ->
            if (success && s != null) {
                mView.onUserFunnyVotingResult(isDouble)
            } else {
                mView.onUserFunnyVotingErrResult(isDouble)
            }
        }
    }
}
