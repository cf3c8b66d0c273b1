/*
 * Connects list-video playback to feed rows. It finds each row's view controller by an abstract
 * view ID and gets or creates the row's player through VideoControllerPlayers. It keys playback on
 * the item's video path and unique ID. Play-state changes are final here: the delegate reports a
 * stop when playback is not running, then passes the event to the subclass's
 * onListVideoPlayingState. A controller matches a row only when both the inherited check and the
 * VideoControllerPlayers check accept it.
 */
package com.zj.rebuild.base.adapters

import com.zj.player.adapters.ListVideoAdapterDelegate
import com.zj.player.z.ZController
import com.zj.provider.common.utils.VideoEventReportUtils
import com.zj.provider.proctol.FeedDataIn
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.BaseCCListVideoController
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

abstract class CCVideoDelegate<T : FeedDataIn, VC, C : BaseCCListVideoController<T, VC>>(
    delegateName: String, adapter: BaseListControllerAdapter<T, VC, C>
) : ListVideoAdapterDelegate<T, VC, C, BaseViewHolder<T>, BaseRecyclerAdapter<BaseViewHolder<T>, T>>(
    delegateName,
    adapter
) {
    abstract fun onListVideoPlayingState(
        runningName: String,
        isPlaying: Boolean,
        desc: String?,
        controller: ZController<*, *>?
    )

    /**
     * 列表项中视频控制器的 View ID
     */
    abstract val getVideoControllerId: Int

    /**
     * 设置detailController
     */
    override fun getVideoDetailLayoutId(): Int {
        return R.layout.video_details_content
    }

    final override fun onPlayStateChanged(
        runningName: String,
        isPlaying: Boolean,
        desc: String?,
        controller: ZController<*, *>?
    ) {
        // Every event with isPlaying false counts as a stop, whatever desc holds, and it is
        // reported before the subclass hook runs.
        if (!isPlaying) {
            VideoEventReportUtils.onVideoStopped()
        }
        onListVideoPlayingState(runningName, isPlaying, desc, controller)
    }


    final override fun checkControllerMatching(data: T?, controller: ZController<*, *>?): Boolean {
        // The AND short-circuits, so the VideoControllerPlayers check runs only when the inherited
        // check already accepts the pair.
        return super.checkControllerMatching(data, controller)
                && VideoControllerPlayers.checkControllerMatching(data, controller)
    }

    final override fun createZController(
        delegateName: String,
        data: T?,
        vc: C
    ): ZController<*, *> {
        return VideoControllerPlayers.getOrCreatePlayerWithVc(
            delegateName,
            vc,
            data
        )
    }

    final override fun getItem(
        p: Int,
        adapter: BaseRecyclerAdapter<BaseViewHolder<T>, T>
    ): T? {
        // A null item passes through as null.
        return adapter.getItem(p)
    }

    override fun getPathAndLogsCallId(d: T?): Pair<String, Any?>? {
        // This always returns a pair, never null. A null item or null videoPath gives an empty
        // path, and a null item gives a null call ID; an item with videoPath "a.mp4" and uniqueId
        // 7 gives ("a.mp4", 7).
        return Pair(d?.videoPath ?: "", d?.uniqueId)
    }

    final override fun getViewController(holder: BaseViewHolder<T>?): C? {
        // A null holder gives a null controller; otherwise the lookup uses the subclass's
        // getVideoControllerId.
        return holder?.getView<C?>(getVideoControllerId)
    }

}
