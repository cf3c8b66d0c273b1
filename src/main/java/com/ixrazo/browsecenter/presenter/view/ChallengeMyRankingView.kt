/*
 * Callbacks for the my-ranking screen that deliver parsed ranking pages or a failure.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.zj.provider.service.challenge.beans.ChallengeRankingBean

/**
 * 挑战赛我的榜单接口回调
 */
interface ChallengeMyRankingView : BaseView {
    /**
     * isRefresh tells the view whether to replace the list or append this page.
     */
    fun onChallengeQueryVideosResult(bean: ChallengeRankingBean, isRefresh: Boolean)
    /**
     * The bean is nullable here, so the view must handle a missing result.
     */
    fun onChallengeQueryMyVideosResult(bean: ChallengeRankingBean?)
    fun onChallengeQueryVideosErrorResult(isNetWorkErr: Boolean)
}
