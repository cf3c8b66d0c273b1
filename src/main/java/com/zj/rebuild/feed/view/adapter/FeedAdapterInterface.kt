package com.zj.rebuild.feed.view.adapter

import com.zj.rebuild.challenge.ins.adapters.InsGroupAdapterInterface

/**
 * A feed list's callbacks: those of the interest-group list, plus the list's own load-more.
 */
interface FeedAdapterInterface<T> : InsGroupAdapterInterface<T> {
    fun onLoadMore(tag: Int)
}
