/*
 * Callbacks CcReViewPresenter delivers to its screen: the feed list or a feed error, and the vote
 * outcome, echoing the vote's isDouble flag.
 */
package com.zj.rebuild.funny_or_not

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.zj.provider.service.funny_or_not.bean.FunnyOrNotVideoSource

interface CcReViewView: BaseView {

    fun onFeedsHackVotingFeedErrorResult(isNetWorkErr: Boolean)

    fun onFeedsHackVotingFeedResult(list: List<FunnyOrNotVideoSource>)

    fun onUserFunnyVotingErrResult(isDouble: Boolean)

    fun onUserFunnyVotingResult(isDouble: Boolean)

}
