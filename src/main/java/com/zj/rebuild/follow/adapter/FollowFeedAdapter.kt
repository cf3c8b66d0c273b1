/*
 * Follow-feed variant of FeedDataAdapter: it fixes the feed key to "follow" and the delegate name,
 * and takes the RecyclerView and activity as constructor values.
 */
package com.zj.rebuild.follow.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zj.rebuild.feed.view.adapter.FeedDataAdapter

abstract class FollowFeedAdapter(
    override val getRecyclerView: RecyclerView?,
    override val getActivity: FragmentActivity
) : FeedDataAdapter("follow") {

    override val delegateName: String
        get() = "REWARDED_TIMER_NAME_FOLLOW"
}
