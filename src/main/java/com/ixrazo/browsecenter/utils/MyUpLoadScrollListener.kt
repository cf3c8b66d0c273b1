/*
 * After each scroll settles, reports the first attached promotion info layout that is fully on
 * screen, but only while LoginUtils.showUpLoadCenterTips is true. onScrolled keeps the
 * visible-range fields current, and onScrollStateChanged calls suspendPosition on idle. Any match
 * is passed to the listener given at construction.
 */
package com.ixrazo.browsecenter.utils

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.browsecenter.R

class MyUpLoadScrollListener(val listener: SuspendCurListener) : RecyclerView.OnScrollListener() {
    private var firstVisibleItem = 0 // 屏幕第一个可见item
    private var lastVisibleItem = 0  // 屏幕最后一个可见item
    /**
     * Last minus first visible position. It stays 0 until the first onScrolled, so an idle before
     * any scroll checks only child 0.
     */
    private var visibleCount // 可见item总数
            = 0


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 每次停稳，查找完全可见的提示item
                suspendPosition(recyclerView)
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

    interface SuspendCurListener {
        fun returnCurPosition(view: View)
    }


    /**
     * Public, so it can also be called without a scroll. The loop runs 0..visibleCount over
     * attached children, not adapter positions.
     */
    fun suspendPosition(recyclerView: RecyclerView) {
        //只有需要展示上传中心提示时才执行该逻辑
        if (LoginUtils.showUpLoadCenterTips){
            val layoutManager = recyclerView.layoutManager

            for (i in 0..visibleCount) {
                val itemView = layoutManager?.getChildAt(i)
                val mMyClipsItemPromotionInfoLayout: LinearLayout? = itemView?.findViewById(R.id.myClipsAllPromotionInfoLayout)
                //是否找到需要展示提示的Item
                if (mMyClipsItemPromotionInfoLayout != null) {
                    val visibleProportion: Float = getViewVisiblePercent(mMyClipsItemPromotionInfoLayout)
                    //Item完全展示就回调该视图,并停止
                    if (visibleProportion == 1.0F) {
                        listener.returnCurPosition(mMyClipsItemPromotionInfoLayout)
                        // At most one view is reported per call; later fully visible layouts are
                        // ignored.
                        break
                    }
                }
            }
        }
    }


    /**
     * 获取view显示的面积百分比
     *
     * @param view
     * @return
     */
    private fun getViewVisiblePercent(view: View?): Float {
        return if (view != null) {
            val height = view.height.toFloat()
            val rect = Rect()
            if (!view.getLocalVisibleRect(rect)) {
                return 0F
            }
            (rect.bottom - rect.top) / height
        } else 0F
    }

}
