/*
 * Callbacks that a presenter uses to hand the view a parsed ChallengeRankingBean for the history
 * ranking's all-videos and my-videos queries.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.zj.provider.service.challenge.beans.ChallengeRankingBean

/**
 * 挑戦记录 历史排行榜接口回调
 */
interface ChallengeHistoryRankingView : BaseView {
    fun onChallengeQueryVideosResult(bean: ChallengeRankingBean)
    fun onChallengeQueryMyVideosResult(bean: ChallengeRankingBean)
}
