/*
 * Callbacks that deliver a page of challenge records with a refresh flag, or report an error
 * flagged as network or other.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.zj.provider.service.challenge.beans.ChallengeRecordBean

/**
 * 挑战赛我的挑战记录接口回调
 */
interface ChallengeRecordView : BaseView {
    fun onChallengeQueryRecordResult(bean: ChallengeRecordBean, isRefresh: Boolean)
    fun onChallengeQueryRecordErrorResult(isNetWorkErr: Boolean)
}
