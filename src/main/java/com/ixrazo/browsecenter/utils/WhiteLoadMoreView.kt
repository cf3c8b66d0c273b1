package com.ixrazo.browsecenter.utils

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.ixrazo.browsecenter.R

/** The ranking lists' load-more row: white text for their dark pages. */
class WhiteLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.browse_white_load_more_view

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
