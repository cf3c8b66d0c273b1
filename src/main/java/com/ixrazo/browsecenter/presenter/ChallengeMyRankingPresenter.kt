/*
 * Serves the my-ranking screen: it reports a behaviour event and loads two ranking lists for a
 * challenge, each through execute with lifecycleProvider and a BaseSubscriber bound to the view.
 * Ranking responses arrive as JSON and are parsed with Gson into ChallengeRankingBean. The two
 * list loads differ at the edges: the my-videos load passes a null body on as null, while the
 * full-list load drops a null body but reports errors to the view.
 */
package com.ixrazo.browsecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.browsecenter.presenter.view.ChallengeMyRankingView
import com.ixrazo.browsecenter.service.ChallengeMyRankingService
import com.zj.provider.service.challenge.beans.ChallengeRankingBean

import javax.inject.Inject

class ChallengeMyRankingPresenter @Inject constructor() : BasePresenter<ChallengeMyRankingView>() {
    @Inject
    lateinit var mService: ChallengeMyRankingService

    fun behaviorEvent(eventType: String, sourceId: String) {
        execute(mService.behaviorEvent(eventType, sourceId),
                object : BaseSubscriber<String>(mView) {
                    // Errors of the behaviour report are ignored
                    override fun onError(e: Throwable?) {
                    }
                }, lifecycleProvider)
    }

    /**
     * 视界阅读活动中我的历史排行榜
     */
    fun videoReadChallengeQueryMyVideosInChallenge(challengeId: Int, page: Int, size: Int) {
        execute(mService.videoReadChallengeQueryMyVideosInChallenge(challengeId, page, size),
                object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        // A null response still reaches the view as null, so
                        // onChallengeQueryMyVideosResult must accept it.
                        mView.onChallengeQueryMyVideosResult(if (t != null) Gson().fromJson(t, ChallengeRankingBean::class.java) else null)
                    }
                }, lifecycleProvider)
    }

    /**
     * challengeId    活动id
     * page           当前页数
     * size           每页条数
     */
    fun videoReadChallengeQueryVideosInChallenge(challengeId: Int, page: Int, size: Int, isTouch: Boolean) {
        execute(mService.videoReadChallengeQueryVideosInChallenge(challengeId, page, size),
                object : BaseSubscriber<String>(mView) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.onChallengeQueryVideosErrorResult(getErrorSocketTimeoutType(e))
                    }
                    override fun onNext(t: String?) {
                        t?.let {
                            // isTouch plays no part in the request; it is only echoed back to the
                            // view along with the parsed result.
                            mView.onChallengeQueryVideosResult(Gson().fromJson(it, ChallengeRankingBean::class.java), isTouch)
                        }
                    }
                }, lifecycleProvider)
    }
}
