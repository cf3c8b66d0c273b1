/*
 * Loads a challenge's ranking lists for the history ranking screen. Each method hands a service
 * observable to execute with lifecycleProvider and receives the response as a JSON string. It
 * parses the string with Gson into ChallengeRankingBean and passes it to the matching view
 * callback. Null responses are dropped without any view call.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.browsecenter.presenter.view.ChallengeHistoryRankingView
import com.ixrazo.browsecenter.service.ChallengeHistoryRankingService
import com.zj.provider.service.challenge.beans.ChallengeRankingBean

import javax.inject.Inject

class ChallengeHistoryRankingPresenter @Inject constructor() : BasePresenter<ChallengeHistoryRankingView>() {
    @Inject
    lateinit var mService: ChallengeHistoryRankingService

    /**
     * 视界阅读活动历史排行榜
     */
    fun videoReadChallengeQueryMyVideosInChallenge(challengeId: Int, page: Int, size: Int) {
        execute(mService.videoReadChallengeQueryMyVideosInChallenge(challengeId, page, size),
                object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        t?.let {
                            mView.onChallengeQueryMyVideosResult(Gson().fromJson(it, ChallengeRankingBean::class.java))
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 视界阅读活动历史排行榜
     */
    fun videoReadChallengeQueryVideosInChallenge(challengeId: Int, page: Int, size: Int) {
        // Same flow as the method above, but the result goes to onChallengeQueryVideosResult.
        execute(mService.videoReadChallengeQueryVideosInChallenge(challengeId, page, size),
                object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        t?.let {
                            mView.onChallengeQueryVideosResult(Gson().fromJson(it, ChallengeRankingBean::class.java))
                        }
                    }
                }, lifecycleProvider)
    }
}
