/*
 * Drives autoplay in a vertical feed list. onScrolled records the visible adapter range. When
 * scrolling settles, the list's children are walked to start the first video player that is at
 * least 60% visible, or to fade a picture item's tips icon and release all videos. Starting a drag
 * sends a ListSlideSyncProgressEvent on the bus unless the current player reports state value 3.
 * The visible-range fields are written only by onScrolled, so an idle before any scroll checks
 * only child 0.
 */
package com.ixrazo.browsecenter.utils

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.FeedAnimationUtils
import com.ixrazo.browsecenter.R
import com.ixrazo.provider.event.ListSlideSyncProgressEvent
import com.ixrazo.provider.widgets.CCPlayer

/**
 * @desc : 小视频自动播放下滚动监听
 */
class DailyClipsScrollListener : RecyclerView.OnScrollListener() {

    private var firstVisibleItem = 0 // 屏幕第一个可见item
    private var lastVisibleItem = 0  // 屏幕最后一个可见item
    /**
     * Last minus first visible position. For example, positions 3 to 5 give 2, and the autoplay
     * loop over 0..visibleCount inclusive then covers three children.
     */
    private var visibleCount // 可见item总数
            = 0
    /**
     * Adapter position of the first attached child at the last scroll-state change; public, so
     * callers can read it directly or through the getter.
     */
    var mCurrentPosition = 0
    private var minVisibleProportion = 0.6f // 可见比例 达到60%则自动播放或出现暂停的提示图标

    fun getRecyclerViewCurrentPosition(): Int {
        return mCurrentPosition
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (recyclerView.childCount > 0) {
            try {
                val childAt = recyclerView.getChildAt(0)
                val v =
                    childAt.layoutParams as RecyclerView.LayoutParams
                // A negative position is skipped, so mCurrentPosition keeps its previous value.
                // Any exception from the cast or lookup is swallowed and also leaves it unchanged.
                val position = v.viewAdapterPosition //  RecyclerView.NO_POSITION; 平滑滚动时可能为-1
                if (position >= 0) {
                    mCurrentPosition = position
                }
            } catch (_: Exception) {
            }
        }
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 每次停稳，自动播放可见视频
                autoPlayVideo(recyclerView)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                //滚动过程中若遇到暂停的图标视图，则取消暂停效果
                if (!getPlayerStyle()){
                    Bus.send(ListSlideSyncProgressEvent())
                }

            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        firstVisibleItem = manager.findFirstVisibleItemPosition()
        lastVisibleItem = manager.findLastVisibleItemPosition()
        visibleCount = lastVisibleItem - firstVisibleItem
    }

    /**
     * 选中要播放的视频/图片暂停的 item, 判断比例 >= 60%
     */
    private fun autoPlayVideo(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager

        // i indexes attached children, not adapter positions. The loop stops at the first video or
        // tips icon that passes the threshold.
        for (i in 0..visibleCount) {
            val itemView = layoutManager?.getChildAt(i)
            val mJzVideoPlayerStandard: CCPlayer? = itemView?.findViewById(R.id.mDailyScreenVideoView)
            //需要进行的player item 存在,
            if (mJzVideoPlayerStandard != null) {
                val visibleProportion: Float = getViewVisiblePercent(mJzVideoPlayerStandard)

                if (visibleProportion >= minVisibleProportion) {
                    //显示的可见比例达到 60% 就进行播放
                    if (mJzVideoPlayerStandard.jzDataSource != null) {
                        // The start button is clicked only when the player is not already in state
                        // value 3, so a player in that state is not clicked again.
                        if (mJzVideoPlayerStandard.currentState != 3) {
                            mJzVideoPlayerStandard.startButton.performClick()
                        }
                    }
                    break
                }
            } else {
                //当前 item 不含视频播放器, 检查图片提示图标
                val mAppCompatImageView =
                    itemView?.findViewById<AppCompatImageView>(R.id.mDailyFeedPicTipsLogo)
                if (mAppCompatImageView != null) {
                    val visibleProportion = getViewVisiblePercent(mAppCompatImageView)
                    if (visibleProportion >= minVisibleProportion) {
                        FeedAnimationUtils.feedAlphaChanges(mAppCompatImageView)
                        Jzvd.releaseAllVideos() //释放所有的视频播放
                        break
                    }
                }else{
                    val mAdiClickRefreshItemView = itemView?.findViewById<LinearLayout>(R.id.mClickRefreshItemLayout)
                    // An item holding a tips icon below the threshold, or a refresh layout, leaves
                    // videos playing. Any other item releases them, and the loop goes on.
                    if (mAdiClickRefreshItemView == null){
                        Jzvd.releaseAllVideos()//释放所有的视频播放
                    }
                }

            }
        }
    }

    /**
     * 获取播放源的播放状态
     */
    private fun getPlayerStyle(): Boolean {
        val currentJzvd = JzvdMgr.getCurrentJzvd()
        return currentJzvd != null && currentJzvd.currentState == 3
    }


    /**
     * 获取view显示的面积百分比
     *
     * @param view
     * @return
     */
    private fun getViewVisiblePercent(view: View?): Float {
        return if (view != null) {
            // Only the vertical extent counts. For example, a 300px-tall view with 180px on screen
            // gives 0.6, just enough to pass, while a view fully off screen gives 0.
            val height = view.height.toFloat()
            val rect = Rect()
            if (!view.getLocalVisibleRect(rect)) {
                return 0F
            }
            (rect.bottom - rect.top) / height
        } else 0F
    }


}
